/*
 * Sets up the toolbar, the drawer toggle and the drawer header, whose name and mobile number come
 * from shared preferences. It then starts FusedServices and, on a fresh start, shows the dashboard
 * fragment. Drawer taps go through onNavigationItemSelected, which swaps a new fragment into
 * frame_container or, for logout, calls the server and then opens LoginActivity.
 * setNavigationItemSelected sends an index through NAV_ITEMS into that same method, so other code
 * can pick a module by position.
 */
package com.galtevo.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.galtevo.R;
import com.galtevo.databinding.ActivityDashboardBinding;
import com.galtevo.databinding.RowDrawerHeaderBinding;
import com.galtevo.fragment.DashboardFragment;
import com.galtevo.fragment.MediaMonitoringFragment;
import com.galtevo.fragment.MyDSRFragment;
import com.galtevo.fragment.MyTaskFragment;
import com.galtevo.fragment.MyTravelFragment;
import com.galtevo.fragment.NotificationFragment;
import com.galtevo.fragment.SyncFragment;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.servicefused.FusedServices;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of a logged-in user: a drawer with the modules and a content frame that shows the chosen
 * module's fragment, the dashboard first.
 */
public class DashboardActivity extends ActivityParent implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Drawer items in the order of setNavigationItemSelected: 0 dashboard, 1 media monitoring,
     * 2 DSR, 3 task, 4 travel.
     */
    private static final int[] NAV_ITEMS = {R.id.nav_dashboard, R.id.nav_media_monitoring, R.id.nav_mydsr,
            R.id.nav_my_task, R.id.nav_my_travel};

    /**
     * Set in onCreate before any drawer or navigation call reads it.
     */
    ActivityDashboardBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        setSupportActionBar(mBinding.appbasrbase.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mBinding.drawerLayout,
                mBinding.appbasrbase.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mBinding.drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        mBinding.navigationview.setNavigationItemSelectedListener(this);

        // The header is the navigation view's first header view; binding it gives typed access to
        // its two text views.
        RowDrawerHeaderBinding header = DataBindingUtil.bind(mBinding.navigationview.getHeaderView(0));
        header.drawerHeaderTxtName.setText((String) CM.getSp(this, CV.SP_USER_NAME, ""));
        header.drawerHeaderTxtMobile.setText((String) CM.getSp(this, CV.SP_USER_MOBILE_NO, ""));
        // Location tracking runs for a logged-in user, as LocationPhoneBootReceiver starts it after boot.
        startService(new Intent(this, FusedServices.class));

        // On recreation the fragment manager restores the fragment that was shown, so selecting
        // the dashboard again would replace the user's module.
        if (savedInstanceState == null) {
            setNavigationItemSelected(0);
        }
    }

    /**
     * item must be 0 to 4; for example 2 finds nav_mydsr and opens MyDSRFragment. Any other index
     * throws ArrayIndexOutOfBoundsException. Notification, sync and logout cannot be reached by
     * index.
     */
    public void setNavigationItemSelected(int item) {
        onNavigationItemSelected(mBinding.navigationview.getMenu().findItem(NAV_ITEMS[item]));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Stays null for logout and for any id not in the switch. Then no transaction runs and the
        // method returns false, so the item is not shown as selected.
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.nav_dashboard:
                fragment = new DashboardFragment();
                break;
            case R.id.nav_media_monitoring:
                fragment = new MediaMonitoringFragment();
                break;
            case R.id.nav_mydsr:
                fragment = new MyDSRFragment();
                break;
            case R.id.nav_my_task:
                fragment = new MyTaskFragment();
                break;
            case R.id.nav_my_travel:
                fragment = new MyTravelFragment();
                break;
            case R.id.nav_notification:
                fragment = new NotificationFragment();
                break;
            case R.id.nav_sync:
                fragment = new SyncFragment();
                break;
            case R.id.nav_logout:
                logOut();
                break;
        }
        if (fragment != null) {
            item.setChecked(true);
            setTitle(item.getTitle());
            // replace drops the fragment the frame held. With no addToBackStack, back does not
            // step through earlier modules.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
        // Closed for every item, logout included, before the logout call has finished.
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        return fragment != null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a back press with the drawer closed reaches the
        // default handling.
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends the session on the server, clears the logged-in flag and returns to the login screen.
     */
    private void logOut() {
        // Without a connection the user stays logged in, and the toast from checkInternetOption is
        // the only feedback.
        if (!checkInternetOption()) {
            return;
        }
        showKcsDialog();
        String memberId = (String) CM.getSp(this, CV.SP_USER_MEMBER_ID, "");
        String tokenId = (String) CM.getSp(this, CV.SP_USER_TOKEN_ID, "");
        // The member id and token are the values stored at login, or empty strings when absent.
        WebServiceClient.getService().logOut(memberId, tokenId).enqueue(new Callback<ModelResponse>() {
            @Override
            public void onResponse(Call<ModelResponse> call, Response<ModelResponse> response) {
                dismissKcsDialog();
                // The flag is cleared before LoginActivity starts, and finish removes the
                // dashboard so that back does not return to it.
                CM.setSp(DashboardActivity.this, CV.SP_ISLOGIN, false);
                CM.startActivity(new Intent(DashboardActivity.this, LoginActivity.class), DashboardActivity.this);
                finish();
            }

            @Override
            public void onFailure(Call<ModelResponse> call, Throwable t) {
                // On a network failure the session stays: the flag is unchanged and the dashboard
                // remains.
                dismissKcsDialog();
                displayWebserviceOnFailureMsg();
            }
        });
    }
}
