/*
 * Tests the playlist editor in two layouts. Type 0 is a list with drag handles, dialogs and an add
 * button. Type 1 is a TV grid with an add tile and a guided-step menu on long press. After each
 * action the test reads the database rows back, not just the views. storeItems seeds rows the way
 * the item editor saves them, and stored() returns them as "number:name" in order. setUp stores
 * the signed-in account, so every row is written and read under ACCOUNT.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    /**
     * Every row is stored and read under this account, which setUp also writes as the signed-in
     * account.
     */
    private static final String ACCOUNT = "owner@example.com";
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        // what the cloud service's sign-in stores
        SettingSharePreManager.init(app);
        SettingSharePreManager.write("gocayin account", ACCOUNT);
        DatabaseHelper.init(app);
    }

    /** Stores items as the item editor saves them: ids 1..n, numbered in order. */
    private static void storeItems(String playlist, String... names) {
        for (int i = 0; i < names.length; i++) {
            // Ids run 1..n and numbers 0..n-1. With a.png, b.png, c.mp4, c.mp4 gets id 3 and
            // number 2, which the tap and grid checks rely on.
            DatabaseHelper.getInstance().insertContent(i + 1, names[i], "", i, 2, "content://media.test/" + names[i], 2, 5, playlist, ACCOUNT);
        }
    }

    /** The stored item names in playback order. */
    private static List<String> stored(String playlist) {
        List<String> names = new ArrayList<>();
        Cursor rows = DatabaseHelper.getInstance().getContents(playlist, ACCOUNT);
        while (rows.moveToNext()) names.add(rows.getInt(rows.getColumnIndexOrThrow("number")) + ":" + rows.getString(rows.getColumnIndexOrThrow("name")));
        rows.close();
        // A plain string sort matches playback order only while the numbers are single digits;
        // "10:x" would sort before "2:y".
        names.sort(null);
        return names;
    }

    private static void enterName(String name) {
        // Uses the latest dialog, so a name dialog must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_edit)).setText(name);
        dialog.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Aims 5 px inside the view plus dy. The event goes to the root view so the RecyclerView's
        // touch handling sees it as a real gesture.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5 + dy, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void phoneCreatesRenamesAndEditsAPlaylist() {
        // Type 0 with no playlist extra creates a new playlist, so the name dialog opens first.
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class,
                new Intent(app, PlaylistActivity.class).putExtra("type", 0)).setup().get();
        // a new playlist asks for its name first
        enterName("Lobby");
        assertEquals(List.of("Lobby"), DatabaseHelper.getInstance().getPlaylists());
        TextView title = activity.findViewById(R.id.title_text);
        assertEquals("Lobby", title.getText().toString());

        // a taken name is refused, a free one renames
        DatabaseHelper.getInstance().insertPlaylist("Hall", ACCOUNT);
        activity.findViewById(R.id.title_edit_btn).performClick();
        enterName("Hall");
        // The dialog stays open because "Hall" is already taken.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterName("Entrance");
        assertEquals("Entrance", title.getText().toString());
        assertEquals(List.of("Entrance", "Hall"), DatabaseHelper.getInstance().getPlaylists().stream().sorted().toList());

        // "add" opens the item editor for this playlist
        activity.findViewById(R.id.right_text_btn).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlaylistContentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Entrance", add.getStringExtra("playlist"));
        assertEquals(0, add.getIntExtra("add_or_edit", -1));
        // Content 0 asks the editor for a new item; editing passes the row's id instead.
        assertEquals(0L, add.getLongExtra("content", -1));

        // the list is read again on return
        storeItems("Entrance", "a.png", "b.png", "c.mp4");
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.playlist_rv);
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.default_img).getVisibility());

        // a row's edit button opens the editor on that item
        list.getChildAt(1).findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, edit.getIntExtra("add_or_edit", -1));
        // The second row holds b.png, which has id 2.
        assertEquals(2L, edit.getLongExtra("content", -1));

        // drag the first row's handle below the second
        View handle = list.getChildAt(0).findViewById(R.id.drag_handle_img);
        // The drag goes 1.2 rows down, past the top of the second row, so the first two rows swap.
        int rowHeight = list.getChildAt(1).getTop() - list.getChildAt(0).getTop();
        touch(handle, MotionEvent.ACTION_DOWN, 0);
        touch(handle, MotionEvent.ACTION_MOVE, rowHeight * 1.2f);
        touch(handle, MotionEvent.ACTION_MOVE, rowHeight * 1.2f);
        touch(handle, MotionEvent.ACTION_UP, rowHeight * 1.2f);
        ShadowLooper.idleMainLooper();
        // The order is saved with numbers written again from 0.
        assertEquals(List.of("0:b.png", "1:a.png", "2:c.mp4"), stored("Entrance"));

        // delete a row: the rest are numbered again
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting b.png at position 0 leaves a.png and c.mp4, numbered 0 and 1.
        assertEquals(List.of("0:a.png", "1:c.mp4"), stored("Entrance"));
        assertEquals(2, list.getAdapter().getItemCount());
        // a tap on a row that moved up opens that row's item
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After the delete, position 1 holds c.mp4 (id 3). The tap must use the row's current
        // item, not the one it first showed.
        assertEquals(3L, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("content", -1));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void tvMovesDeletesAndClearsItems() {
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        DatabaseHelper.getInstance().insertPlaylist("Lobby", ACCOUNT);
        storeItems("Lobby", "a.png", "b.png", "c.mp4");
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, new Intent(app, PlaylistActivity.class)
                .putExtra("type", 1).putExtra("playlist", new PlaylistData("Lobby"))).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.content_gv);
        assertEquals(4, grid.getAdapter().getItemCount()); // the add tile and three items

        // the add tile opens the editor for a new item; an item opens it on that item
        grid.getChildAt(0).performClick();
        // Position 0 is the add tile, so content is 0.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Lobby", add.getStringExtra("playlist"));
        assertEquals(0L, add.getLongExtra("content", -1));
        grid.getChildAt(3).performClick();
        // Position 3 holds c.mp4, the third item with id 3.
        assertEquals(3L, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("content", -1));

        // long press "a.png", choose move, press right once, then OK
        grid.getChildAt(1).requestFocus();
        grid.getChildAt(1).performLongClick();
        ShadowLooper.idleMainLooper();
        GuidedStepSupportFragment menu = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        // Action 100 picks move in the long-press menu; action 101 below picks delete.
        menu.onGuidedActionClicked(menu.findActionById(100));
        ShadowLooper.idleMainLooper();
        View moving = grid.getFocusedChild();
        // In move mode the moved item keeps focus at its position and is marked selected.
        assertEquals(1, grid.getChildAdapterPosition(moving));
        assertTrue(moving.isSelected());
        // If the moving view handles D-pad right itself it stays the target; otherwise a focus
        // search finds its right neighbour. The click on that view confirms the move.
        View next = moving.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                ? moving : grid.focusSearch(moving, View.FOCUS_RIGHT);
        ShadowLooper.idleMainLooper();
        next.performClick();
        assertEquals(List.of("0:b.png", "1:a.png", "2:c.mp4"), stored("Lobby"));
        next.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        // long press "c.mp4", choose delete
        grid.getChildAt(3).requestFocus();
        grid.getChildAt(3).performLongClick();
        ShadowLooper.idleMainLooper();
        menu = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        menu.onGuidedActionClicked(menu.findActionById(101));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("0:b.png", "1:a.png"), stored("Lobby"));
        // The add tile plus the two items left.
        assertEquals(3, grid.getAdapter().getItemCount());

        // clear all leaves the add tile only
        activity.findViewById(R.id.clear_content_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), stored("Lobby"));
        // Only the add tile is left.
        assertEquals(1, grid.getAdapter().getItemCount());

        // delete the playlist after confirming
        activity.findViewById(R.id.delete_playlist_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(List.of(), DatabaseHelper.getInstance().getPlaylists());
        // The confirm dialog is closed once the delete has run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
