/*
 * Drives FileStorageActivity under Robolectric against a local CMS stub server. The tests cover
 * listing and downloading CMS files through the bottom sheet, renaming and deleting stored
 * downloads, TV selection and the guided file menu, picking default content from downloads or from
 * a document picker, and starting cloud sign-in. Each test begins with TestState.reset() and a
 * server started on port 0, and tearDown stops that server. Files are seeded by copying them out
 * of the stub stream folder and inserting their download rows directly. Results from background
 * threads arrive on the main looper, so the tests idle it, or poll it with await, before checking
 * views, database rows or toasts.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.MyBottomSheet;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.apiService.DownloadService;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.fragment.DriveGuidedFragment;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class FileStorageActivityTest {
    /**
     * Lies inside the data folder the stub server is started on, so the bytes seeded or compared
     * here are the same ones the server serves; the relative path resolves against the test run's
     * working directory.
     */
    private static final File STREAM = new File("stubs/cms/data/stream/lobby");
    private CmsServer cms;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Port 0 leaves the choice of port to the stub; the sign-in test reads the real port back
        // through cms.port() when it fills the address field.
        cms = new CmsServer(new File("stubs/cms/data"), 0).start();
    }

    @After
    public void tearDown() {
        cms.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds with a 25 ms sleep cap the wait at roughly ten seconds of sleeping. Each
        // round idles the main looper before checking, so results posted from background threads
        // are delivered before the condition is read. The error carries the latest toast text so a
        // timeout shows what the app last reported.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads name_tv from each attached child row rather than from the adapter, so it reflects what
     * is actually bound on screen.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    /**
     * Matches the exact text of name_tv; when nothing matches, the error lists the names that were
     * present.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name_tv)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /**
     * Returns the first MyBottomSheet among the activity's current fragments, so after recreate()
     * it is the restored sheet and not the one opened before.
     */
    private static MyBottomSheet sheet(FileStorageActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyBottomSheet) return (MyBottomSheet) fragment;
        }
        throw new AssertionError("no sheet");
    }

    /**
     * Closes the cursor after reading its count, which lets await call this in its condition on
     * every round without leaving cursors open.
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** A file the CMS source has downloaded (status 0). */
    private static File download(String source) throws Exception {
        String name = new File(source).getName();
        File file = new File(app().getFilesDir(), "cms/" + name);
        // Creates the cms folder on first use; if it still doesn't exist, the copy below throws.
        file.getParentFile().mkdirs();
        Files.copy(new File(STREAM, source).toPath(), file.toPath());
        DatabaseHelper.getInstance().insertDownloadFile(file.getPath(), name, 3, "http://127.0.0.1/stream/lobby/" + source, file.length(), 2, 0);
        return file;
    }

    @Test
    public void cmsFileIsListedAndDownloadedIntoStorage() throws Exception {
        // setup() brings the activity to resumed. The fab opens the source dialog, and choosing
        // the CMS source shows the sheet.
        ActivityController<FileStorageActivity> controller = Robolectric.buildActivity(FileStorageActivity.class).setup();
        controller.get().findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cms_server_layout).performClick();
        ShadowLooper.idleMainLooper();
        // a rotation recreates the screen, and the sheet with it
        FileStorageActivity activity = controller.recreate().get();
        // Only the recreated activity is used from here on; its restored sheet still showing the
        // login form shows that the sheet kept its state.
        View sheet = sheet(activity).requireView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.cws_login_layout).getVisibility());

        ((EditText) sheet.findViewById(R.id.ip_edit_text)).setText("127.0.0.1:" + cms.port());
        ((EditText) sheet.findViewById(R.id.username_edit_text)).setText("admin");
        ((EditText) sheet.findViewById(R.id.pwd_edit_text)).setText("wrong");
        ((EditText) sheet.findViewById(R.id.group_edit_text)).setText("Lobby");
        // a refused account: the server's empty answer shows the login error and keeps the form
        sheet.findViewById(R.id.signin_btn).performClick();
        // Until sign-in answers, the latest dialog is still the source picker, so waiting on the
        // appcompat AlertDialog type tells the two apart.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.DIALOG_STRING2), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The form staying visible after the error is dismissed means the refused sign-in did not
        // move the sheet on to the file list.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.cws_login_layout).getVisibility());

        ((EditText) sheet.findViewById(R.id.pwd_edit_text)).setText("admin123");
        sheet.findViewById(R.id.signin_btn).performClick();
        RecyclerView list = sheet.findViewById(R.id.list_rv);
        // The file list is filled from a background request after a successful sign-in, so the
        // test polls until rows are laid out.
        await(() -> list.getChildCount() > 0);
        // the stream's root: its folder and its image; in the folder only the media (the .txt is left out)
        assertEquals(List.of("promo", "welcome.jpg"), names(list));
        row(list, "promo").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("banner.png"), names(list));

        row(list, "banner.png").performClick();
        // A tap on a file row, not a folder row, is expected to toast the file's name and queue a
        // start of DownloadService.
        assertEquals(activity.getString(R.string.SETTING_STRING93, "banner.png"), ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service from the captured intent and delivers one start command itself (flags 0, start
        // id 1).
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // Polls until exactly one row is reported as downloaded.
        await(() -> count(DatabaseHelper.getInstance().getDownloadedFile()) == 1);

        // After the sheet's left button, the activity's own download list is expected to show the
        // file, with its size text formatted from the stored length.
        sheet.findViewById(R.id.left_btn).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView downloads = activity.findViewById(R.id.download_list_rv);
        View row = row(downloads, "banner.png");
        assertEquals("0.2 KB", ((TextView) row.findViewById(R.id.size_tv)).getText().toString());
        Cursor cursor = DatabaseHelper.getInstance().getDownloadedFile();
        cursor.moveToFirst();
        File file = new File(cursor.getString(cursor.getColumnIndexOrThrow("path")));
        cursor.close();
        // The downloaded file must sit in filesDir/cms and hold exactly the bytes the server
        // served.
        assertEquals(new File(app().getFilesDir(), "cms"), file.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(STREAM, "promo/banner.png").toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadedFilesAreRenamedAndDeleted() throws Exception {
        // download() and insertMediaFile go through the DatabaseHelper singleton, so it is
        // initialised first.
        DatabaseHelper.init(app());
        File welcome = download("welcome.jpg");
        File banner = download("promo/banner.png");
        // welcome.jpg is also stored as default content (type 2), which lets the rename below be
        // checked against the media table as well.
        DatabaseHelper.getInstance().insertMediaFile(welcome.getPath(), "welcome.jpg", 2);
        FileStorageActivity activity = Robolectric.buildActivity(FileStorageActivity.class).setup().get();
        RecyclerView downloads = activity.findViewById(R.id.download_list_rv);

        // rename keeps the extension and renames the default content made from the same file
        row(downloads, "welcome.jpg").findViewById(R.id.edit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name_edit);
        // The edit dialog offers only the base name; saving "lobby welcome" is expected to yield
        // "lobby welcome.jpg" in both the list and the media row.
        assertEquals("welcome", name.getText().toString());
        name.setText("lobby welcome");
        dialog.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(names(downloads).contains("lobby welcome.jpg"));
        Cursor media = DatabaseHelper.getInstance().getMediaFile();
        media.moveToFirst();
        assertEquals("lobby welcome.jpg", media.getString(media.getColumnIndexOrThrow("filename")));
        media.close();

        // the menu selects all; a tap takes one out of the selection; the select toolbar deletes the rest
        activity.findViewById(R.id.toolbar).findViewById(R.id.right_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ShadowLooper.idleMainLooper();
        View selectBar = activity.findViewById(R.id.multiple_select_toolbar);
        // Two, because both seeded downloads were selected.
        assertEquals("2", ((TextView) selectBar.findViewById(R.id.toolbar_text)).getText().toString());
        row(downloads, "banner.png").performClick();
        assertEquals("1", ((TextView) selectBar.findViewById(R.id.toolbar_text)).getText().toString());
        // The select bar's right button deletes only what is still selected: welcome.jpg goes,
        // banner.png stays on disk and in the list.
        selectBar.findViewById(R.id.right_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(welcome.exists());
        assertTrue(banner.exists());
        assertEquals(List.of("banner.png"), names(downloads));

        // the row's delete button removes the file and its row
        row(downloads, "banner.png").findViewById(R.id.delete_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(banner.exists());
        // After the last row is deleted, the download table is expected to be empty as well as the
        // list.
        assertEquals(0, count(DatabaseHelper.getInstance().getDownloadList()));
        assertEquals(List.of(), names(downloads));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void onTvAFileIsSelectedByLongPressAndDeletedFromItsMenu() throws Exception {
        // The qualifiers give TV resources; the UiModeManager mode type is set as well, so code
        // that asks for the mode type at run time also sees a TV.
        shadowOf((UiModeManager) app().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        DatabaseHelper.init(app());
        File welcome = download("welcome.jpg");
        ActivityController<FileStorageActivity> controller = Robolectric.buildActivity(FileStorageActivity.class).setup();
        FileStorageActivity activity = controller.get();
        // Asks the activity for its FileStorageVM; the first list item is kept so the test can
        // later check that its status LiveData lost its observers.
        FileStorageVM viewModel = new ViewModelProvider(activity).get(FileStorageVM.class);
        DownloadData shown = viewModel._downloadedList().getValue().get(0);
        GridView grid = activity.findViewById(R.id.downloaded_grid);
        ShadowLooper.idleMainLooper();

        // The long-click listener is called directly to enter selection, then an item click
        // selects the tile, which then shows a count of 1.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.count_tv)).getText().toString());

        // closing reloads the files; the rows of the old list are dropped and no longer follow it
        activity.findViewById(R.id.close_btn).performClick();
        ShadowLooper.idleMainLooper();
        // After close the count badge is hidden and the item from the old list has no observers
        // left, so stale rows no longer react to it.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.count_tv).getVisibility());
        assertFalse(shown._downloadStatus().hasObservers());

        // a click opens the file's menu, which comes back when the screen is recreated
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        activity = controller.recreate().get();
        DriveGuidedFragment menu = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DriveGuidedFragment) menu = (DriveGuidedFragment) fragment;
        }
        // If no DriveGuidedFragment was restored, menu stays null and this loop throws. The
        // ViewModel taken before recreate() is still checked below, since a ViewModel is kept
        // across recreation of its activity.
        for (GuidedAction action : menu.getActions()) {
            if (action.getTitle().toString().equals(activity.getString(R.string.SETTING_STRING28))) menu.onGuidedActionClicked(action);
        }
        assertFalse(welcome.exists());
        assertTrue(viewModel._downloadedList().getValue().isEmpty());
    }

    /** A document provider that doesn't describe the picked document (no rows for a query); its bytes are registered with the resolver. */
    public static class UndescribedDocuments extends ContentProvider {
        static final String AUTHORITY = "documents.test";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return uri.getLastPathSegment().endsWith(".MP4") ? "video/mp4" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void defaultContentIsPickedFromDownloadsOrFromTheDevice() throws Exception {
        DatabaseHelper.init(app());
        File banner = download("promo/banner.png");
        download("welcome.jpg");
        // The "type" extra of 1 opens the screen in pick mode, where the device file button is
        // shown.
        Intent pick = new Intent(app(), FileStorageActivity.class).putExtra("type", 1);
        FileStorageActivity activity = Robolectric.buildActivity(FileStorageActivity.class, pick).setup().get();
        RecyclerView downloads = activity.findViewById(R.id.download_list_rv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_manager_btn).getVisibility());
        row(downloads, "banner.png").performClick();
        ShadowLooper.idleMainLooper();
        // The selection label is built from SETTING_STRING49 with a count of 1.
        assertEquals(activity.getString(R.string.SETTING_STRING49, 1), ((TextView) activity.findViewById(R.id.select_tv)).getText().toString());
        // Confirming finishes the activity and is expected to leave banner.png's path as the only
        // media row.
        activity.findViewById(R.id.confirm_btn).performClick();
        assertTrue(activity.isFinishing());
        Cursor media = DatabaseHelper.getInstance().getMediaFile();
        assertEquals(1, media.getCount());
        media.moveToFirst();
        assertEquals(banner.getPath(), media.getString(media.getColumnIndexOrThrow("path")));
        media.close();

        // from the device: the picker's document is copied by PickiT into a file of the app's own
        Robolectric.setupContentProvider(UndescribedDocuments.class, UndescribedDocuments.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity = Robolectric.buildActivity(FileStorageActivity.class, pick).setup().get();
        activity.findViewById(R.id.file_manager_btn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // two documents picked at once; a video whose name's extension is in capitals is still a video
        Uri image = Uri.parse("content://" + UndescribedDocuments.AUTHORITY + "/document/image%3A42");
        Uri video = Uri.parse("content://" + UndescribedDocuments.AUTHORITY + "/document/CLIP.MP4");
        for (Uri document : new Uri[]{image, video}) {
            // Both documents stream the same welcome.jpg bytes; only their URIs and reported types
            // differ.
            shadowOf(app().getContentResolver()).registerInputStreamSupplier(document, () -> {
                try {
                    return new FileInputStream(new File(STREAM, "welcome.jpg"));
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        Intent result = new Intent();
        // Two ClipData items model a multi-select answer. receiveResult is given the picker's own
        // intent, so the result reaches the request the activity made.
        result.setClipData(ClipData.newRawUri("", image));
        result.getClipData().addItem(new ClipData.Item(video));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertTrue(activity.isFinishing());
        // Three media rows are expected: banner.png from the first part plus the two copied
        // documents.
        await(() -> count(DatabaseHelper.getInstance().getMediaFile()) == 3);
        media = DatabaseHelper.getInstance().getMediaFile();
        // Row 1 is the image copy, with the name asserted below and type 2; row 2 is the video,
        // which keeps its name and gets type 1 because of the capitalised MP4 suffix.
        media.moveToPosition(1);
        File copy = new File(media.getString(media.getColumnIndexOrThrow("path")));
        assertEquals("image_42.jpg", media.getString(media.getColumnIndexOrThrow("filename")));
        assertEquals(2, media.getInt(media.getColumnIndexOrThrow("type")));
        media.moveToNext();
        assertEquals("CLIP.MP4", media.getString(media.getColumnIndexOrThrow("filename")));
        assertEquals(1, media.getInt(media.getColumnIndexOrThrow("type")));
        media.close();
        // The copy lives in filesDir/PickiT and holds the same bytes the provider streamed.
        assertEquals(new File(app().getFilesDir(), "PickiT"), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(STREAM, "welcome.jpg").toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cloudSourcesAskForSignIn() {
        // the app's start creates DownloadService (MainVM), which prepares the Google sign-in client
        Robolectric.buildService(DownloadService.class).create();
        FileStorageActivity activity = Robolectric.buildActivity(FileStorageActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.google_drive_layout).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen is started for result with GOOGLE_DRIVE_REQUEST_CODE; the test checks
        // only the package prefix of its class.
        assertEquals(FileStorageActivity.GOOGLE_DRIVE_REQUEST_CODE, signIn.requestCode);
        assertNotNull(signIn.intent.getComponent());
        assertTrue(signIn.intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));

        activity.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dropbox_layout).performClick();
        // The second source is started with a plain startActivity, not for result, so it is read
        // with getNextStartedActivity.
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dropbox.core.android.AuthActivity", auth.getComponent().getClassName());
    }

}
