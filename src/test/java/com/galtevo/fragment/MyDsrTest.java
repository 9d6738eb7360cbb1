/*
 * Drives the My DSR screen of a logged-in Dashboard under Robolectric and checks both the rows the
 * fragment's adapter lists and the local Tbl_DSREntries table. Helpers open the list and wait for
 * its first page. They put entries on the server through the same WebServiceAPI upload the app
 * uses. They fill the add screen, answering its camera and crop requests by writing JPEGs to the
 * URIs the app passed out. fillAndSubmit passes the add screen's result code back to the dashboard
 * only when that screen finished, then waits for the new company to show in the list. Every
 * instance helper reads dashboard, so each test calls login first.
 */
package com.galtevo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.MyDsrAddActivity;
import com.galtevo.activity.MyDsrDetailActivity;
import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.retrofit.WebServiceAPI;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.requestmodel.ModelLogInRequest;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My DSR, run from the Dashboard against the server stand-in: add, list, search, share, edit,
 * delete and detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDsrTest {

    /**
     * Set by login and read by every instance helper, so no helper works before login has run.
     */
    private DashboardActivity dashboard;

    private void login(String mobile) {
        dashboard = TestSupport.loginToDashboard(mobile, "Dev");
    }

    /** Opens My DSR from its Dashboard tile and waits for the first page. */
    private MyDSRFragment openList() {
        // Opens through the Dashboard tile; the Runnable overload lets a test open the screen
        // another way, such as the navigation drawer.
        return openList(() -> dashboard.findViewById(R.id.dashboard_lnr_mydsr).performClick());
    }

    private MyDSRFragment openList(Runnable open) {
        open.run();
        // Returns once the first load has finished, whether it found rows or not: either the
        // no-record text is visible or the adapter holds at least one item.
        TestSupport.waitUntil(() -> fragment() != null && (fragment().mBinding.mydsrNoRecordFound.getVisibility() == View.VISIBLE
                || fragment().mAdapterDSR.getItemCount() > 0));
        return fragment();
    }

    private MyDSRFragment fragment() {
        Object f = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Yields null while another fragment fills the container, so waitUntil conditions keep
        // polling instead of failing on a cast.
        return f instanceof MyDSRFragment ? (MyDSRFragment) f : null;
    }

    /** Company names of the rows listed, in order. */
    private static List<String> companies(MyDSRFragment f) {
        List<String> out = new ArrayList<>();
        // Follows the adapter's data, so the order is the order on screen.
        for (MyDSRLocalModel m : f.mAdapterDSR.getData()) out.add(m.getCompanyName());
        return out;
    }

    /** The row at the position, scrolled into view. */
    private static View row(MyDSRFragment f, int position) {
        RecyclerView list = f.mBinding.mydsrRecycler;
        // RecyclerView only binds holders for laid-out positions, so the row is scrolled to first
        // and the helper waits until its holder exists.
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(MyDSRFragment f, String company) {
        return row(f, companies(f).indexOf(company));
    }

    /** Puts entries for the member on the server as an upload would (listed oldest first, today). */
    private static void serverEntries(String member, String token, File photo, String... companies) throws Exception {
        JsonArray list = new JsonArray();
        for (int i = 0; i < companies.length; i++) {
            JsonObject e = new JsonObject();
            // The index becomes the minute, so entries are oldest first: the third company, i = 2,
            // is dated today at 08:02:00.
            e.addProperty("date", CM.getCurrentDate("yyyy-MM-dd") + String.format(" 08:%02d:00", i));
            e.addProperty("visitOrCall", "visit");
            e.addProperty("companyName", companies[i]);
            e.addProperty("contactPerson", "Meera");
            e.addProperty("designation", "Buyer");
            e.addProperty("emailId", "meera@shop.in");
            e.addProperty("contactNumber", "9800000000");
            e.addProperty("remark", "Wants samples");
            e.addProperty("status", "Open");
            // Names the multipart part "photo" that the upload below adds when a photo file is
            // given.
            e.addProperty("image_key", "photo");
            list.add(e);
        }
        JsonObject json = new JsonObject();
        json.add("DSREntries", list);
        // The whole JSON document travels as one multipart/form-data body.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json.toString());
        // With no photo the overload without a file part is used; otherwise the file goes as part
        // "photo" named shop.jpg.
        WebServiceAPI api = WebServiceClient.getService();
        (photo == null ? api.setDSREntries(member, token, body) : api.setDSREntries(member, token, body,
                MultipartBody.Part.createFormData("photo", "shop.jpg", RequestBody.create(MediaType.parse("image/jpeg"), photo)))).execute();
    }

    /** Server entries of the logged-in member. */
    private void serverEntries(File photo, String... companies) throws Exception {
        // Uses the member id and token stored in shared preferences at login, with "" as the
        // default when either is missing.
        serverEntries((String) CM.getSp(dashboard, CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(dashboard, CV.SP_USER_TOKEN_ID, ""), photo, companies);
    }

    /** Writes a JPEG through the URI the app handed over, as the camera and crop apps do. */
    private void photo(Uri uri, int size) throws Exception {
        try (OutputStream out = dashboard.getContentResolver().openOutputStream(uri)) {
            // A blank size×size bitmap compressed as JPEG at quality 90; only the file's presence
            // matters to the app, not its content.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Fills the add screen (a visit takes its photo from the camera and crop hosts), submits, and
     * hands its result back to the list; returns the add screen.
     */
    private MyDsrAddActivity fillAndSubmit(MyDsrAddActivity add, Intent request, boolean visit, String company) throws Exception {
        // A visit needs a photo. The camera intent carries the output URI the app chose, a
        // 40-pixel picture is written there and RESULT_OK returned. The crop request that follows
        // gets a 20-pixel picture and its output URI back as an extra.
        if (visit) {
            add.findViewById(R.id.dsr_img_camera).performClick();
            Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
            photo((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 40);
            shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
            Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
            Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            photo(out, 20);
            shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
            // The photo counts as attached once Glide has put a loaded drawable in the camera
            // button's view.
            TestSupport.waitUntil(() -> loaded(add.findViewById(R.id.dsr_img_camera)));
        } else {
            // A call is picked by its radio button and takes no photo.
            add.findViewById(R.id.dsr_radio_call).performClick();
        }
        ((EditText) add.findViewById(R.id.dsr_comp_name_edt)).setText(company);
        ((EditText) add.findViewById(R.id.dsr_contact_person_edt)).setText("Ravi");
        ((EditText) add.findViewById(R.id.dsr_contact_no_edt)).setText("9812345678");
        add.findViewById(R.id.addmedia_submit_button).performClick();
        // When the form is refused, for example with an empty company name, the screen stays open
        // and nothing is relayed to the list.
        if (add.isFinishing()) {
            // The original request intent is reused so the dashboard's result handling matches the
            // request it sent; the list then refreshes with the new company.
            shadowOf(dashboard).receiveResult(request, shadowOf(add).getResultCode(), null);
            TestSupport.waitUntil(() -> companies(fragment()).contains(company));
        }
        return add;
    }

    private MyDsrAddActivity add(MyDSRFragment f, boolean visit, String company) throws Exception {
        f.mBinding.mydsrBtnAddfloating.performClick();
        // Peeking leaves the started activity queued; the request intent is kept so the result can
        // be relayed later.
        Intent request = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        return fillAndSubmit((MyDsrAddActivity) TestSupport.next(dashboard), request, visit, company);
    }

    private static String status(View row) {
        // The row's status is the last text view text in the order TestSupport.texts returns them,
        // such as "Pending" or "Synced".
        return TestSupport.texts(row).get(TestSupport.texts(row).size() - 1);
    }

    private static void pickDate(View field, Calendar day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker to the wanted day and confirms it the way a user would.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
    }

    /** Whether the image view shows a loaded picture (Glide cross-fades it in from the placeholder). */
    private static boolean loaded(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        // During Glide's cross-fade the view holds a TransitionDrawable whose layer 1 is the new
        // picture and layer 0 the placeholder; otherwise the drawable is checked directly.
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
    }

    private Menu menu() {
        // The share action lives in the Dashboard toolbar's menu, not in the fragment's views.
        return ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void addVisitWithPhotoAndCallListsBothPending() throws Exception {
        login("9300000001");
        MyDSRFragment f = openList();
        // A new member starts with an empty list.
        assertEquals(View.VISIBLE, f.mBinding.mydsrNoRecordFound.getVisibility());

        // A call with an empty company is refused: the field shows an error, the screen stays open
        // and the pending count stays 0.
        MyDsrAddActivity refused = add(f, false, "");
        assertNotNull(((EditText) refused.findViewById(R.id.dsr_comp_name_edt)).getError());
        assertFalse(refused.isFinishing());
        assertEquals(0, new Tbl_DSREntries(dashboard).GetDSRSyncCount(0));

        add(f, true, "Acme Visit");
        add(f, false, "Bolt Call");

        // Exactly two rows are stored. Each holds the chosen kind, and each has an image file on
        // disk, the call included.
        List<MyDSRLocalModel> rows = new Tbl_DSREntries(dashboard).SelectAllList(0);
        assertEquals(2, rows.size());
        for (MyDSRLocalModel m : rows) {
            assertEquals(m.getCompanyName().startsWith("Acme") ? "visit" : "call", m.getVisitOrCall());
            assertTrue(new File(m.getImageUrl()).exists());
        }
        // Compared as sets because this test does not fix the order of the two pending rows.
        assertEquals(new HashSet<>(Arrays.asList("Acme Visit", "Bolt Call")), new HashSet<>(companies(f)));
        assertEquals("Pending", status(row(f, "Acme Visit")));
        assertEquals("Pending", status(row(f, "Bolt Call")));
        // A call row shows its kind as the text "  |  call".
        assertTrue(TestSupport.texts(row(f, "Bolt Call")).contains("  |  call"));
    }

    @Test
    public void listShowsPendingThenOwnServerRowsNewestFirstPagesOnScrollAndEmptyRange() throws Exception {
        // A second member logs in through the API and uploads "Other Co", so its absence below
        // shows that the list holds only the logged-in member's rows.
        JsonObject other = new JsonObject();
        other.addProperty("mobile", "9300000002");
        other.addProperty("name", "Other");
        TestSupport.app();
        ModelLogInRequest member = WebServiceClient.getService().login(other).execute().body().getResult();
        serverEntries(member.getMemberId(), member.getLoginToken(), null, "Other Co");
        login("9300000003");
        // Twelve entries today, S1 at 08:00 up to S12 at 08:11.
        serverEntries(null, "S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8", "S9", "S10", "S11", "S12");
        MyDSRFragment f = openList();
        add(f, false, "Local Call");
        // The pending local row comes first, then ten server rows newest first, S12 down to S3,
        // which makes 11 items on the first page.
        assertEquals(Arrays.asList("Local Call", "S12", "S11", "S10", "S9", "S8", "S7", "S6", "S5", "S4", "S3"), companies(f));
        assertEquals("Pending", status(row(f, "Local Call")));
        assertEquals("Synced", status(row(f, "S12")));

        // Reaching the last item loads the next page, which appends S2 and S1; "Other Co" never
        // shows.
        f.mBinding.mydsrRecycler.scrollToPosition(10);
        TestSupport.waitUntil(() -> companies(f).size() > 11);
        assertEquals(Arrays.asList("S2", "S1"), companies(f).subList(11, companies(f).size()));

        // Both ends of the range are three days back. Every entry is dated today, so the list
        // turns empty and the recycler is hidden.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        pickDate(f.mBinding.mydsrEdtFromdate, day);
        pickDate(f.mBinding.mydsrEdtTodate, day);
        TestSupport.waitUntil(() -> f.mBinding.mydsrNoRecordFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.mBinding.mydsrRecycler.getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndClosingRestoresIt() throws Exception {
        login("9300000004");
        // Eleven Acme and two Bolt entries; Bolt 2 is the newest on the server.
        serverEntries(null, "Acme 1", "Acme 2", "Acme 3", "Acme 4", "Acme 5", "Acme 6", "Acme 7", "Acme 8", "Acme 9",
                "Acme 10", "Acme 11", "Bolt 1", "Bolt 2");
        MyDSRFragment f = openList();
        add(f, false, "Acme Local");
        SearchView search = f.mSearchView;
        search.findViewById(R.id.search_button).performClick();
        // The lowercase query still matches "Acme", and the first page again has 11 items: the
        // local row plus Acme 11 down to Acme 2.
        search.setQuery("acme", true);
        TestSupport.waitUntil(() -> companies(f).size() == 11 && !companies(f).contains("Bolt 2"));
        f.mBinding.mydsrRecycler.scrollToPosition(10);
        // Scrolling down loads the rest of the matches, so Acme 1 is appended and no Bolt row
        // appears.
        TestSupport.waitUntil(() -> companies(f).size() > 11);
        assertEquals(Arrays.asList("Acme Local", "Acme 11", "Acme 10", "Acme 9", "Acme 8", "Acme 7", "Acme 6", "Acme 5", "Acme 4",
                "Acme 3", "Acme 2", "Acme 1"), companies(f));

        View close = search.findViewById(R.id.search_close_btn);
        // SearchView's close button first clears a non-empty query and stays visible. Only a click
        // on an empty query closes the search, which brings back the unfiltered list.
        close.performClick();
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        TestSupport.waitUntil(() -> companies(f).contains("Bolt 2"));
        // The unfiltered list again starts with the pending row, then the newest server rows: Bolt
        // 2, Bolt 1, Acme 11.
        assertEquals(Arrays.asList("Acme Local", "Bolt 2", "Bolt 1", "Acme 11"), companies(f).subList(0, 4));
    }

    @Test
    public void shareSendsTheSyncedRowsAsText() throws Exception {
        login("9300000005");
        serverEntries(null, "Synced Co");
        MyDSRFragment f = openList();
        // One synced server entry and one pending local entry are listed, but the shared text
        // below carries only the synced one.
        add(f, false, "Pending Co");
        assertTrue(menu().findItem(R.id.action_share).isVisible());
        menu().performIdentifierAction(R.id.action_share, 0);
        // The started activity is a chooser; the send intent itself travels in its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My DSR", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String today = CM.getCurrentDate("dd MMM yyyy");
        // Entry (1) comes from serverEntries with i = 0, so its time 08:00:00 reads "08:00 AM";
        // "Pending Co" is left out.
        assertEquals("DSR For: " + today + " \n\n  (1) visit | " + today + " 08:00 AM | Synced Co | Meera | Buyer | meera@shop.in | 9800000000 | Open\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void delete(MyDSRFragment f, int position) {
        // Deleting asks for confirmation first; the row is removed only after the dialog's
        // positive button is pressed.
        row(f, position).findViewById(R.id.row_delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
    }

    private List<String> table() {
        List<String> out = new ArrayList<>();
        // Reads the local table directly, so checks do not depend on what the adapter shows.
        for (MyDSRLocalModel m : new Tbl_DSREntries(dashboard).SelectAllList(0)) out.add(m.getCompanyName());
        return out;
    }

    @Test
    public void editAPendingEntryThenDeleteEntriesAfterConfirming() throws Exception {
        login("9300000006");
        MyDSRFragment f = openList();
        add(f, false, "Call A");
        add(f, false, "Call B");
        add(f, false, "Call C");

        // Editing a pending row opens the add screen filled with that row's values.
        row(f, "Call B").findViewById(R.id.row_edit_btn).performClick();
        Intent request = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        MyDsrAddActivity edit = (MyDsrAddActivity) TestSupport.next(dashboard);
        assertEquals("Call B", ((EditText) edit.findViewById(R.id.dsr_comp_name_edt)).getText().toString());
        fillAndSubmit(edit, request, false, "Call B2");
        // Resubmitting under a new name replaces the row instead of adding one: the table still
        // holds three companies.
        assertEquals(new HashSet<>(Arrays.asList("Call A", "Call B2", "Call C")), new HashSet<>(table()));
        assertEquals(new HashSet<>(table()), new HashSet<>(companies(f)));

        String first = companies(f).get(0), second = companies(f).get(1);
        // Position 0 is deleted twice because the first delete moves the next row up. One row is
        // left, and the list and table agree in order.
        delete(f, 0);
        delete(f, 0);
        assertEquals(1, companies(f).size());
        assertFalse(companies(f).contains(first) || companies(f).contains(second));
        assertEquals(companies(f), table());
    }

    @Test
    public void detailShowsTheEntryAndItsPhoto() throws Exception {
        login("9300000007");
        File photo = new File(dashboard.getCacheDir(), "shop.jpg");
        // A 30-pixel JPEG in the cache directory is uploaded as the entry's photo part.
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        serverEntries(photo, "Photo Co");
        // Opens My DSR from the navigation drawer instead of the Dashboard tile.
        MyDSRFragment f = openList(() -> ((NavigationView) dashboard.findViewById(R.id.navigationview)).getMenu()
                .performIdentifierAction(R.id.nav_mydsr, 0));
        // Tapping a row opens its detail screen, titled with the company and showing every field
        // of the entry.
        row(f, "Photo Co").performClick();
        MyDsrDetailActivity detail = (MyDsrDetailActivity) TestSupport.next(dashboard);
        assertEquals("Photo Co", detail.getSupportActionBar().getTitle());
        assertTrue(TestSupport.texts(detail.findViewById(R.id.activity_my_dsr_detail)).containsAll(Arrays.asList(
                "Photo Co", "Meera", "Buyer", "meera@shop.in", "9800000000", "Wants samples", "Open")));
        // Once Glide has loaded the photo, the progress indicator is hidden.
        TestSupport.waitUntil(() -> loaded(detail.findViewById(R.id.mydsr_iv)));
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
    }
}
