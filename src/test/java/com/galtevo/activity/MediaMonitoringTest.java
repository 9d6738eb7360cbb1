/*
 * Robolectric tests that drive the media-monitoring screens from a logged-in dashboard and check
 * what ends up stored and listed. A test opens the list through its dashboard tile. It then starts
 * the add screen and attaches photos, audio or a video by answering the camera, crop,
 * recording-dialog and video-capture requests by hand. save() passes the add screen's result back
 * to the dashboard so the list reloads. Checks read the stored entries through
 * Tbl_MediaMonitorEntries and the rendered rows through rows(). Every helper reads the dashboard
 * field, so each test must call TestSupport.loginToDashboard first. pending() seeds unsynced
 * entries straight through MediaMonitorHelper, skipping the add screen.
 */
package com.galtevo.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.databinding.FragDashboardBinding;
import com.galtevo.databinding.FragMediaMonitoringBinding;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorHelper;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media monitoring from the Dashboard: list, add with photos, audio or video, edit, detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MediaMonitoringTest {

    /**
     * Set by each test's login call and used by every helper, so it is null until a test assigns
     * it.
     */
    private DashboardActivity dashboard;

    /** Opens the list from its Dashboard tile. */
    private void openList() {
        // At this point frame_container still holds the dashboard tiles; the click swaps in the
        // list, and awaitLoad waits for its loading dialog to close.
        FragDashboardBinding tiles = DataBindingUtil.getBinding(content().getView());
        tiles.dashboardLnrMediaMonitoring.performClick();
        awaitLoad();
    }

    private Fragment content() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private FragMediaMonitoringBinding list() {
        return DataBindingUtil.getBinding(content().getView());
    }

    private void awaitLoad() {
        // Runs the main looper's queued work first, then polls until the latest dialog stops
        // showing; getLatestDialog is dereferenced directly, so some dialog must have been shown
        // before this is called.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The texts of each row on the list. */
    private List<String> rows() {
        // getChildCount counts only the row views that are attached, which is why the class runs
        // with a 1200dp-tall screen: every row in these tests fits and is attached.
        RecyclerView recycler = list().mediamonitorRecycler;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Joins all texts of a row with spaces, so a check can match a client name and a
            // status word with contains.
            out.add(String.join(" ", TestSupport.texts(recycler.getChildAt(i))));
        }
        return out;
    }

    private MediaMonitorAddActivity openAdd(String client) {
        // The floating button starts the add screen; TestSupport.next returns the activity it
        // started.
        list().btnAddFloating.performClick();
        MediaMonitorAddActivity add = (MediaMonitorAddActivity) TestSupport.next(dashboard);
        // The client name is a parameter so a test can pass an empty one and trigger validation,
        // while property and city always get fixed values.
        add.mBinding.clientnameEdt.setText(client);
        add.mBinding.propertynameEdt.setText("Hoarding");
        add.mBinding.cityEdt.setText("Pune");
        return add;
    }

    /** A small JPEG at the given path. */
    private static File write(File file) {
        // Creates the parent folders first, because the camera's output path can point into a
        // directory that does not exist yet.
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (IOException e) {
            // Turns the checked IOException into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
        return file;
    }

    /** The camera writes its photo where it was asked to, the crop returns OK. */
    private void photo(MediaMonitorAddActivity add) {
        add.mBinding.mediaMonitorImgCamera.performClick();
        Intent camera = shadowOf(add).getNextStartedActivity();
        // The camera request carries the target Uri in EXTRA_OUTPUT. Only its path after the
        // /external/ prefix is used to locate the file.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // For an output path of /external/a/b.jpg, the substring leaves a/b.jpg, and a real JPEG
        // is written there under external storage so the screen finds an image.
        write(new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length())));
        // A camera that writes to EXTRA_OUTPUT returns no data, hence the null intent.
        shadowOf(add).receiveResult(camera, RESULT_OK, null);
        // The OK camera result makes the screen launch a crop request. It is answered with OK and
        // an empty intent so the cropped photo is kept.
        Intent crop = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(crop, RESULT_OK, new Intent());
    }

    /** Records with the dialog's Record, Stop and Done buttons. */
    private void audio(MediaMonitorAddActivity add) {
        add.mBinding.mediaMonitorImgAudio.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first Record click starts recording and the second stops it; Done then closes the
        // dialog with the clip attached.
        dialog.findViewById(R.id.dialog_record_audio_btn).performClick();
        dialog.findViewById(R.id.dialog_record_audio_btn).performClick();
        dialog.findViewById(R.id.dialog_done_btn).performClick();
    }

    /** The camera app records a clip and hands back its file. */
    private void video(MediaMonitorAddActivity add) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.host";
        camera.activityInfo.name = "camera.host.Video";
        // Registers an activity for ACTION_VIDEO_CAPTURE, so a handler lookup on this intent finds
        // one.
        shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        add.mBinding.mediaMonitorImgVideo.performClick();
        Intent request = shadowOf(add).getNextStartedActivity();
        // The request caps the clip at 8 × 1024 × 1024 = 8388608 bytes.
        assertEquals(8L * 1024 * 1024, request.getLongExtra(MediaStore.EXTRA_SIZE_LIMIT, 0));
        // The clip file holds JPEG bytes under a .3gp name; later checks look only at its path and
        // MIME type.
        File clip = write(new File(Environment.getExternalStorageDirectory(), "DCIM/clip.3gp"));
        shadowOf(add).receiveResult(request, RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
    }

    /** Saves, and hands the add screen's result back to the list, which reloads. */
    private void save(MediaMonitorAddActivity add) {
        add.mBinding.addmediaSubmitButton.performClick();
        // A valid save finishes the add screen; a refused one leaves it open, as the validation
        // test asserts.
        assertTrue(add.isFinishing());
        // The add screen's own intent stands for the original request, so the dashboard receives
        // the result code the add screen set.
        shadowOf(dashboard).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        awaitLoad();
    }

    private MediaMonitorLocalModel saved(String client) {
        // SelectAllList(0) returns null, not an empty list, when nothing is stored (the refusal
        // test asserts this), so this loop needs at least one saved row. Returns the first entry
        // whose client name matches, or null if none does.
        for (MediaMonitorLocalModel m : new Tbl_MediaMonitorEntries(dashboard).SelectAllList(0)) {
            if (client.equals(m.getClientName())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void entriesWithPhotosAudioOrVideoAreSavedAndListedPending() {
        // Each test logs in with its own mobile number, so entries from different tests are not
        // mixed.
        dashboard = TestSupport.loginToDashboard("9100000001", "Asha");
        openList();
        MediaMonitorAddActivity add = openAdd("Photo Client");
        photo(add);
        // Two photos on one entry are stored in a single media_url field, separated by a comma.
        photo(add);
        save(add);
        add = openAdd("Audio Client");
        // Done while recording ends that recording; Record on the reopened dialog starts a new one.
        add.mBinding.mediaMonitorImgAudio.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_record_audio_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_btn).performClick();
        audio(add);
        save(add);
        add = openAdd("Video Client");
        video(add);
        save(add);

        // Splitting on commas gives one local path per photo: two paths here, and both files must
        // exist.
        String[] photos = saved("Photo Client").getMedia_url().split(",");
        assertEquals(2, photos.length);
        assertTrue(new File(photos[0]).exists() && new File(photos[1]).exists());
        assertEquals("image/jpg", saved("Photo Client").getMediaMimeType());
        assertTrue(saved("Audio Client").getMedia_url().endsWith(".amr"));
        assertEquals("audio/amr", saved("Audio Client").getMediaMimeType());
        assertTrue(saved("Video Client").getMedia_url().endsWith("clip.3gp"));
        assertEquals("video/3gp", saved("Video Client").getMediaMimeType());
        // The three saves (photo, audio, video) give three rows, and none is synced yet, so each
        // row shows Pending.
        assertEquals(3, rows().size());
        for (String row : rows()) {
            assertTrue(row, row.contains("Pending"));
        }
    }

    @Test
    public void missingClientNameAttachmentOrASixthPhotoIsRefused() {
        dashboard = TestSupport.loginToDashboard("9100000002", "Asha");
        openList();
        MediaMonitorAddActivity add = openAdd("");
        // Validation order: with an empty client name, the field gets an error before the
        // attachment is checked.
        add.mBinding.addmediaSubmitButton.performClick();
        assertEquals("Client name is required", add.mBinding.clientnameEdt.getError().toString());

        add.mBinding.clientnameEdt.setText("Client");
        add.mBinding.addmediaSubmitButton.performClick();
        // With a name but no attachment, the screen refuses with a toast instead.
        assertEquals("Kindly select attachment", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 5; i++) {
            photo(add);
        }
        // After five photos, a sixth camera click only shows the limit toast: no camera request is
        // started and the image container keeps five children.
        add.mBinding.mediaMonitorImgCamera.performClick();
        assertEquals(add.getString(R.string.msg_validate_morethanfiveimg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(5, add.mBinding.captureLnrImageContainer.getChildCount());
        assertFalse(add.isFinishing());
        // Nothing passed validation, so the table is still empty.
        assertNull(new Tbl_MediaMonitorEntries(dashboard).SelectAllList(0));
    }

    @Test
    public void editingAPendingEntryUpdatesItsRow() {
        dashboard = TestSupport.loginToDashboard("9100000003", "Asha");
        openList();
        MediaMonitorAddActivity add = openAdd("Old Client");
        photo(add);
        save(add);
        MediaMonitorLocalModel before = saved("Old Client");

        // The list holds only this one entry, so child 0 is its row.
        list().mediamonitorRecycler.getChildAt(0).findViewById(R.id.row_edit_btn).performClick();
        add = (MediaMonitorAddActivity) TestSupport.next(dashboard);
        assertEquals("Old Client", add.mBinding.clientnameEdt.getText().toString());
        assertEquals("Pune", add.mBinding.cityEdt.getText().toString());
        // The edit screen reloads the saved photo, so one thumbnail is shown again.
        assertEquals(1, add.mBinding.captureLnrImageContainer.getChildCount());
        add.mBinding.clientnameEdt.setText("New Client");
        save(add);

        MediaMonitorLocalModel after = saved("New Client");
        // Same autoId and same media paths, and still only one row in the table: the edit updates
        // the existing entry instead of adding another.
        assertEquals(before.getAutoId(), after.getAutoId());
        assertEquals(before.getMedia_url(), after.getMedia_url());
        assertEquals(1, new Tbl_MediaMonitorEntries(dashboard).SelectAllList(0).size());
        assertTrue(rows().get(0).contains("New Client"));
    }

    @Test
    public void deletingAPendingEntryAsksFirstThenTheRemainingRowEditsItself() {
        dashboard = TestSupport.loginToDashboard("9100000006", "Asha");
        // Seeded entries differ only in time of day. The list shows the later one first, so row 0
        // is Gone Client.
        pending("Kept Client", "00:00:01", "image/jpg", "a.jpg");
        pending("Gone Client", "00:00:02", "image/jpg", "b.jpg");
        openList();
        // The first pass answers the delete prompt with Cancel and keeps both rows. The second
        // pass confirms and removes row 0.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            list().mediamonitorRecycler.getChildAt(0).findViewById(R.id.row_delete_btn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            TestSupport.waitUntil(() -> true);
        }
        TestSupport.waitUntil(() -> rows().size() == 1);
        assertTrue(rows().get(0).contains("Kept Client"));
        assertEquals("Kept Client", new Tbl_MediaMonitorEntries(dashboard).SelectAllList(0).get(0).getClientName());
        assertEquals(1, new Tbl_MediaMonitorEntries(dashboard).SelectAllList(0).size());

        // After the delete, the remaining pending row still opens the edit screen, and the change
        // shows in that row.
        list().mediamonitorRecycler.getChildAt(0).findViewById(R.id.row_edit_btn).performClick();
        MediaMonitorAddActivity add = (MediaMonitorAddActivity) TestSupport.next(dashboard);
        assertEquals("Kept Client", add.mBinding.clientnameEdt.getText().toString());
        add.mBinding.clientnameEdt.setText("Edited Client");
        add.mBinding.propertynameEdt.setText("Hoarding");
        save(add);
        assertTrue(rows().get(0).contains("Edited Client"));
    }

    private MediaMonitorDetailActivity openDetail(int row) {
        // Clicking the row body, not a button, opens the detail screen.
        list().mediamonitorRecycler.getChildAt(row).performClick();
        return (MediaMonitorDetailActivity) TestSupport.next(dashboard);
    }

    /** A pending entry as the add screen saves it, at the given time of today. */
    private void pending(String client, String time, String mime, String media) {
        MediaMonitorLocalModel m = new MediaMonitorLocalModel();
        m.setClientName(client);
        // The pattern ends in a space, so a time of 10:00:01 becomes today's date, a space, then
        // 10:00:01, which places the entry inside the list's default date range.
        m.setDate(CM.getCurrentDate("yyyy-MM-dd ") + time);
        m.setMediaMimeType(mime);
        m.setMedia_url(media);
        // is_sync 0 is what makes the row show Pending. The media paths are stored as given and
        // need not exist.
        m.setIs_sync(0);
        new MediaMonitorHelper(dashboard).setData(m);
    }

    @Test
    public void detailPagesPhotosAndPlaysAudioAndVideo() {
        dashboard = TestSupport.loginToDashboard("9100000004", "Asha");
        // Media paths sit in a folder under external storage. The detail checks later match these
        // same path endings in the play intents.
        String dir = Environment.getExternalStorageDirectory() + "/Khushi/";
        pending("Photo Client", "10:00:01", "image/jpg", dir + "a.jpg," + dir + "b.jpg");
        pending("Audio Client", "10:00:02", "audio/amr", dir + "audio_1.amr");
        pending("Video Client", "10:00:03", "video/3gp", dir + "clip.3gp");
        openList();

        // Rows run newest first: video (10:00:03) is row 0, audio row 1, photo row 2.
        MediaMonitorDetailActivity detail = openDetail(2);
        assertEquals(View.VISIBLE, detail.mBinding.mediaMonitorViewpager.getVisibility());
        // Two comma-separated photo paths give a pager with two pages and two indicator dots.
        assertEquals(2, detail.mBinding.imageViewpagerLayout.getAdapter().getCount());
        assertEquals(2, detail.mBinding.mmPagerIndicator.getChildCount());
        detail.mBinding.imageViewpagerLayout.setCurrentItem(1);
        // Moving the pager to page 1 switches the second dot to the selected_dots drawable.
        assertEquals(R.drawable.selected_dots, shadowOf(((ImageView) detail.mBinding.mmPagerIndicator.getChildAt(1)).getDrawable()).getCreatedFromResId());

        for (int row = 0; row < 2; row++) {
            detail = openDetail(row);
            detail.mBinding.mmdIv.performClick();
            // For audio and video, clicking the media icon starts an ACTION_VIEW request. The file
            // is handed over as a content Uri with a generic audio or video type.
            Intent play = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals(row == 0 ? "video/*" : "audio/*", play.getType());
            assertEquals("content", play.getData().getScheme());
            assertTrue(play.getData().getPath().endsWith(row == 0 ? "/Khushi/clip.3gp" : "/Khushi/audio_1.amr"));
        }
    }

    @Test
    public void listShowsTheServerEntriesOfTheDateRangeBesideThePendingOnes() throws IOException {
        dashboard = TestSupport.loginToDashboard("9100000005", "Asha");
        // The member id and token saved at login authorize the direct upload of server entries
        // below.
        String member = (String) CM.getSp(dashboard, CV.SP_USER_MEMBER_ID, "");
        String token = (String) CM.getSp(dashboard, CV.SP_USER_TOKEN_ID, "");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -5);
        // One server entry is dated now and one five days back, relative to this run's clock.
        String json = "{\"MediaMonitorEntries\":[{\"clientName\":\"Today Server\",\"date\":\"" + CM.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                + "\"},{\"clientName\":\"Old Server\",\"date\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime()) + "\"}]}";
        WebServiceClient.getService().setMediaMonitorEntries(member, token, RequestBody.create(MediaType.parse("text/plain"), json)).execute();
        pending("Local Pending", "00:00:01", "image/jpg", "a.jpg");
        openList();
        List<String> rows = rows();
        assertEquals(2, rows.size());
        // With the default range, only the local pending entry and today's server entry are
        // listed, pending first, each labeled with its sync state.
        assertTrue(rows.get(0), rows.get(0).contains("Local Pending") && rows.get(0).contains("Pending"));
        assertTrue(rows.get(1), rows.get(1).contains("Today Server") && rows.get(1).contains("Synced"));

        list().mediamonitorEdtFromdate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Moving the from-date back five days reloads the list, and the older server entry appears
        // last.
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitLoad();
        assertEquals(3, rows().size());
        assertTrue(rows().get(2), rows().get(2).contains("Old Server"));
    }
}
