/*
 * Exercises uploading of pending DSR, media, task and travel rows under Robolectric from three
 * places: the Sync screen's menu action, the Dashboard's upload line, and a background sync run
 * through the app's sync adapter and gotev's UploadService. Each test first calls login(), which
 * sets the app and dashboard fields every helper uses. Tests then save rows with addPending() or
 * addTravel(), count them with pending() and check the server's lists with assertServerHolds().
 * Tests that point WebServiceClient at an unreachable address restore the server's base URL in
 * finally, so later tests reach it again.
 */
package com.galtevo.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.galtevo.KhushiApp;
import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.TestSyncActivity;
import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.fragment.MediaMonitoringFragment;
import com.galtevo.fragment.MyDSRFragment;
import com.galtevo.fragment.MyTaskFragment;
import com.galtevo.fragment.MyTravelFragment;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.database.Tbl_UserTravelEntries;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorHelper;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRHelper;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.sync.helperstub.mytask.MyTaskHelper;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.sync.helperstub.travel.MyTravelHelper;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.gotev.uploadservice.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uploads of pending entries from the Sync screen, the Dashboard and the background sync, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The account and authority that the app's sync requests are recorded under.
     * ShadowContentResolver.getStatus and runSync use this same pair, so it must match what the
     * app uses.
     */
    private static final Account ACCOUNT = new Account("dummyaccount", "com.galtevo");
    private static final String AUTHORITY = "com.galtevo.provider";
    /**
     * Written as every photo file and compared byte for byte with what the server serves back,
     * which shows the upload carried the file unchanged.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};

    /**
     * Both stay null until login() runs, so each test calls it first.
     */
    private KhushiApp app;
    private DashboardActivity dashboard;

    /** Logs in through the real screens. */
    private void login(String mobile) {
        dashboard = TestSupport.loginToDashboard(mobile, "Asha");
        app = TestSupport.app();
    }

    /** One pending entry per module (DSR and media with a photo) and two travel points, saved the way the add screens save them. */
    private void addPending(String day) throws Exception {
        // One photo per day, so a second addPending call gets its own file.
        File photo = new File(app.getCacheDir(), "cap" + day + ".jpg");
        Files.write(photo.toPath(), JPEG);
        // An empty file shared by media thumbnails and task images; createNewFile leaves it as it
        // is when it already exists.
        File dummy = new File(app.getCacheDir(), "dummy.jpg");
        dummy.createNewFile();
        MyDSRLocalModel dsr = new MyDSRLocalModel();
        dsr.setDate(day + " 10:15:00");
        dsr.setVisitOrCall("visit");
        dsr.setCompanyName("Acme");
        dsr.setStatus("Open");
        dsr.setImageUrl(photo.getPath());
        // A sync flag of 0 marks the row pending, and pending() counts exactly these.
        dsr.setIs_sync(0);
        new MyDSRHelper(app).setData(dsr);
        MediaMonitorLocalModel media = new MediaMonitorLocalModel();
        media.setClientName("Hoardings Ltd");
        media.setDate(day + " 11:30:00");
        media.setMediaMimeType("image/jpg");
        media.setMedia_url(photo.getPath());
        media.setThumbnail_url(dummy.getPath());
        media.setStatus("Pending");
        media.setIs_sync(0);
        new MediaMonitorHelper(app).setData(media);
        MyTaskLocalModel task = new MyTaskLocalModel();
        task.setTaskName("Meet buyer");
        task.setTaskDate(day);
        task.setDate(day + " 09:00:00");
        task.setImageUrl(dummy.getPath());
        task.setIsSync(0);
        new MyTaskHelper(app).setData(task);
        // Each call therefore adds five pending rows: one DSR, one media, one task and two travel
        // points.
        addTravel(day);
    }

    private void addTravel(String day) {
        for (int i = 0; i < 2; i++) {
            MyTravelLocalModel point = new MyTravelLocalModel();
            point.setLatitude("19.07" + i);
            point.setLongitude("72.87" + i);
            // Point i gets latitude 19.07 followed by i and minute i, so the two points differ in
            // both place and time.
            point.setDate(day + " 08:0" + i + ":00");
            point.setTimeElapsed("0");
            point.setIs_sync(0);
            new MyTravelHelper(app).setData(point);
        }
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private void open(int navItem) {
        ((NavigationView) dashboard.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(navItem, 0);
        TestSupport.waitUntil(() -> true);
    }

    /**
     * Sums the rows still flagged 0 across the four tables. After one addPending that is 1 + 1 + 1
     * + 2 = 5.
     */
    private int pending() {
        return new Tbl_MediaMonitorEntries(app).GetMediaSyncCount(0) + new Tbl_TaskEntries(app).GetTaskSyncCount(0)
                + new Tbl_DSREntries(app).GetDSRSyncCount(0) + new Tbl_UserTravelEntries(app).GetTravelSyncCount(0);
    }

    /** The member's entries the server lists on a route. */
    private JsonArray onServer(String route, String listKey) throws Exception {
        // Uses the member id and login token that the login saved, so the lists returned are the
        // logged-in member's own.
        String url = TestSupport.SERVER.baseUrl() + route + "?member_id=" + CM.getSp(app, CV.SP_USER_MEMBER_ID, "")
                + "&login_token=" + CM.getSp(app, CV.SP_USER_TOKEN_ID, "");
        // The limit of 50 is well above the most any list reaches here, which is four travel
        // points.
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().add("json", "{\"limit\":50}").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // The lists sit under result, keyed by a name that differs per route.
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("result").getAsJsonArray(listKey);
    }

    private byte[] fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** The server holds n entries per module (twice as many travel points), the photos among them. */
    private void assertServerHolds(int n) throws Exception {
        JsonArray dsr = onServer("dsr/getDSREntries", "DSREntries");
        JsonArray media = onServer("MediaMonitor/getMediaMonitorEntries", "MediaMonitorEntries");
        assertEquals(n, dsr.size());
        assertEquals(n, media.size());
        assertEquals(n, onServer("task/getTaskEntries", "taskEntries").size());
        // Twice n, because addTravel saves two points per day.
        assertEquals(2 * n, onServer("travel/getUserTravel", "travelEntries").size());
        // Only the first DSR and media entries are fetched. Every photo is written from the same
        // bytes, so whichever day's photo comes first must match.
        assertArrayEquals(JPEG, fetch(dsr.get(0).getAsJsonObject().get("imageUrl").getAsString()));
        // For media the address sits in an array, media_url, rather than a single field.
        assertArrayEquals(JPEG, fetch(media.get(0).getAsJsonObject().getAsJsonArray("media_url").get(0).getAsString()));
    }

    @Test
    public void syncScreenAndDashboardUploadEveryPendingEntry() throws Exception {
        login("9111100001");
        addPending("2024-03-05");
        open(R.id.nav_sync);
        // The screen lists counts in the order media, task, DSR, travel; one addPending gives 1,
        // 1, 1 and 2.
        assertEquals(Arrays.asList("1", "1", "1", "2"), Arrays.asList(text(R.id.sync_total_media_text),
                text(R.id.sync_total_mytask_text), text(R.id.sync_total_mydsr_text), text(R.id.sync_total_travel_text)));
        // The last sync time shown matches the pending entry's own time, 10:15 for DSR and 11:30
        // for media, in 12-hour form.
        assertEquals("Last Sync - March 05, 2024 | 10:15 AM", text(R.id.sync_txt_mydsr_time));
        assertEquals("Last Sync - March 05, 2024 | 11:30 AM", text(R.id.sync_txt_media_time));

        shadowOf(dashboard).clickMenuItem(R.id.action_sync);
        // The progress dialog closes when the upload chain ends, so the wait treats its hiding as
        // completion.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("0", "0", "0", "0"), Arrays.asList(text(R.id.sync_total_media_text),
                text(R.id.sync_total_mytask_text), text(R.id.sync_total_mydsr_text), text(R.id.sync_total_travel_text)));
        assertEquals(1, new Tbl_DSREntries(app).GetDSRSyncCount(1));
        assertEquals(1, new Tbl_MediaMonitorEntries(app).GetMediaSyncCount(1));
        assertEquals(1, new Tbl_TaskEntries(app).GetTaskSyncCount(1));
        // Unlike the other three modules, travel leaves no row flagged 1, yet pending() still
        // reaches 0.
        assertEquals(0, new Tbl_UserTravelEntries(app).GetTravelSyncCount(1));
        assertServerHolds(1);

        addPending("2024-03-06");
        open(R.id.nav_dashboard);
        // Five from the second day's addPending: 1 + 1 + 1 + 2.
        assertEquals("Total pending data : 5", text(R.id.dashboard_upload));
        dashboard.findViewById(R.id.dashboard_upload).performClick();
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Total pending data : 0", text(R.id.dashboard_upload));
        assertEquals(0, pending());
        // Two of each module and four travel points now, one set per day.
        assertServerHolds(2);
    }

    @Test
    public void unreachableServerShowsTheMessageAndRowsStayPending() throws Exception {
        login("9111100002");
        addPending("2024-03-05");
        open(R.id.nav_sync);
        // The base URL is set and then WebServiceClient.init is called; the finally block uses the
        // same pair to restore the server's address.
        System.setProperty(WebServiceClient.BASE_URL_SETTING, "http://127.0.0.1:1/app/api/");
        WebServiceClient.init(app);
        try {
            shadowOf(dashboard).clickMenuItem(R.id.action_sync);
            // The failure is reported as a toast, so the test waits for that text.
            TestSupport.waitUntil(() -> app.getString(R.string.msg_webservice_failure).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(app.getString(R.string.msg_webservice_failure), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("1", text(R.id.sync_total_media_text));

            open(R.id.nav_dashboard);
            // The latest toast already carries the failure text from the Sync screen, so the wait
            // counts toasts instead and only ends on a new one.
            int shown = ShadowToast.shownToastCount();
            dashboard.findViewById(R.id.dashboard_upload).performClick();
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals(app.getString(R.string.msg_webservice_failure), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Nothing was uploaded, so all five rows stay pending.
            assertEquals("Total pending data : 5", text(R.id.dashboard_upload));
            assertEquals(5, pending());
        } finally {
            System.setProperty(WebServiceClient.BASE_URL_SETTING, TestSupport.SERVER.baseUrl());
            WebServiceClient.init(app);
        }
    }

    @Test
    public void aChainThatStopsMidwayClosesTheProgressDialog() throws Exception {
        login("9111100005");
        addPending("2024-03-05");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be put back after each run.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // The connection drops while the media row uploads, so the chain stops before the tasks.
        for (int screen : new int[] {R.id.nav_sync, R.id.nav_dashboard}) {
            open(screen);
            int shown = ShadowToast.shownToastCount();
            if (screen == R.id.nav_sync) {
                shadowOf(dashboard).clickMenuItem(R.id.action_sync);
            } else {
                // The second day's rows are added here, so the Dashboard run starts with them plus
                // the first day's leftovers.
                addPending("2024-03-06");
                dashboard.findViewById(R.id.dashboard_upload).performClick();
            }
            // Dropping the network right after starting makes the chain stop partway with the
            // no-internet message.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            shadowOf(connectivity).setActiveNetworkInfo(connected);
        }
        // The two runs added ten rows. Eight still pending means two went up before the network
        // dropped.
        assertEquals(8, pending());

        // The member logs in on another phone, so the server answers this phone's next upload with an error status.
        new OkHttpClient().newCall(new Request.Builder().url(TestSupport.SERVER.baseUrl() + "login/login")
                .post(new FormBody.Builder().add("json", "{\"mobile\":\"9111100005\",\"name\":\"Asha\"}").build()).build()).execute().close();
        // After the direct second login over HTTP, the server rejects this phone's token. The app
        // must then show the session message, close its dialog and leave every row pending.
        open(R.id.nav_sync);
        shadowOf(dashboard).clickMenuItem(R.id.action_sync);
        TestSupport.waitUntil(() -> "Session expired. Please login again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(8, pending());
    }

    @Test
    public void leavingTheScreenBeforeTheTravelUploadFailsKeepsTheAppRunning() {
        login("9111100006");
        addTravel("2024-03-05");
        System.setProperty(WebServiceClient.BASE_URL_SETTING, "http://127.0.0.1:1/app/api/");
        WebServiceClient.init(app);
        try {
            for (int screen : new int[] {R.id.nav_sync, R.id.nav_dashboard}) {
                // Each pass builds a new DashboardActivity and stores it in the field, so open()
                // and text() act on the live screen and not on one already destroyed.
                ActivityController<DashboardActivity> reopened = Robolectric.buildActivity(DashboardActivity.class).setup();
                dashboard = reopened.get();
                open(screen);
                if (screen == R.id.nav_sync) {
                    shadowOf(dashboard).clickMenuItem(R.id.action_sync);
                } else {
                    dashboard.findViewById(R.id.dashboard_upload).performClick();
                }
                // The user leaves the app, and Android destroys the screen before the failure comes back.
                reopened.pause().stop().destroy();
                // A wall-clock deadline two seconds ahead. waitUntil keeps polling until it
                // passes, which gives the failing upload time to report back to the destroyed
                // screen.
                long end = System.currentTimeMillis() + 2000;
                TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
            }
            // Both travel points are still pending and the test got this far, so the late failure
            // did not stop the app.
            assertEquals(2, pending());
        } finally {
            System.setProperty(WebServiceClient.BASE_URL_SETTING, TestSupport.SERVER.baseUrl());
            WebServiceClient.init(app);
        }
    }

    @Test
    public void backgroundSyncUploadsThroughGotevAndTheHelperServiceMarksRowsSynced() throws Exception {
        login("9111100003");
        addPending("2024-03-05");
        // The connection comes back: Android tells the app's network receiver, which requests a sync.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitUntil(() -> true);
        // Robolectric records the request under the account and authority pair, which must match
        // the ones the app used.
        ShadowContentResolver.Status request = ShadowContentResolver.getStatus(ACCOUNT, AUTHORITY);
        assertEquals(1, request.syncRequests);

        // Five pending rows give four uploads here, so uploads do not map one to one onto rows.
        assertEquals(4, runSync(request.syncExtras));
        // The uploads, and the marking of rows as synced, finish after runSync returns, so both
        // conditions are polled.
        TestSupport.waitUntil(() -> pending() == 0 && UploadService.getTaskList().isEmpty());
        assertEquals(1, new Tbl_DSREntries(app).GetDSRSyncCount(1));
        assertEquals(1, new Tbl_MediaMonitorEntries(app).GetMediaSyncCount(1));
        assertEquals(1, new Tbl_TaskEntries(app).GetTaskSyncCount(1));
        assertServerHolds(1);

        // A sync whose uploads all fail lets go of its status receiver, as one that succeeds does.
        addPending("2024-03-06");
        System.setProperty(WebServiceClient.BASE_URL_SETTING, "http://127.0.0.1:1/app/api/");
        WebServiceClient.init(app);
        try {
            // With the unreachable address the same four uploads start, and all of them fail.
            assertEquals(4, runSync(request.syncExtras));
            TestSupport.waitUntil(() -> UploadService.getTaskList().isEmpty());
            assertEquals(5, pending());
            // After the failed run, no SyncLocalDataUpdater may still be registered for the upload
            // status broadcast.
            for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent("com.kushi.uploadservice.broadcast.status"))) {
                assertFalse(r instanceof MySyncAdapter.SyncLocalDataUpdater);
            }
        } finally {
            System.setProperty(WebServiceClient.BASE_URL_SETTING, TestSupport.SERVER.baseUrl());
            WebServiceClient.init(app);
        }
    }

    /** Android runs a requested sync (binds the app's sync adapter service and starts it), then gotev's upload service runs the uploads it started; returns their number. */
    private int runSync(Bundle extras) throws Exception {
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        // Takes the first service in the app's package that handles the sync adapter action, the
        // way Android finds it from the manifest.
        ResolveInfo info = app.getPackageManager().queryIntentServices(bind, 0).get(0);
        Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind).create().get();
        CountDownLatch finished = new CountDownLatch(1);
        // startSync is called as the system uid, the caller Android would be. The app's own uid is
        // set back right after.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                // The latch drops to zero when the adapter reports the sync done, which the wait
                // below polls for.
                finished.countDown();
            }
        }, AUTHORITY, ACCOUNT, extras);
        ShadowBinder.setCallingUid(Process.myUid());
        TestSupport.waitUntil(() -> finished.getCount() == 0);

        // gotev's upload service runs the uploads the adapter started.
        ServiceController<UploadService> uploads = Robolectric.buildService(UploadService.class).create();
        int started = 0;
        // getNextStartedService takes each recorded start off the queue. Starts of other services
        // are drained and ignored.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (UploadService.class.getName().equals(i.getComponent().getClassName())) {
                // Each UploadService intent is fed to the one service instance with a new start
                // id, and counted.
                uploads.withIntent(i).startCommand(0, started++);
            }
        }
        return started;
    }

    @Test
    public void syncRowsAndDashboardTilesOpenTheirModules() {
        login("9111100004");
        int[] rows = {R.id.sync_media_lnrlayout, R.id.sync_dsr_lnrlayout, R.id.sync_task_lnrlayout, R.id.sync_travel_lnrlayout};
        int[] tiles = {R.id.dashboard_lnr_media_monitoring, R.id.dashboard_lnr_mydsr, R.id.dashboard_lnr_my_task, R.id.dashboard_lnr_my_travel};
        Class<?>[] modules = {MediaMonitoringFragment.class, MyDSRFragment.class, MyTaskFragment.class, MyTravelFragment.class};
        // rows, tiles and modules line up by index: row i on the Sync screen and tile i on the
        // Dashboard must both show modules[i] in the frame container.
        for (int i = 0; i < rows.length; i++) {
            open(R.id.nav_sync);
            dashboard.findViewById(rows[i]).performClick();
            TestSupport.waitUntil(() -> true);
            // Compares the exact class, so a subclass of the module fragment would fail.
            assertEquals(modules[i], dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
            open(R.id.nav_dashboard);
            dashboard.findViewById(tiles[i]).performClick();
            TestSupport.waitUntil(() -> true);
            assertEquals(modules[i], dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        }
    }

    @Test
    public void testScreenButtonRequestsASync() {
        TestSyncActivity screen = Robolectric.buildActivity(TestSyncActivity.class).setup().get();
        screen.findViewById(R.id.test_sync_refresh_btn).performClick();
        ShadowContentResolver.Status request = ShadowContentResolver.getStatus(ACCOUNT, AUTHORITY);
        assertEquals(1, request.syncRequests);
        // The request from this button must carry the manual flag.
        assertTrue(request.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
    }
}
