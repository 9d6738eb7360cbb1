/*
 * Drives the notification list through the Dashboard's drawer under Robolectric. Twelve notices
 * are registered once with the test server. Each test opens the list with open(), reads rows with
 * text(), and checks paging, the offline copy, the copy kept after leaving, and the detail screen.
 * open() both fires the drawer action and waits for the list, so a text() call must follow an
 * open() that has loaded the row it reads.
 */
package com.galtevo.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.NotificationDetailActivity;
import com.galtevo.database.Tbl_NotificationEntries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notifications from the Dashboard's drawer against the server stand-in, which holds 12 of them.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    static {
        // Runs once when the class loads, before any test. Notice i gets minute i, so notice 12
        // has the latest time (09:12) and is expected first. The twelve rows make one full first
        // page of ten plus two more.
        for (int i = 1; i <= 12; i++) {
            TestSupport.SERVER.addNotification("Notice " + i, "Details of notice " + i,
                    String.format("2024-03-01 09:%02d:00", i));
        }
    }

    /** Opens Notifications from the drawer and waits until the list shows at least `rows` rows. */
    private static RecyclerView open(DashboardActivity dashboard, int rows) {
        ((NavigationView) dashboard.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        // The fragment is added by a transaction, so its recycler view may not exist yet when the
        // menu action returns.
        TestSupport.waitUntil(() -> dashboard.findViewById(R.id.notification_recycler) != null);
        RecyclerView list = dashboard.findViewById(R.id.notification_recycler);
        // With rows at 0 this returns as soon as the list exists, which the offline checks need
        // because no adapter or rows may arrive then. Otherwise it waits for the adapter to reach
        // the count.
        TestSupport.waitUntil(() -> rows == 0 || list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen before this is called.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsTenAndScrollingLoadsTheRest() {
        RecyclerView list = open(TestSupport.loginToDashboard("9100000001", "Asha"), 10);
        // Exactly ten, not twelve, because the first page holds ten with the newest first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Notice 12", text(list, 0, R.id.row_notification_txt_detail));
        assertEquals("March 01, 2024 | 09:12 AM", text(list, 0, R.id.row_notification_txt_time));
        // A one-element array, so the anonymous observer can add to it. It is registered before
        // the scroll so it sees the second page being inserted.
        int[] inserted = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        list.scrollBy(0, 5000);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // 12 minus the 10 already shown leaves 2 inserted rows.
        assertEquals(2, inserted[0]);
        // Scrolls again so row 11, the oldest notice, is laid out before text() reads it.
        list.scrollBy(0, 5000);
        assertEquals("Notice 1", text(list, 11, R.id.row_notification_txt_detail));
        assertEquals("March 01, 2024 | 09:01 AM", text(list, 11, R.id.row_notification_txt_time));
    }

    @Test
    public void offlineShowsTheCopyOfTheLastOnlineLoad() {
        DashboardActivity dashboard = TestSupport.loginToDashboard("9100000002", "Ravi");
        ConnectivityManager manager = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // A null active network is the offline state. The online info was kept above so it can be
        // put back.
        network.setActiveNetworkInfo(null);
        open(dashboard, 0);
        // Nothing has been loaded online yet, so the empty-state view shows.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.notification_no_record_found).getVisibility());

        network.setActiveNetworkInfo(online);
        open(dashboard, 10);
        network.setActiveNetworkInfo(null);
        RecyclerView list = open(dashboard, 0);
        // Ten, because only the first page was loaded while online, and that is what the offline
        // view repeats.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Notice 12", text(list, 0, R.id.row_notification_txt_detail));
        assertEquals("March 01, 2024 | 09:12 AM", text(list, 0, R.id.row_notification_txt_time));
    }

    @Test
    public void leavingBeforeTheAnswerStillKeepsTheCopy() {
        DashboardActivity dashboard = TestSupport.loginToDashboard("9100000004", "Kiran");
        ((NavigationView) dashboard.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        // Runs the transaction now, so the notification fragment starts its request before the
        // screen is switched away at once.
        dashboard.getSupportFragmentManager().executePendingTransactions();
        dashboard.setNavigationItemSelected(0);
        dashboard.getSupportFragmentManager().executePendingTransactions();
        // Polls the table until the request's answer has been stored, even though the screen was
        // already switched.
        TestSupport.waitUntil(() -> new Tbl_NotificationEntries(dashboard).SelectAllList() != null);
        assertEquals(10, new Tbl_NotificationEntries(dashboard).SelectAllList().size());
    }

    @Test
    public void rowOpensTheDetail() {
        DashboardActivity dashboard = TestSupport.loginToDashboard("9100000003", "Meena");
        // Position 1 is the second newest row, notice 11.
        open(dashboard, 10).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = TestSupport.next(dashboard);
        assertTrue(detail instanceof NotificationDetailActivity);
        assertEquals("Notice 11", ((TextView) detail.findViewById(R.id.noti_detail_txt_title)).getText().toString());
        assertEquals("Details of notice 11", ((TextView) detail.findViewById(R.id.noti_detail_txt_detail)).getText().toString());
    }
}
