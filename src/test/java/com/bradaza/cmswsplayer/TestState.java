package com.bradaza.cmswsplayer;

import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.tools.TrafficStatsManager;

import java.lang.reflect.Field;

/** Robolectric gives each test a new application; the app's singletons would keep the last one's. */
public final class TestState {
    public static void reset() throws Exception {
        if (DatabaseHelper.getInstance() != null) DatabaseHelper.getInstance().close();
        clear(DatabaseHelper.class, "instance");
        clear(SettingSharePreManager.class, "sharedPreferences");
        clear(NetWorkManager.class, "manager");
        clear(TrafficStatsManager.class, "trafficStatsManager");
        clear(com.bradaza.cmswsplayer.apiService.DropboxApiService.class, "instance");
        // ActivityUtils.startActivity starts from the top activity blankj tracks, which may be a past test's
        Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = tracker.getDeclaredField("INSTANCE"), list = tracker.getDeclaredField("mActivityList");
        instance.setAccessible(true);
        list.setAccessible(true);
        ((java.util.List<?>) list.get(instance.get(null))).clear();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
