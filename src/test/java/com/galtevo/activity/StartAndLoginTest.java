/*
 * Robolectric tests for launch and sign-in: which screen the splash opens, login validation, the
 * OTP step, the server version check, the dashboard header and logout. Before each test, setUp
 * grants the phone-state, storage and location permissions and sets the test server's version to
 * 1.0. start() runs the splash screen and returns whatever activity it opens next, and login()
 * carries on through the login form to the OTP screen.
 */
package com.galtevo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.databinding.FragDashboardBinding;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, login, OTP and logout, each run from the launcher screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Version 1.0 is the one that lets the splash continue (the dashboard later shows V. 1.0).
        // The update test sets another value and restores this one afterwards.
        TestSupport.SERVER.setVersion("1.0");
    }

    private Activity start() {
        return TestSupport.awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private OtpActivity login(String mobile, String name) {
        LoginActivity login = (LoginActivity) start();
        login.mBinding.loginEdtMobileno.setText(mobile);
        login.mBinding.loginEdtName.setText(name);
        login.mBinding.loginSignInButton.performClick();
        return (OtpActivity) TestSupport.awaitNext(login);
    }

    @Test
    public void newUserReachesLoginAndLoggedInUserTheDashboard() {
        assertTrue(start() instanceof LoginActivity);
        // Once SP_ISLOGIN is true in shared preferences, the splash skips login and opens the
        // dashboard.
        CM.setSp(TestSupport.app(), CV.SP_ISLOGIN, true);
        assertTrue(start() instanceof DashboardActivity);
    }

    @Test
    public void backOnTheSplashScreenOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash has started its service, then presses Back and destroys the
        // screen.
        TestSupport.waitUntil(() -> shadowOf(splash.get()).peekNextStartedService() != null);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Advances the main looper three seconds and checks that no activity was launched in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void loginNeedsNoLocationAndLeavingStopsListening() {
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        LocationManager locations = (LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        // Setting up the login screen registers it for location updates; after Back and destroy,
        // it is no longer registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(left.get()));
        left.get().onBackPressed();
        left.pause().stop().destroy();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(left.get()));

        LoginActivity login = (LoginActivity) start();
        // Location permission is revoked only after the login screen is open, and signing in still
        // reaches the OTP screen.
        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login.mBinding.loginEdtMobileno.setText("9876543211");
        login.mBinding.loginEdtName.setText("Asha");
        login.mBinding.loginSignInButton.performClick();
        assertTrue(TestSupport.awaitNext(login) instanceof OtpActivity);
    }

    @Test
    public void otherServerVersionAsksForAnUpdate() {
        TestSupport.SERVER.setVersion("9.9");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.SERVER.setVersion("1.0");
    }

    @Test
    public void issuedOtpOpensTheDashboardAndKeepsTheUserLoggedIn() {
        OtpActivity otp = login("9876543210", "Asha");
        // The issued code arrives as an intent extra on the OTP screen and is always four digits
        // (1000–9999).
        int code = otp.getIntent().getIntExtra(CV.INTENT_OTP_CODE, 0);
        assertTrue(code >= 1000 && code <= 9999);
        // The mobile number is saved to preferences before the code is entered.
        assertEquals("9876543210", CM.getSp(otp, CV.SP_USER_MOBILE_NO, ""));

        otp.mBinding.otpEdtEnterPin.setText(String.valueOf(code));
        otp.mBinding.otpSubmitButton.performClick();
        assertTrue(TestSupport.next(otp) instanceof DashboardActivity);
        // The login is kept, so a new launch goes straight to the dashboard.
        assertTrue(start() instanceof DashboardActivity);
    }

    @Test
    public void wrongOtpIsRefused() {
        OtpActivity otp = login("9876500000", "Ravi");
        int code = otp.getIntent().getIntExtra(CV.INTENT_OTP_CODE, 0);
        // Picks a code that is sure to differ but stays four digits: 4321 becomes 4322, and 9999
        // wraps to 1000.
        otp.mBinding.otpEdtEnterPin.setText(String.valueOf(code == 9999 ? 1000 : code + 1));
        otp.mBinding.otpSubmitButton.performClick();
        assertNull(shadowOf(otp).getNextStartedActivity());
        // A wrong code opens nothing, leaves SP_ISLOGIN false and shows a dialog.
        assertFalse((Boolean) CM.getSp(otp, CV.SP_ISLOGIN, false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shortMobileAndEmptyNameAreRefused() {
        LoginActivity login = (LoginActivity) start();
        // Nine digits is too short, so the login screen shows an alert with the valid-mobile
        // message.
        login.mBinding.loginEdtMobileno.setText("987654321");
        login.mBinding.loginEdtName.setText("Asha");
        login.mBinding.loginSignInButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.msg_valid_mobile_no),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        login.mBinding.loginEdtMobileno.setText("9876543210");
        // An empty name is marked with a field error, and no screen is opened.
        login.mBinding.loginEdtName.setText("");
        login.mBinding.loginSignInButton.performClick();
        assertNotNull(login.mBinding.loginEdtName.getError());
        TestSupport.waitUntil(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void dashboardShowsVersionAndPendingCountAndLogsOut() {
        OtpActivity otp = login("9000000001", "Meena");
        // The member id and token are read before the OTP is confirmed, so they can be reused
        // after logout.
        String member = (String) CM.getSp(otp, CV.SP_USER_MEMBER_ID, "");
        String token = (String) CM.getSp(otp, CV.SP_USER_TOKEN_ID, "");
        otp.mBinding.otpEdtEnterPin.setText(String.valueOf(otp.getIntent().getIntExtra(CV.INTENT_OTP_CODE, 0)));
        otp.mBinding.otpSubmitButton.performClick();
        DashboardActivity dashboard = (DashboardActivity) TestSupport.next(otp);

        FragDashboardBinding tiles = android.databinding.DataBindingUtil.getBinding(
                dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView());
        // The title shows the server version set in setUp, and the pending count is 0 for a new
        // user.
        assertEquals("Welcome ( V. 1.0)", tiles.loginTxtTitle.getText().toString());
        assertEquals("Total pending data : 0", tiles.dashboardUpload.getText().toString());
        dashboard.mBinding.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(dashboard.mBinding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Meena", ((TextView) dashboard.findViewById(R.id.drawer_header_txt_name)).getText().toString());

        // Logout from the drawer menu returns to the login screen and clears SP_ISLOGIN, so a new
        // launch also opens login.
        dashboard.mBinding.navigationview.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        Activity next = TestSupport.awaitNext(dashboard);
        assertTrue(next instanceof LoginActivity);
        assertFalse((Boolean) CM.getSp(next, CV.SP_ISLOGIN, false));
        assertTrue(start() instanceof LoginActivity);
        try {
            // Sending logout again with the old token is answered with the unauthorized status
            // code, so that token no longer works.
            ModelResponse again = CM.getResponse(WebServiceClient.getService().logOut(member, token).execute(), ModelResponse.class);
            assertEquals(CV.WS_STATUSCODE_UNAUTHORIZED, again.getStatusCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
