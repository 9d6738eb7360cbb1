/*
 * Robolectric tests for the My Task screens opened from the dashboard tile. They add tasks through
 * the add screen, optionally with a camera photo and a picked date, and pass the result back to
 * the dashboard. They then check the list adapter's data, the rendered row texts and the stored
 * rows in Tbl_TaskEntries. openList logs in and sets the dashboard field that every other helper
 * reads, so it must run first in each test. rows(count) also serves as the wait point: it blocks
 * until the list holds exactly count items.
 */
package com.galtevo.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galtevo.R;
import com.galtevo.TestSupport;
import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.fragment.MyTaskFragment;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.utils.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Task from the Dashboard tile: add tasks (with a camera photo), list them beside the server's,
 * open one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTaskTest {

    private DashboardActivity dashboard;

    private void openList(String mobile) {
        dashboard = TestSupport.loginToDashboard(mobile, "Tara");
        dashboard.findViewById(R.id.dashboard_lnr_my_task).performClick();
        // A newly logged-in user has no tasks, so the visible no-record view marks the list as
        // loaded.
        TestSupport.waitUntil(() -> dashboard.findViewById(R.id.mytask_no_record_found) != null
                && dashboard.findViewById(R.id.mytask_no_record_found).getVisibility() == View.VISIBLE);
    }

    private List<MyTaskLocalModel> rows(int count) {
        RecyclerView list = dashboard.findViewById(R.id.mytask_recycler);
        // Polls until the adapter holds exactly count items, then returns the adapter's own task
        // list, in display order.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count);
        return ((MyTaskFragment.AdapterTask) list.getAdapter()).getData();
    }

    private static Calendar yesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c;
    }

    private static void pick(View dateField, Calendar day) {
        dateField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker to the given day and confirms with OK, which writes the date into the
        // clicked field.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
    }

    private MyTaskAddActivity openAdd() {
        dashboard.findViewById(R.id.mytask_btn_addfloating).performClick();
        return (MyTaskAddActivity) TestSupport.next(dashboard);
    }

    /** Fills and submits the add screen (a camera photo when photo), and hands its result to the list. */
    private void addTask(String name, boolean photo, Calendar day) throws Exception {
        MyTaskAddActivity add = openAdd();
        ((EditText) add.findViewById(R.id.taskname_edt)).setText(name);
        ((EditText) add.findViewById(R.id.taskdesc_edt)).setText(name + " notes");
        ((EditText) add.findViewById(R.id.addmytask_clientname_edt)).setText("Acme");
        ((EditText) add.findViewById(R.id.clientremarks_edt)).setText("Call first");
        // A null day keeps the screen's default date, which the edit test shows to be today.
        if (day != null) {
            pick(add.findViewById(R.id.addmytask_date_edt), day);
        }
        if (photo) {
            add.findViewById(R.id.addmytask_img_camera).performClick();
            Intent capture = shadowOf(add).getNextStartedActivity();
            Uri asked = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // content://com.galtevo.provider/external/...
            // Writes a real 8×8 JPEG at the requested path, so the screen finds an image once the
            // camera reports OK.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(Environment.getExternalStorageDirectory(), asked.getPath().substring("/external/".length())));
            shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
            // After the camera result, the screen starts a crop request; OK with an empty intent
            // accepts it.
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        }
        add.findViewById(R.id.addmytask_submit_button).performClick();
        assertTrue(add.isFinishing());
        // Passes the add screen's result code back to the dashboard, using the add screen's intent
        // as the request, so the list refreshes.
        shadowOf(dashboard).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
    }

    @Test
    public void addedTasksAreListedAsPendingForTheirDatesAndAnEmptyNameSavesNothing() throws Exception {
        openList("9100000051");
        addTask("Visit depot", true, null);
        addTask("Send quote", false, yesterday());
        // The default range covers only today, so the task dated yesterday is not listed yet.
        assertEquals("Visit depot", rows(1).get(0).getTaskName());

        pick(dashboard.findViewById(R.id.mytask_edt_fromdate), yesterday());
        // Once the from-date is moved to yesterday, both tasks are listed, today's first.
        List<MyTaskLocalModel> tasks = rows(2);
        String today = CM.getCurrentDate("dd MMM yyyy");
        String before = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(yesterday().getTime());
        List<String> shown = TestSupport.texts(dashboard.findViewById(R.id.mytask_recycler));
        // Each row renders five texts: name, notes, Open, a date-and-more field and Pending.
        // Positions 3 and 8 are the two date fields, so they are taken from the list itself and
        // checked by prefix below.
        assertEquals(List.of("Visit depot", "Visit depot notes", "Open", shown.get(3), "Pending",
                "Send quote", "Send quote notes", "Open", shown.get(8), "Pending"), shown);
        assertTrue(shown.get(3).startsWith(today + " | ") && shown.get(8).startsWith(before + " | "));
        // The photo task stores a local image path whose file is not empty.
        assertTrue(new File(tasks.get(0).getImageUrl()).length() > 0);

        MyTaskAddActivity add = openAdd();
        add.findViewById(R.id.addmytask_submit_button).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.taskname_edt)).getError());
        assertFalse(add.isFinishing());
        // The refused empty-name submit keeps the screen open and leaves the count of unsynced
        // tasks (status 0) at two.
        assertEquals(2, new Tbl_TaskEntries(add).GetTaskSyncCount(0));
    }

    private View rowOf(String name, int count) {
        List<String> names = new ArrayList<>();
        for (MyTaskLocalModel task : rows(count)) {
            names.add(task.getTaskName());
        }
        RecyclerView list = dashboard.findViewById(R.id.mytask_recycler);
        // Uses the adapter order to find the row's position. If the name is missing, indexOf gives
        // -1 and no view holder is found.
        return list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView;
    }

    @Test
    public void aPendingTaskEditsInPlaceAndAnotherIsDeletedAfterConfirming() throws Exception {
        openList("9100000053");
        addTask("Task A", false, null);
        addTask("Task B", false, null);
        rowOf("Task A", 2).findViewById(R.id.row_edit_btn).performClick();
        MyTaskAddActivity edit = (MyTaskAddActivity) TestSupport.next(dashboard);
        // The edit screen is filled from the stored task, with the date shown as dd MMM yyyy.
        assertEquals(List.of("Task A", "Task A notes", "Acme", "Call first", CM.getCurrentDate("dd MMM yyyy")),
                List.of(edit.mBinding.tasknameEdt.getText().toString(), edit.mBinding.taskdescEdt.getText().toString(),
                        edit.mBinding.addmytaskClientnameEdt.getText().toString(), edit.mBinding.clientremarksEdt.getText().toString(),
                        edit.mBinding.addmytaskDateEdt.getText().toString()));
        edit.mBinding.tasknameEdt.setText("Task C");
        edit.mBinding.taskdescEdt.setText("Changed notes");
        edit.findViewById(R.id.addmytask_submit_button).performClick();
        shadowOf(dashboard).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        TestSupport.waitUntil(() -> TestSupport.texts(dashboard.findViewById(R.id.mytask_recycler)).contains("Changed notes"));
        // Still two unsynced tasks after the edit, so the task was updated in place rather than
        // added again.
        assertEquals(2, new Tbl_TaskEntries(dashboard).GetTaskSyncCount(0));

        rowOf("Task B", 2).findViewById(R.id.row_delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete prompt leaves only the edited task, both in the list and in
        // storage.
        assertEquals("Task C", rows(1).get(0).getTaskName());
        assertEquals("Task C", new Tbl_TaskEntries(dashboard).SelectAllList(0).get(0).getTaskName());
        assertEquals(1, new Tbl_TaskEntries(dashboard).GetTaskSyncCount(0));
    }

    @Test
    public void listShowsServerTasksBesidePendingOnesAndARowOpensItsDetailWithPhoto() throws Exception {
        openList("9100000052");
        addTask("Survey site", true, null);
        rows(1);
        // Goes back to the dashboard, whose pending-count view starts the upload when clicked.
        dashboard.setNavigationItemSelected(0);
        TestSupport.waitUntil(() -> dashboard.findViewById(R.id.dashboard_upload) != null);
        dashboard.findViewById(R.id.dashboard_upload).performClick();
        // The upload is done once no task with sync status 0 remains.
        TestSupport.waitUntil(() -> new Tbl_TaskEntries(dashboard).GetTaskSyncCount(0) == 0);

        dashboard.findViewById(R.id.dashboard_lnr_my_task).performClick();
        TestSupport.waitUntil(() -> dashboard.findViewById(R.id.mytask_recycler) != null);
        assertEquals("Survey site", rows(1).get(0).getTaskName());
        addTask("Pending call", false, null);
        List<MyTaskLocalModel> tasks = rows(2);
        assertEquals("Pending call", tasks.get(0).getTaskName());
        // The uploaded task now comes back from the server with sync status -1 and an image URL
        // under the server's files/ path. The new pending task sorts ahead of it.
        assertEquals(-1, tasks.get(1).getIsSync());
        assertTrue(tasks.get(1).getImageUrl().startsWith(TestSupport.SERVER.baseUrl() + "files/"));
        List<String> shown = TestSupport.texts(dashboard.findViewById(R.id.mytask_recycler));
        // Five texts per row, so index 4 is the first row's status and index 9 the second row's.
        assertEquals("Pending", shown.get(4));
        assertEquals("Synced", shown.get(9));
        View synced = ((RecyclerView) dashboard.findViewById(R.id.mytask_recycler)).findViewHolderForAdapterPosition(1).itemView;
        // Synced rows hide their edit and delete buttons, so only pending tasks can be changed.
        assertEquals(List.of(View.GONE, View.GONE), List.of(synced.findViewById(R.id.row_edit_btn).getVisibility(),
                synced.findViewById(R.id.row_delete_btn).getVisibility()));

        RecyclerView list = dashboard.findViewById(R.id.mytask_recycler);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MyTaskDetailActivity detail = (MyTaskDetailActivity) TestSupport.next(dashboard);
        assertEquals("Survey site", detail.getSupportActionBar().getTitle());
        assertEquals(List.of("Survey site", "Survey site notes", "Acme", "Call first", "Open"),
                List.of(detail.mBinding.mtdetailTxtTaskName.getText().toString(), detail.mBinding.mtdeatilTxtTaskDesc.getText().toString(),
                        detail.mBinding.mtdetailTxtClientName.getText().toString(), detail.mBinding.mtdetailTxtClientRemark.getText().toString(),
                        detail.mBinding.mtdeatilTxtStatus.getText().toString()));
        // Once the progress view is hidden, the photo has been loaded: the image view holds a
        // transition drawable whose second layer is Glide's bitmap drawable.
        TestSupport.waitUntil(() -> detail.mBinding.progress.getVisibility() == View.GONE);
        Drawable photo = ((ImageView) detail.findViewById(R.id.mytask_iv)).getDrawable();
        assertTrue(((TransitionDrawable) photo).getDrawable(1) instanceof GlideBitmapDrawable);
    }
}
