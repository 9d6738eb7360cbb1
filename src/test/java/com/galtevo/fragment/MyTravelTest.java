/*
 * Exercises travel tracking under Robolectric. FusedServices stores location fixes fed through the
 * shadow LocationManager. The boot broadcast starts tracking and schedules LoggingAlarmService's
 * idle alarm, but only after a login. The My Travel map fragment draws a day's points from the
 * device and the server. TempService shows a toast for each GPS fix until it is destroyed. fix()
 * gives each location an elapsed realtime that grows with its second argument, and startedServices
 * drains the shadow's queue of started services, so each call returns only services started since
 * the one before.
 */
package com.galtevo.fragment;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galtevo.KhushiApp;
import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.database.Tbl_UserTravelEntries;
import com.galtevo.databinding.FragDashboardBinding;
import com.galtevo.databinding.FragMyTravelBinding;
import com.galtevo.dozemode.LoggingAlarmService;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.servicefused.FusedServices;
import com.galtevo.services.TempService;
import com.galtevo.sync.helperstub.travel.MyTravelHelper;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Travel: tracking through the host's location provider, restart after boot, the route on the
 * map, and TempService's fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTravelTest {

    @Before
    public void setUp() {
        // Every test starts with the server reporting this version.
        TestSupport.SERVER.setVersion("1.0");
    }

    /** A fix as the host's provider delivers it, `second` seconds after the first. */
    private static Location fix(String provider, double lat, double lng, int second) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Wall-clock time is the current time, while elapsed realtime is 1000 + second seconds in
        // nanoseconds: second 60 gives 1,060 s.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(1000 + second));
        return location;
    }

    private static ShadowLocationManager locations(Context context) {
        // simulateLocation on this shadow hands a fix to the listeners registered with the
        // context's LocationManager.
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Class names of the services started since the last call. */
    private static List<String> startedServices(KhushiApp app) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedService call removes the intent it returns, so the loop empties the
        // queue.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void trackingStoresPointsAtLeast250MetresApartWithTheirTime() {
        DashboardActivity dashboard = TestSupport.loginToDashboard("9600600001", "Kiran");
        // Robolectric only records started services, so the test builds FusedServices and runs its
        // start command itself.
        assertTrue(startedServices(TestSupport.app()).contains(FusedServices.class.getName()));
        Robolectric.buildService(FusedServices.class, new Intent(dashboard, FusedServices.class)).create().startCommand(0, 1);

        String today = CM.getCurrentDate("yyyy-MM-dd");
        // The fixes are 0.0015° of latitude apart, about 167 m. The second, about 167 m from the
        // first, is not stored; the third, about 334 m from it, is.
        locations(dashboard).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 12.9000, 77.6000, 0));
        locations(dashboard).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 12.9015, 77.6000, 60));
        locations(dashboard).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 12.9030, 77.6000, 120));
        TestSupport.waitUntil(() -> true);

        List<MyTravelLocalModel> rows = new Tbl_UserTravelEntries(dashboard).SelectAllList(0);
        assertEquals(2, rows.size());
        // Coordinates are stored as strings in their shortest form, so 12.9030 becomes "12.903".
        assertEquals("12.9", rows.get(0).getLatitude());
        assertEquals("12.903", rows.get(1).getLatitude());
        assertEquals("77.6", rows.get(1).getLongitude());
        assertTrue(rows.get(1).getDate().matches(today + " \\d\\d:\\d\\d:\\d\\d"));
        // Milliseconds since the point before; the first counts from itself.
        assertEquals("0", rows.get(0).getTimeElapsed());
        // The bound is under 60,000 ms even though the fixes' elapsed realtimes are 120 s apart,
        // while their wall-clock times all lie near the present.
        long elapsed = Long.parseLong(rows.get(1).getTimeElapsed());
        assertTrue(elapsed >= 0 && elapsed < 60_000);
    }

    @Test
    public void bootStartsTrackingAndTheIdleAlarmOnlyForALoggedInUser() {
        KhushiApp app = TestSupport.app();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.waitUntil(() -> true);
        // Before anyone logs in, boot starts no service and schedules no alarm.
        assertEquals(0, startedServices(app).size());
        assertNull(alarms.peekNextScheduledAlarm());

        TestSupport.loginToDashboard("9600600002", "Lata");
        // Drains the services that login started, so the next call lists only those started by the
        // boot broadcast.
        startedServices(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.waitUntil(() -> true);
        // Boot starts FusedServices first, then LoggingAlarmService.
        assertEquals(List.of(FusedServices.class.getName(), LoggingAlarmService.class.getName()), startedServices(app));
        ShadowAlarmManager.ScheduledAlarm idle = alarms.getNextScheduledAlarm();
        assertEquals(LoggingAlarmService.getIdleAlarmIntent(app), idle.operation);
        // The alarm may fire while the device is idle and lies more than 50 s ahead; after
        // getNextScheduledAlarm removes it, none is left, so exactly one was scheduled.
        assertTrue(idle.allowWhileIdle && idle.triggerAtTime > System.currentTimeMillis() + 50_000);
        assertNull(alarms.peekNextScheduledAlarm());

        // The idle alarm fires once; the service it wakes schedules the next.
        Robolectric.buildService(LoggingAlarmService.class, shadowOf(idle.operation).getSavedIntent()).create().startCommand(0, 1);
        // The first alarm was already removed, so this one was scheduled by the service run.
        assertEquals(LoggingAlarmService.getIdleAlarmIntent(app), alarms.getNextScheduledAlarm().operation);
    }

    @Test
    public void myTravelDrawsTheDaysRouteAndTotalAndAnEmptyDayShowsTheEmptyText() throws Exception {
        Locale.setDefault(Locale.GERMANY); // a comma decimal separator
        DashboardActivity dashboard = TestSupport.loginToDashboard("9600600003", "Mohan");
        // The Dashboard's tile fragment fills the container first; its binding gives access to the
        // My Travel tile.
        FragDashboardBinding tiles = DataBindingUtil.getBinding(
                dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView());
        tiles.dashboardLnrMyTravel.performClick();
        TestSupport.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MyTravelFragment);
        Fragment screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        TestSupport.waitUntil(() -> screen.getChildFragmentManager().findFragmentById(R.id.map_container) != null);
        FragMyTravelBinding travel = DataBindingUtil.getBinding(screen.getView());
        // A one-element array lets the async callback hand the map back to the test.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
        TestSupport.waitUntil(() -> travel.travelNoRecordFound.getVisibility() == View.VISIBLE);
        // The total keeps a dot as decimal separator even under the German default locale.
        assertEquals("Total: 0.0 km", travel.mytravelTxtKm.getText().toString());

        // Two points recorded on the device today, one already on the server.
        String today = CM.getCurrentDate("yyyy-MM-dd");
        // Two local unsynced points at 10:00 and 09:00, inserted newest first.
        for (String[] p : new String[][]{{"12.92", "10:00:00"}, {"12.91", "09:00:00"}}) {
            MyTravelLocalModel point = new MyTravelLocalModel();
            point.setLatitude(p[0]);
            point.setLongitude("77.6");
            point.setDate(today + " " + p[1]);
            point.setIs_sync(0);
            new MyTravelHelper(dashboard).setData(point);
        }
        // The server point at 12.90 at 08:00 is the day's earliest.
        WebServiceClient.getService().setTravel((String) CM.getSp(dashboard, CV.SP_USER_MEMBER_ID, ""),
                (String) CM.getSp(dashboard, CV.SP_USER_TOKEN_ID, ""),
                "{\"mobile\":\"9600600003\",\"travelEntries\":[{\"auto_id\":\"1\",\"lat\":\"12.90\",\"long\":\"77.6\",\"date\":\""
                        + today + " 08:00:00\"}]}").execute();

        travel.mytaskEdtTodate.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> map[0].getMarkers().size() == 3);
        assertEquals(View.GONE, travel.travelNoRecordFound.getVisibility());
        // The points follow 12.90 → 12.91 → 12.92, 0.02° of latitude or about 2.22 km, shown to
        // one decimal as "2.2".
        assertEquals("Total: 2.2 km", travel.mytravelTxtKm.getText().toString());
        // Marker 0 belongs to the newest point, 10:00, so markers run newest first.
        assertEquals(CM.getCurrentDate("MMMM dd, yyyy") + " | 10:00 AM", map[0].getMarkers().get(0).getTitle());
        assertEquals(3, map[0].getPolylines().get(0).getPoints().size());
        assertEquals(Color.RED, map[0].getPolylines().get(0).getColor());
        // The last camera move fits all points, so its southwest corner is the lowest latitude,
        // 12.90.
        assertEquals(12.90, map[0].getCameraMoves().get(map[0].getCameraMoves().size() - 1).getBounds().southwest.latitude, 1e-9);

        // A day with no points leaves only the current location on the map.
        for (View field : new View[]{travel.mytaskEdtFromdate, travel.mytaskEdtTodate}) {
            field.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar months count from 0, so this is 15 January 2020.
            picker.updateDate(2020, 0, 15);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitUntil(() -> true);
        }
        TestSupport.waitUntil(() -> travel.travelNoRecordFound.getVisibility() == View.VISIBLE);
        // The picked date is shown as "dd MMM yyyy".
        assertEquals("15 Jan 2020", travel.mytaskEdtTodate.getText().toString());
        assertEquals(1, map[0].getMarkers().size());
        assertEquals("Total: 0.0 km", travel.mytravelTxtKm.getText().toString());

        // Leaving My Travel takes its map along.
        ((NavigationView) dashboard.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.nav_dashboard, 0);
        TestSupport.waitUntil(() -> true);
        assertNull(dashboard.getSupportFragmentManager().findFragmentById(R.id.map_container));
    }

    @Test
    public void tempServiceShowsEachFix() {
        KhushiApp app = TestSupport.app();
        // TempService needs fine-location permission before it receives GPS fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<TempService> service = Robolectric.buildService(TempService.class).create().startCommand(0, 1);
        locations(app).simulateLocation(fix(LocationManager.GPS_PROVIDER, 12.9, 77.6, 0));
        TestSupport.waitUntil(() -> true);
        // Each fix produces one toast in the form "Lat:- <lat> Long:- <lng>".
        assertEquals("Lat:- 12.9 Long:- 77.6", ShadowToast.getTextOfLatestToast());
        locations(app).simulateLocation(fix(LocationManager.GPS_PROVIDER, 12.91, 77.61, 1));
        TestSupport.waitUntil(() -> true);
        assertEquals("Lat:- 12.91 Long:- 77.61", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        service.destroy();
        locations(app).simulateLocation(fix(LocationManager.GPS_PROVIDER, 12.92, 77.62, 2));
        TestSupport.waitUntil(() -> true);
        // After destroy, a new fix shows no toast, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
