/*
 * Checks that ActivityPlaylistBinding, inflated from a MainActivity and given a PlaylistVM,
 * updates its views as the view model's LiveData changes. The activity serves as both inflater
 * source and lifecycle owner; each idleMainLooper runs the binding's pending updates before the
 * assertions read the views.
 */
package com.bradaza.cmswsplayer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.activity.MainActivity;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.viewModel.PlaylistVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @Test
    public void boundViewsFollowTheirLiveData() {
        MainActivity owner = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The binding is expected to be the implementation class, which is the one that maps the
        // layout's views and includes.
        ActivityPlaylistBinding binding = ActivityPlaylistBinding.inflate(owner.getLayoutInflater());
        assertTrue(binding instanceof ActivityPlaylistBindingImpl);
        PlaylistVM vm = new PlaylistVM(owner.getApplication(), false);
        // Without a lifecycle owner the binding does not observe LiveData, so the views would not
        // follow later setValue calls.
        binding.setLifecycleOwner(owner);
        binding.setVm(vm);
        ShadowLooper.idleMainLooper();
        assertEquals("New Playlist", binding.titleText.getText().toString());
        // With no playlist data the title reads "New Playlist" and the default image shows.
        assertEquals(View.VISIBLE, binding.defaultImg.getVisibility());

        vm.playlistName.setValue("Lobby");
        vm.setPlaylistData(playlistWithOneItem());
        ShadowLooper.idleMainLooper();
        assertEquals("Lobby", binding.titleText.getText().toString());
        // A playlist with one item hides the default image and shows the list.
        assertEquals(View.GONE, binding.defaultImg.getVisibility());
        assertEquals(View.VISIBLE, binding.playlistRv.getVisibility());
        // the included tool bar is mapped as a binding of its own
        assertTrue(binding.toolbar instanceof ToolBarBindingImpl);
    }

    private static PlaylistData playlistWithOneItem() {
        ArrayList<PlaylistContentData> contents = new ArrayList<>();
        // A single empty content entry is enough to make the list non-empty.
        contents.add(new PlaylistContentData());
        return new PlaylistData("Lobby", contents);
    }
}
