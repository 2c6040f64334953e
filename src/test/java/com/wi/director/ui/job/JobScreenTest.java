/*
 * Tests the job screen's tabs, menus and checklist against the stub server, on the job opened from
 * the signed-in user's list before each test. Each test drives a tab, a menu item or field rows,
 * then checks what is shown and what the server stored. The server is read through the app's own
 * clients on a worker thread, or directly through the stub server's state. The helpers find a view
 * by its text, climb to the clickable, long-clickable or InputView ancestor, act on it and settle.
 * A nested ContentProvider serves registered files by name for the document-attach test.
 */
package com.wi.director.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.jobs.ExecutionSnippet;
import app.jobs.FieldExecutionData;
import app.jobs.JobFetchResult;
import app.jobs.StepExecutionData;
import app.mapping.RequestFactory;
import app.message.Message2;
import app.model.ExecutionData;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.persistence.DirectorContentProvider;
import com.wi.director.ui.inputs.InputView;
import com.wi.director.ui.media.ImageViewingActivity;
import endpoints.DefaultEndpointProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import metadata.MetadataEntry;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.DocumentStore;
import stubserver.ReportsService;

/** Ann's jobs on the job screen of "Line 2 start-of-shift check", opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobScreenTest {
    private AppDriver app;
    /**
     * Set before each test; the field-filling test points it at a new job screen after relaunching
     * the app.
     */
    private BaseExecutionActivity screen;

    @Before
    public void openJob() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Line 2 start-of-shift check");
        screen = (BaseExecutionActivity) AppDriver.follow(list);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void peopleListsAnnAndAddsBobAsOperator() throws Exception {
        // tab taps the tab's icon and returns the root view of the fragment of that class.
        View people = tab("People", PeopleFragment.class);
        assertTexts(people, "Owner", "Ann Archer");
        tap(people, "Assign role");
        // The role is picked from the list of the latest AlertDialog, then the user from the
        // people page's filtered results.
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "Operator");
        pick(people.findViewById(R.id.filtered_result_list), "Bob Baker");
        assertTexts(people, "Ann Archer", "Operator", "Bob Baker");
        // Checked on the stub server's state: the user's id is among the job's members in that
        // role.
        assertTrue(app.server.server.getState().jobs().membersInRole(screen.getJobId(), "role-operator").contains("user-bob"));
    }

    @Test
    public void historyShowsTheJobsEvents() throws Exception {
        // Before any change the history is empty; changing a property below adds the event.
        assertTexts(tab("History", JobHistoryFragment.class), "No history yet");
        Activity properties = openProperties();
        AppDriver.click(properties, "Select an option");
        AppDriver.click(properties, "Line 3");
        properties.onBackPressed();
        AppDriver.settle();
        assertTexts(tab("History", JobHistoryFragment.class), "Ann Archer - ann@example.com", "Changed the job's properties");
    }

    @Test
    public void documentsAreAttachedListedAndOpened() throws Exception {
        // Both files are written to the app's cache dir; add registers each name with its mime
        // type and returns the file, so it can be opened for writing in one expression.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(Files.add(new File(dir, "gauge.png"), "image/png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(Files.add(new File(dir, "manual.pdf"), "application/pdf"))) {
            out.write(onePagePdf());
        }
        Robolectric.buildContentProvider(Files.class).create("test.files");
        View documents = tab("Documents", DocumentsFragment.class);
        for (String name : new String[] {"gauge.png", "manual.pdf"}) {
            tap(documents, "Attach document"); // the system's file picker hands back the file
            Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The URI's last path segment is the name that the provider looks the file up by.
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.files/" + name)));
            AppDriver.settle();
        }
        assertTexts(documents, "gauge.png", "manual.pdf");
        // Read from the server, so both attachments must have been uploaded.
        assertEquals(2, fetchJob().getDocumentsSize());
        ListView list = documents.findViewById(R.id.docsList);
        // The image row opens the image viewer and the PDF row opens the PDF viewer, which shows
        // the file's name.
        pick(list, "gauge.png");
        assertEquals(ImageViewingActivity.class, AppDriver.follow(screen).getClass());
        pick(list, "manual.pdf");
        Activity pdf = AppDriver.follow(screen);
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        assertTexts(pdf.getWindow().getDecorView(), "manual.pdf");
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_remove_doc).getVisibility()); // Ann's Owner role removes documents
    }

    @Test
    public void chatMentionsAJobRole() throws Exception {
        View chat = tab("Chat", ChatFragment.class);
        ((EditText) chat.findViewById(R.id.sendBox)).setText("Check the guard @Operator");
        // The @Operator mention is sent with the text.
        chat.findViewById(R.id.actionSend).performClick();
        AppDriver.settle();
        String jobId = screen.getJobId();
        // Reads the job's messages from the stub server's url and takes the first.
        Message2 sent = (Message2) Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newConfigClient(app.server.url).getMessages(jobId, 0, null).messages).get().get(0);
        // The mention becomes a structured link whose id is the role's id.
        assertEquals("role-operator", sent.structuredBody.links.values().iterator().next().id);
    }

    @Test
    public void propertiesAreEditedAndSaved() throws Exception {
        Activity properties = openProperties();
        AppDriver.click(properties, "Select an option");
        AppDriver.click(properties, "Line 3");
        EditText workOrder = properties.findViewById(R.id.tv_user_input);
        // The field is focused first, as it would be when the user taps it before typing.
        workOrder.requestFocus();
        workOrder.setText("WO-1234");
        AppDriver.settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing)); // no "Please wait" left over the fields
        // Back leaves the properties screen; the values are then read back from the server by
        // metadata id.
        properties.onBackPressed();
        AppDriver.settle();
        Map<String, MetadataEntry> saved = fetchJob().getMetadataById();
        assertEquals("Line 3", saved.get("md-line").getValue().getListValue());
        assertEquals("WO-1234", saved.get("md-order").getValue().getText());
        // Reopening the properties must show the saved values.
        assertTexts(openProperties().getWindow().getDecorView(), "Line 3", "WO-1234");
    }

    @Test
    public void reportIsSent() throws Exception {
        // The report menu item opens the report dialog.
        shadowOf(screen).clickMenuItem(R.id.menu_execution_report);
        AppDriver.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) dialog.findViewById(R.id.jobLog)).isChecked()); // opens with the sections chosen, Send on
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Unticks all seven section boxes, then ticks only the job properties, so Send is checked
        // off with none and on again with one.
        for (int id : new int[] {R.id.templateAndStepMetadata, R.id.jobProperties, R.id.startFinishTime, R.id.jobSteps,
                R.id.jobLog, R.id.jobParticipants, R.id.appendix}) {
            ((CheckBox) dialog.findViewById(id)).setChecked(false);
        }
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled()); // no section chosen: Send is off
        ((CheckBox) dialog.findViewById(R.id.jobProperties)).setChecked(true);
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // With only the properties section left, the stub's reports service must record this job
        // with showParams as "true".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        List<Map<String, String>> sent = app.server.server.getState().service(ReportsService.class).sentReports();
        assertEquals(screen.getJobId(), sent.get(0).get("jobId"));
        assertEquals("true", sent.get(0).get("showParams"));
        assertTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report sent");
    }

    @Test
    public void chatAttachesARecordingAndAPhotoThatReachTheServer() throws Exception {
        // Granted up front, so attaching needs no permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        View chat = tab("Chat", ChatFragment.class);
        // Audio starts the recorder for a result; the test starts that screen itself from the
        // recorded intent.
        Intent record = attach(chat, "Audio");
        Activity recorder = AppDriver.start(record);
        // The first tap on the icon starts recording and the second tap below stops it.
        recorder.findViewById(R.id.icon).performClick();
        AppDriver.settle();
        // The extra "1" holds the path where the recorder's file goes; 2048 zero bytes are written
        // there as the recording.
        try (FileOutputStream out = new FileOutputStream(record.getStringExtra("1"))) {
            out.write(new byte[2048]); // the microphone's recording
        }
        recorder.findViewById(R.id.icon).performClick();
        AppDriver.settle();
        // The recorder's result code and intent are handed to the job screen as the system would
        // deliver them.
        shadowOf(screen).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        AppDriver.settle();
        Intent camera = attach(chat, "Take photo"); // the system camera writes the picture to its output
        // DirectorContentProvider.getFile gives the file behind the EXTRA_OUTPUT URI.
        try (FileOutputStream out = new FileOutputStream(DirectorContentProvider.getFile(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data: the picture is read from the output file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.settle();
        // After the photo the screen starts a review screen; its save result is handed back the
        // same way.
        Intent review = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity viewer = AppDriver.start(review);
        viewer.findViewById(R.id.tv_bottom_action_save).performClick();
        AppDriver.settle();
        shadowOf(screen).receiveResult(review, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        AppDriver.settle();
        List<String> uploaded = new ArrayList<>(); // the files of the job's chat lines that reached the server
        String jobId = screen.getJobId();
        for (Object message : Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newConfigClient(app.server.url).getMessages(jobId, 0, null).messages).get()) {
            // Messages without documents are skipped.
            for (Object document : ((Message2) message).isSetDocuments() ? ((Message2) message).documents : List.of()) {
                DocumentStore.Document file = app.server.server.getState().documents.get(((app.document.Document) document).id);
                // Only documents whose content reached the server are counted; the expected order
                // is the recording first, then the photo.
                if (file.content != null) uploaded.add(file.mimeType);
            }
        }
        assertEquals(List.of("audio/mp3", "image/jpeg"), uploaded);
    }

    /**
     * A step's fields on the checklist: the required Pressure keeps its step from being done until
     * it has a value, its range is checked on the input, a field and a step are marked N/A, a
     * photo and a signature are taken; all of it reaches the server and shows when the job is
     * opened again. The Yes/No, answered No, is answered Yes once its N/A is lifted.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void stepFieldsAreFilledCheckedMarkedNaAndReachTheServer() throws Exception {
        // Needed for the Panel photo field's Capture below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(screen, "Daily line check");
        AppDriver.click(screen, "Before start");
        // Tapping the step with its required Pressure still empty does not complete it and shows
        // this toast.
        AppDriver.click(screen, "Read the pressure");
        assertEquals("Pressure has no value", ShadowToast.getTextOfLatestToast());
        EditText pressure = field("Pressure between 1.0 and 6.0 bar *").findViewById(R.id.tv_user_input);
        // 6.5 is above the maximum of 6.0 and shows the range message; 4.5 is inside the range.
        pressure.setText("6.5");
        assertTexts(field("Pressure between 1.0 and 6.0 bar *"), "Must be between 1.0 and 6.0 ");
        pressure.setText("4.5");
        // Answered No first, so that Yes can be answered below once N/A is lifted.
        AppDriver.click(screen, "No");
        for (String choice : List.of("Mark N/A", "Unmark N/A")) { // once its lock is lifted, the Yes/No row shows its buttons again
            field("Guard closed *").performLongClick();
            AppDriver.clickInDialog(choice);
        }
        AppDriver.click(screen, "Yes");
        // The second tap completes the step now that Pressure has a value.
        AppDriver.click(screen, "Read the pressure");
        assertFalse(pressure.isFocusable()); // done: its field is locked
        // Shift is marked N/A, then its whole step, found by climbing to the long-clickable row.
        field("Shift").performLongClick();
        AppDriver.clickInDialog("Mark N/A");
        assertTrue(AppDriver.find(field("Shift"), "Early") == null); // N/A: its field is locked, no choices to tick
        View shiftStep = AppDriver.find(screen.getWindow().getDecorView(), "Choose the shift");
        while (!shiftStep.isLongClickable()) shiftStep = (View) shiftStep.getParent();
        shiftStep.performLongClick();
        AppDriver.clickInDialog("Mark N/A");
        // Back leaves the Before start level; the remaining fields are on the level above.
        screen.onBackPressed();
        AppDriver.settle();

        tap(field("Panel photo"), "Capture"); // the camera writes the picture to its output
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(DirectorContentProvider.getFile(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.settle();
        ((EditText) field("Notes").findViewById(R.id.tv_user_input)).setText("Panel clean"); // a text field under the template
        AppDriver.settle();
        // Sign starts the signature screen for a result; a stroke is drawn, accepted and handed
        // back.
        tap(field("Signature"), "Sign");
        Intent sign = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity signature = AppDriver.start(sign);
        View drawing = signature.findViewById(R.id.drawingView);
        // A stroke from (5, 5) down to (30, 20) up, 10 ms apart.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 30, 20, 0));
        signature.findViewById(R.id.dialog_accept).performClick();
        AppDriver.settle();
        shadowOf(screen).receiveResult(sign, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        AppDriver.settle();

        String jobId = screen.getJobId();
        List<String> steps = new ArrayList<>(); // what the server has: the steps done and N/A, each field's last value
        Map<String, Object> fields = new HashMap<>();
        for (Object item : Executors.newSingleThreadExecutor().submit(() -> RequestFactory
                .newCallbackClient(DefaultEndpointProvider.getInstance().getJobsUrl(), null).getData(jobId, 0, null).snippets).get()) {
            StepExecutionData step = ((ExecutionSnippet) item).getStep();
            // A step adds "done", "NA" or both; the expected list is one completed step and one
            // N/A step, in snippet order.
            if (step.isComplete) steps.add("done");
            if (step.isNotApplicable) steps.add("NA");
            for (FieldExecutionData data : step.fieldExecutionData != null ? step.fieldExecutionData : List.<FieldExecutionData>of()) {
                // N/A fields are stored as "NA" and others by their data; a later snippet
                // overwrites an earlier value for the same field.
                fields.put(data.fieldId, data.isNotApplicable ? "NA" : data.execData);
            }
        }
        assertEquals(List.of("done", "NA"), steps);
        assertTrue(((ExecutionData) fields.get("tpl-line-check:v3/1.1#1")).getBooleanValue());
        assertEquals(4.5, ((ExecutionData) fields.get("tpl-line-check:v3/1.2#1")).getNumberValue().getValue(), 0);
        assertEquals("NA", fields.get("tpl-line-check:v3/1.3#1"));
        // The photo value lists document ids; the first one is taken.
        String photo = ((ExecutionData) fields.get("tpl-line-check:v3/2#1")).getPhotoValue().getValues().get(0);
        assertEquals("Panel clean", ((ExecutionData) fields.get("tpl-line-check:v3/2#2")).getTextValue());
        String signed = (String) ((ExecutionData) fields.get("tpl-line-check:v3/2#3")).getFieldValue();
        // Both the photo and the signature must have content on the stub server.
        for (String document : List.of(photo, signed)) {
            assertTrue(document, app.server.server.getState().documents.get(document).content.length > 0);
        }
        byte[] jpeg = app.server.server.getState().documents.get(signed).content;
        // Pixel (1, 1) lies off the stroke, so it shows the background.
        assertTrue("the signature is drawn on white", Color.red(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(1, 1)) > 200);

        // Two Backs leave the levels and the job screen.
        screen.onBackPressed();
        AppDriver.settle();
        screen.onBackPressed();
        AppDriver.settle();
        // Empties the queue of activities started so far, so that earlier starts are not picked up
        // after the relaunch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        // Relaunching and reopening the job shows what was stored instead of the rows still in
        // memory.
        Activity list = AppDriver.follow(app.launch());
        AppDriver.click(list, "Line 2 start-of-shift check");
        screen = (BaseExecutionActivity) AppDriver.follow(list);
        AppDriver.click(screen, "Daily line check");
        // One photo preview and a shown signature preview.
        assertEquals(1, ((ViewGroup) field("Panel photo").findViewById(R.id.ll_preview_container)).getChildCount());
        assertTrue(field("Signature").findViewById(R.id.fl_preview_container).isShown());
        AppDriver.click(screen, "Before start");
        // On Before start the number and the N/A mark show again.
        assertTexts(screen.getWindow().getDecorView(), "4.5", "Marked N/A");
    }

    /** A field's input on the checklist, by its title. */
    private View field(String title) {
        // Fails with "no" and the title when the text is missing, rather than throwing on a null
        // parent.
        View view = AppDriver.find(screen.getWindow().getDecorView(), title);
        assertTrue("no " + title, view != null);
        while (!(view instanceof InputView)) view = (View) view.getParent();
        return view;
    }

    /** Clicks the tab's icon (its content description) and returns the tab's page. */
    private View tab(String name, Class<? extends Fragment> page) throws Exception {
        // Tab icons are found by their content description.
        AppDriver.byDescription(screen.getWindow().getDecorView(), name).performClick();
        AppDriver.settle();
        // The page is the root view of the first fragment of the given class in the activity's
        // fragment manager; AssertionError if none exists.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + name + " tab");
    }

    /** Picks the kind on the chat's attach menu; returns the capture screen's intent that it starts. */
    private Intent attach(View chat, String kind) throws Exception {
        // The attach button opens the menu whose item is picked by name.
        chat.findViewById(R.id.attach).performClick();
        AppDriver.settle();
        AppDriver.clickInDialog(kind);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private Activity openProperties() throws Exception {
        // The properties menu item starts the properties screen, which follow returns.
        shadowOf(screen).clickMenuItem(R.id.menu_execution_properties);
        AppDriver.settle();
        return AppDriver.follow(screen);
    }

    /** The job as the server has it now (the app's own jobs client, as Ann). */
    private app.jobs.JobModular fetchJob() throws Exception {
        String jobId = screen.getJobId();
        // fetch takes a list of job ids and returns results keyed by id; only this job is asked
        // for.
        return Executors.newSingleThreadExecutor().submit(() -> ((JobFetchResult) RequestFactory
                .newCallbackClient(DefaultEndpointProvider.getInstance().getJobsUrl(), null)
                .fetch(null, new ArrayList<>(List.of(jobId))).get(jobId)).getJob()).get();
    }

    private static void tap(View root, String text) throws Exception {
        View view = AppDriver.find(root, text);
        assertTrue("no " + text, view != null);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppDriver.settle();
    }

    /** Taps the list's row that shows the text. */
    private static void pick(ListView list, String text) throws Exception {
        // Each row is built with getView and no recycled view, so rows count even if they are not
        // laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.find(row, text) != null) {
                // The position is passed as both position and id.
                list.performItemClick(row, i, i);
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void assertTexts(View root, String... expected) {
        // Only presence is checked, not order, and each missing text fails with its own message.
        for (String text : expected) {
            assertTrue(text + " not shown", AppDriver.find(root, text) != null);
        }
    }

    /** A one-page PDF with a correct cross-reference table. */
    private static byte[] onePagePdf() {
        // Three objects: the catalog, the page tree with one kid, and a 100 by 100 page.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 100] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Each object's byte offset is recorded before it is written; the first is 9, the
            // length of "%PDF-1.4\n".
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The xref section lists objects 0 to 3; entry 0 is the free head with generation 65535.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        // Each entry is exactly 20 bytes: a 10-digit offset, a space, generation 00000, a space,
        // "n", a space and a newline.
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        // ISO-8859-1 maps one char to one byte, so the string offsets are byte offsets.
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Stands in for the app that the system's file picker hands the file from. */
    public static class Files extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance while the test registers files
         * through add; both maps are keyed by file name.
         */
        private static final Map<String, File> files = new HashMap<>();
        private static final Map<String, String> types = new HashMap<>();

        static File add(File file, String type) {
            files.put(file.getName(), file);
            types.put(file.getName(), type);
            return file;
        }

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only names registered through add can be queried; the cursor has one row with the
            // display name and size.
            File file = files.get(uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        /**
         * The mime type given to add for that name, or null for an unknown name.
         */
        @Override public String getType(Uri uri) { return types.get(uri.getLastPathSegment()); }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only, since the picker's result is only read.
            return ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Writes are not served: insert returns null, and delete and update return 0.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
