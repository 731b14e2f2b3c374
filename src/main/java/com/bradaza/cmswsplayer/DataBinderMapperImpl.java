/*
 * Resolves data binding objects for this app's layouts. A layout resource id is first narrowed to
 * a small local code, then the view's tag string picks which layout variant's binding class to
 * build. getLayoutId runs the reverse path from tag string to resource id, and convertBrIdToString
 * turns a binding variable id into its name. All lookup tables are filled once in static
 * initializers and only read afterwards, so the methods need no call order. The mapper also
 * reports one dependency mapper from the androidx base adapters library.
 */
package com.bradaza.cmswsplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.databinding.ActivityFileStorageBindingImpl;
import com.bradaza.cmswsplayer.databinding.ActivityFileStorageBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.ActivityGocayinLoginBindingImpl;
import com.bradaza.cmswsplayer.databinding.ActivityMainBindingImpl;
import com.bradaza.cmswsplayer.databinding.ActivityMainBindingLandImpl;
import com.bradaza.cmswsplayer.databinding.ActivityMainBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.ActivityPlaylistBindingImpl;
import com.bradaza.cmswsplayer.databinding.ActivityPlaylistBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.ActivityPlaylistContentBindingImpl;
import com.bradaza.cmswsplayer.databinding.ActivityPlaylistContentBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.ActivitySyncPreloadBindingImpl;
import com.bradaza.cmswsplayer.databinding.ActivitySyncPreloadBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.FragmentSetAdvanceBindingImpl;
import com.bradaza.cmswsplayer.databinding.FragmentSetAdvanceBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.FragmentSetPlaybackBindingImpl;
import com.bradaza.cmswsplayer.databinding.FragmentSetPlaybackBindingLandTelevisionImpl;
import com.bradaza.cmswsplayer.databinding.MultipleSelectToolbarBindingImpl;
import com.bradaza.cmswsplayer.databinding.ToolBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout known here has one local code below, 1 through 10. The switch in getDataBinder
 * relies on these codes staying positive and distinct.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFILESTORAGE = 1;

  private static final int LAYOUT_ACTIVITYGOCAYINLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 4;

  private static final int LAYOUT_ACTIVITYPLAYLISTCONTENT = 5;

  private static final int LAYOUT_ACTIVITYSYNCPRELOAD = 6;

  private static final int LAYOUT_FRAGMENTSETADVANCE = 7;

  private static final int LAYOUT_FRAGMENTSETPLAYBACK = 8;

  private static final int LAYOUT_MULTIPLESELECTTOOLBAR = 9;

  private static final int LAYOUT_TOOLBAR = 10;

  /**
   * Maps R.layout ids to the local codes. SparseIntArray.get yields 0 for an absent key, which is
   * why no local code is 0: an unknown layout id reads as 0 and falls through to a null result.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Ten entries, one per local code. Each R.layout id may appear only once, since a second put
    // for the same key would overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_storage, LAYOUT_ACTIVITYFILESTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gocayin_login, LAYOUT_ACTIVITYGOCAYINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlist, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlist_content, LAYOUT_ACTIVITYPLAYLISTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync_preload, LAYOUT_ACTIVITYSYNCPRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_advance, LAYOUT_FRAGMENTSETADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_playback, LAYOUT_FRAGMENTSETPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_select_toolbar, LAYOUT_MULTIPLESELECTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layout ids registered above pass this check; any other id skips the switch and the
    // method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the resource folder and layout that inflated the view, and without it no
      // variant can be chosen. A tagless view for a known layout therefore fails with
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.activity_main gives local code 3. The tag
      // "layout-land/activity_main_0" fails the land-television check, matches the second check
      // and returns ActivityMainBindingLandImpl. A tag from any other folder, or from a different
      // layout, reaches the IllegalArgumentException at the end of its case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFILESTORAGE: {
          if ("layout/activity_file_storage_0".equals(tag)) {
            return new ActivityFileStorageBindingImpl(component, view);
          }
          if ("layout-land-television/activity_file_storage_0".equals(tag)) {
            return new ActivityFileStorageBindingLandTelevisionImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_storage is invalid. Received: " + tag);
        }
        // Only the land-television tag is accepted for this layout, and it builds
        // ActivityGocayinLoginBindingImpl; a plain "layout/" tag throws.
        case  LAYOUT_ACTIVITYGOCAYINLOGIN: {
          if ("layout-land-television/activity_gocayin_login_0".equals(tag)) {
            return new ActivityGocayinLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gocayin_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout-land-television/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandTelevisionImpl(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandImpl(component, view);
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout-land-television/activity_playlist_0".equals(tag)) {
            return new ActivityPlaylistBindingLandTelevisionImpl(component, view);
          }
          if ("layout/activity_playlist_0".equals(tag)) {
            return new ActivityPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLISTCONTENT: {
          if ("layout-land-television/activity_playlist_content_0".equals(tag)) {
            return new ActivityPlaylistContentBindingLandTelevisionImpl(component, view);
          }
          if ("layout/activity_playlist_content_0".equals(tag)) {
            return new ActivityPlaylistContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNCPRELOAD: {
          if ("layout/activity_sync_preload_0".equals(tag)) {
            return new ActivitySyncPreloadBindingImpl(component, view);
          }
          if ("layout-land-television/activity_sync_preload_0".equals(tag)) {
            return new ActivitySyncPreloadBindingLandTelevisionImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sync_preload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETADVANCE: {
          if ("layout-land-television/fragment_set_advance_0".equals(tag)) {
            return new FragmentSetAdvanceBindingLandTelevisionImpl(component, view);
          }
          if ("layout/fragment_set_advance_0".equals(tag)) {
            return new FragmentSetAdvanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_advance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPLAYBACK: {
          if ("layout-land-television/fragment_set_playback_0".equals(tag)) {
            return new FragmentSetPlaybackBindingLandTelevisionImpl(component, view);
          }
          if ("layout/fragment_set_playback_0".equals(tag)) {
            return new FragmentSetPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_playback is invalid. Received: " + tag);
        }
        // The two toolbar layouts each have a single plain-folder variant, so any other tag for
        // them throws.
        case  LAYOUT_MULTIPLESELECTTOOLBAR: {
          if ("layout/multiple_select_toolbar_0".equals(tag)) {
            return new MultipleSelectToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_select_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/tool_bar_0".equals(tag)) {
            return new ToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, because each registered id either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout only the first view's tag is checked, and a missing tag throws. No
    // binding is built from the array in any case, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that means "no layout" elsewhere
    // in this class.
    if (tag == null) {
      return 0;
    }
    // Several tags map to one id. For example, both "layout/activity_main_0" and
    // "layout-land/activity_main_0" return R.layout.activity_main. A missing key gives null, which
    // is turned into 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for ids 0 to 2 and null for any other id, because SparseArray.get
    // yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names indexed by id. As a nested class it is initialized only on first
   * use, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "hideLayout");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Reverse of the layout switch: every tag string that getDataBinder accepts appears here with
   * its R.layout id, 18 in all. Keeping the two in step lets getLayoutId and getDataBinder agree
   * on which tags are valid.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_file_storage_0", com.bradaza.cmswsplayer.R.layout.activity_file_storage);
      sKeys.put("layout-land-television/activity_file_storage_0", com.bradaza.cmswsplayer.R.layout.activity_file_storage);
      sKeys.put("layout-land-television/activity_gocayin_login_0", com.bradaza.cmswsplayer.R.layout.activity_gocayin_login);
      sKeys.put("layout-land-television/activity_main_0", com.bradaza.cmswsplayer.R.layout.activity_main);
      sKeys.put("layout-land/activity_main_0", com.bradaza.cmswsplayer.R.layout.activity_main);
      sKeys.put("layout/activity_main_0", com.bradaza.cmswsplayer.R.layout.activity_main);
      sKeys.put("layout-land-television/activity_playlist_0", com.bradaza.cmswsplayer.R.layout.activity_playlist);
      sKeys.put("layout/activity_playlist_0", com.bradaza.cmswsplayer.R.layout.activity_playlist);
      sKeys.put("layout-land-television/activity_playlist_content_0", com.bradaza.cmswsplayer.R.layout.activity_playlist_content);
      sKeys.put("layout/activity_playlist_content_0", com.bradaza.cmswsplayer.R.layout.activity_playlist_content);
      sKeys.put("layout/activity_sync_preload_0", com.bradaza.cmswsplayer.R.layout.activity_sync_preload);
      sKeys.put("layout-land-television/activity_sync_preload_0", com.bradaza.cmswsplayer.R.layout.activity_sync_preload);
      sKeys.put("layout-land-television/fragment_set_advance_0", com.bradaza.cmswsplayer.R.layout.fragment_set_advance);
      sKeys.put("layout/fragment_set_advance_0", com.bradaza.cmswsplayer.R.layout.fragment_set_advance);
      sKeys.put("layout-land-television/fragment_set_playback_0", com.bradaza.cmswsplayer.R.layout.fragment_set_playback);
      sKeys.put("layout/fragment_set_playback_0", com.bradaza.cmswsplayer.R.layout.fragment_set_playback);
      sKeys.put("layout/multiple_select_toolbar_0", com.bradaza.cmswsplayer.R.layout.multiple_select_toolbar);
      sKeys.put("layout/tool_bar_0", com.bradaza.cmswsplayer.R.layout.tool_bar);
    }
  }
}
