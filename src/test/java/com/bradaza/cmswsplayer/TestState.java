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
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
