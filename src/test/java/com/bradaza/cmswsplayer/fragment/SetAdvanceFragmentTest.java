/*
 * Checks the advanced tab of SettingActivity under Robolectric, on phone and TV configurations.
 * The tests cover the rotation and browser settings excluding each other, auto-launch and the
 * overlay permission, starting the player on boot, the default content list, and the storage,
 * sync, PIN and policy links. setUp resets state, initialises the preferences, switches on real
 * spinner selection, sets a WebView package and installs one browser that resolves browsable https
 * view intents, so the browser spinner has an entry to offer. On TV the same choices are made
 * through SetInfoActivity results and guided-step fragments rather than spinners and switches. The
 * helpers open the tab, answer those requests and click guided actions by title.
 */
package com.bradaza.cmswsplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.GuidedAction;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.activity.FileStorageActivity;
import com.bradaza.cmswsplayer.activity.MainActivity;
import com.bradaza.cmswsplayer.activity.SetInfoActivity;
import com.bradaza.cmswsplayer.activity.SettingActivity;
import com.bradaza.cmswsplayer.activity.SetupActivity;
import com.bradaza.cmswsplayer.activity.SyncPreloadActivity;
import com.bradaza.cmswsplayer.activity.WebViewActivity;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetAdvanceFragmentTest {
    private static final String BROWSER = "org.example.browser";
    /**
     * Qualifiers for the TV tests, which also call setTv() so the UiModeManager reports a TV.
     */
    private static final String TV = "w960dp-h540dp-land-television-xhdpi";

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Preferences are initialised before any test reads or writes them through
        // SettingSharePreManager.
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        // as on a device, spinners report a selection on layout and only when it changes (see SettingActivityTest)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // the device's WebView and one installed browser
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        PackageInfo browser = new PackageInfo();
        browser.packageName = BROWSER;
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = BROWSER;
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = BROWSER;
        info.activityInfo.name = BROWSER + ".Browser";
        info.activityInfo.applicationInfo = browser.applicationInfo;
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(browser);
        // Registers BROWSER as a match for a browsable VIEW intent on an https address, so the
        // app's lookup of installed browsers finds it.
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"))
                .addCategory(Intent.CATEGORY_BROWSABLE), info);
    }

    @After
    public void tearDown() {
        // Clears the property so real spinner selection does not carry over to other test classes
        // in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static void setTv() {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /** The settings screen as the PIN screen opens it, switched to the advanced tab. */
    private static SettingActivity openAdvanced() {
        // The overload below idles so the screen's fragments are attached, then clicks the
        // advanced tab and idles again so its fragment view exists.
        return openAdvanced(Robolectric.buildActivity(SettingActivity.class).setup());
    }

    private static SettingActivity openAdvanced(ActivityController<SettingActivity> controller) {
        SettingActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.advance).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View view(SettingActivity activity, int id) {
        // Looks the view up in the fragment tagged "advance"; requireView throws if the tab was
        // never opened.
        return activity.getSupportFragmentManager().findFragmentByTag("advance").requireView().findViewById(id);
    }

    private static void pick(Spinner spinner, int position) {
        // With real spinner selection, the listener fires after layout, and only when the position
        // changes, so the looper must be idled before the preference is read.
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Each call consumes one queued start, so consecutive calls check consecutive launches in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers the SetInfoActivity choice the TV screen asked for. */
    private static void choose(SettingActivity activity, int row, int type, int value) {
        view(activity, row).performClick();
        Intent request = next(activity, SetInfoActivity.class);
        assertEquals(type, request.getIntExtra("type", 0));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("type", type).putExtra("value", value));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a three-byte file into filesDir under the given name and returns it.
     */
    private static File mediaFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Keeps the order in which getMediaFile returns rows, which the move test relies on.
     */
    private static List<String> storedFiles() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = DatabaseHelper.getInstance().getMediaFile()) {
            while (cursor.moveToNext()) names.add(cursor.getString(cursor.getColumnIndexOrThrow("filename")));
        }
        return names;
    }

    private static void addFiles(String... names) throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // Each file is stored as type 2 with its path, in the order given.
        for (String name : names) DatabaseHelper.getInstance().insertMediaFile(mediaFile(name).getPath(), name, 2);
    }

    /**
     * Idles first so pending adapter changes are bound; findViewHolderForAdapterPosition returns
     * null for a position that is not laid out, which throws here.
     */
    private static View tile(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rotationAndBrowserExcludeEachOther() {
        SettingActivity activity = openAdvanced();
        Spinner browser = (Spinner) view(activity, R.id.browser_spinner);
        Spinner display = (Spinner) view(activity, R.id.display_spinner);
        assertEquals(View.VISIBLE, browser.getVisibility());
        // Two entries: position 0 stores "" (no browser) and position 1 is BROWSER.
        assertEquals(2, browser.getCount());

        // Picking a browser resets display to 0, and picking a non-zero display clears the
        // browser; the default of -1 shows that 0 was actually written, not just missing.
        pick(display, 2);
        assertEquals(2, SettingSharePreManager.getValue("display", 0));
        pick(browser, 1);
        assertEquals(BROWSER, SettingSharePreManager.getValue("browser", ""));
        assertEquals(0, display.getSelectedItemPosition());
        assertEquals(0, SettingSharePreManager.getValue("display", -1));
        pick(display, 1);
        assertEquals(1, SettingSharePreManager.getValue("display", 0));
        assertEquals(0, browser.getSelectedItemPosition());
        assertEquals("", SettingSharePreManager.getValue("browser", ""));
    }

    @Test
    @Config(qualifiers = TV)
    public void rotationAndBrowserAreChosenInTheListScreenOnTv() {
        setTv();
        SettingActivity activity = openAdvanced();
        // Type 10 is the display choice and type 9 the browser choice; choosing the browser
        // afterwards puts display back to 0, as on the phone.
        choose(activity, R.id.display_text, 10, 3);
        assertEquals(3, SettingSharePreManager.getValue("display", 0));
        assertEquals(activity.getResources().getStringArray(R.array.display_array)[3],
                ((TextView) view(activity, R.id.display_value_tv)).getText().toString());
        choose(activity, R.id.browser_text, 9, 1);
        assertEquals(BROWSER, SettingSharePreManager.getValue("browser", ""));
        assertEquals(0, SettingSharePreManager.getValue("display", -1));
    }

    @Test
    public void autoLaunchNeedsTheOverlayPermission() {
        SettingActivity activity = openAdvanced();
        Switch autoLaunch = (Switch) view(activity, R.id.auto_launch_switch);
        // Without the overlay permission the click leaves the switch off and the preference false,
        // and shows a dialog whose positive button opens the overlay permission settings.
        autoLaunch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(autoLaunch.isChecked());
        assertFalse(SettingSharePreManager.getValue("auto launch", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // Once ShadowSettings grants the permission, the same click stores auto launch as true.
        ShadowSettings.setCanDrawOverlays(true);
        autoLaunch.performClick();
        assertTrue(SettingSharePreManager.getValue("auto launch", false));
    }

    @Test
    public void bootStartsThePlayerOnlyWhenAutoLaunchIsOn() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity activity = openAdvanced();
        Switch autoLaunch = (Switch) view(activity, R.id.auto_launch_switch);
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        autoLaunch.performClick();
        // With auto launch on, the boot broadcast is expected to start MainActivity; after the
        // switch is turned off, nothing is started.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        autoLaunch.performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = TV)
    public void autoLaunchIsChosenInTheListScreenOnTv() {
        setTv();
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity activity = openAdvanced();
        // Value 0 for type 11 is expected to turn auto launch on and show SETTING_STRING55 as the
        // row's value.
        choose(activity, R.id.auto_launch_text, 11, 0);
        assertTrue(SettingSharePreManager.getValue("auto launch", false));
        assertEquals(activity.getString(R.string.SETTING_STRING55),
                ((TextView) view(activity, R.id.auto_launch_value_tv)).getText().toString());
    }

    @Test
    public void defaultContentIsAddedPreviewedDeletedAndCleared() throws Exception {
        addFiles("a.png", "b.png", "c.png");
        SettingActivity activity = openAdvanced();
        RecyclerView list = (RecyclerView) view(activity, R.id.file_rv);
        // Three files give four items: position 0 is the add tile, which opens FileStorageActivity
        // with type 1, so files start at position 1.
        assertEquals(4, list.getAdapter().getItemCount());

        tile(list, 0).performClick();
        assertEquals(1, next(activity, FileStorageActivity.class).getIntExtra("type", 0));

        // Tile 1 (a.png) opens a preview dialog with an image view.
        tile(list, 1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.preview_img));
        preview.dismiss();

        // Tile 2 is b.png, so its delete button leaves a.png and c.png and one tile fewer;
        // clearing then leaves only the add tile.
        tile(list, 2).findViewById(R.id.file_delete_btn).performClick();
        assertEquals(List.of("a.png", "c.png"), storedFiles());
        assertEquals(3, list.getAdapter().getItemCount());

        view(activity, R.id.clear_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(storedFiles().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = TV)
    public void defaultContentIsMovedAndDeletedThroughTheGuidedStepOnTv() throws Exception {
        setTv();
        addFiles("a.png", "b.png", "c.png");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = openAdvanced(controller);
        RecyclerView grid = (RecyclerView) view(activity, R.id.file_gv);

        // long press, "move", one step right, and a click drops it
        tile(grid, 1).performLongClick();
        guidedAction(activity, R.string.SETTING_STRING27);
        View held = tile(grid, 1);
        assertTrue(held.isSelected());
        grid.focusSearch(held, View.FOCUS_RIGHT);
        tile(grid, 2).performClick();
        assertEquals(List.of("b.png", "a.png", "c.png"), storedFiles());
        // back leaves the move mode
        tile(grid, 2).requestFocus();
        // Back on the focused tile leaves move mode before the next long press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // the step comes back when the screen is recreated, and deletes the file it was opened for
        tile(grid, 3).performLongClick();
        ShadowLooper.idleMainLooper();
        activity = controller.recreate().get();
        guidedAction(activity, R.string.SETTING_STRING28);
        assertEquals(List.of("b.png", "a.png"), storedFiles());

        view(activity, R.id.delete_btn).performClick();
        assertTrue(storedFiles().isEmpty());
    }

    /**
     * Uses the last MyGuidedFragment in the fragment list and clicks every action whose title
     * equals the given string.
     */
    private static void guidedAction(SettingActivity activity, int title) {
        ShadowLooper.idleMainLooper();
        MyGuidedFragment step = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof MyGuidedFragment) step = (MyGuidedFragment) f;
        assertNotNull(step);
        for (GuidedAction action : step.getActions())
            if (action.getTitle().toString().equals(activity.getString(title))) step.onGuidedActionClicked(action);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storageUseOpensTheFileStorageAndSyncPreload() {
        // The test fixes play model at 0 before opening the tab and expects the storage size text
        // to be filled in.
        SettingSharePreManager.write("play model", 0);
        SettingActivity activity = openAdvanced();
        assertFalse(((TextView) view(activity, R.id.storage_size_txt)).getText().toString().isEmpty());
        view(activity, R.id.storage_layout).performClick();
        next(activity, FileStorageActivity.class);
        view(activity, R.id.sync_preload_tv).performClick();
        next(activity, SyncPreloadActivity.class);
    }

    @Test
    @Config(qualifiers = TV)
    public void storageLinksPinChangeAndPolicyPagesOnTv() {
        setTv();
        SettingActivity activity = openAdvanced();
        assertFalse(((TextView) view(activity, R.id.storage_size_txt)).getText().toString().isEmpty());
        view(activity, R.id.more_btn).performClick();
        next(activity, FileStorageActivity.class);
        view(activity, R.id.sync_preload_mode_text).performClick();
        next(activity, SyncPreloadActivity.class);
        view(activity, R.id.reset_pin_tv).performClick();
        // Resetting the PIN is expected to open SetupActivity with pin_key 2.
        assertEquals(2, next(activity, SetupActivity.class).getIntExtra("pin_key", -1));

        view(activity, R.id.privacy_policy_tv).performClick();
        Intent page = next(activity, WebViewActivity.class);
        assertEquals("https://www.vendor.example/privacy.html", page.getDataString());
        view(activity, R.id.terms_of_service_tv).performClick();
        assertEquals("https://www.vendor.example/support/Services_Terms_and_Conditions.html",
                next(activity, WebViewActivity.class).getDataString());
        // A WebViewActivity built from the captured intent is expected to load exactly that
        // intent's data string into web_view.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(page.getDataString(), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
