package com.bradaza.cmswsplayer;

import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.tools.TrafficStatsManager;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Robolectric gives each test a new application; the app's singletons would keep the last one's. Also the
 * wait for answers from the io threads that several tests share.
 */
public final class TestState {
    public static void reset() throws Exception {
        if (DatabaseHelper.getInstance() != null) DatabaseHelper.getInstance().close();
        clear(DatabaseHelper.class, "instance");
        clear(SettingSharePreManager.class, "sharedPreferences");
        clear(NetWorkManager.class, "manager");
        clear(TrafficStatsManager.class, "trafficStatsManager");
        clear(com.bradaza.cmswsplayer.apiService.DropboxApiService.class, "instance");
        // blankj keeps the first test's application, whose package manager then answers ActivityUtils.startActivity
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        // ActivityUtils.startActivity starts from the top activity blankj tracks, which may be a past test's
        Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = tracker.getDeclaredField("INSTANCE"), list = tracker.getDeclaredField("mActivityList");
        instance.setAccessible(true);
        list.setAccessible(true);
        ((java.util.List<?>) list.get(instance.get(null))).clear();
    }

    /** Lets the main looper run until the requests on the io threads have answered. */
    public static void await(BooleanSupplier done) {
        boolean answered = done.getAsBoolean();
        for (int i = 0; i < 500 && !answered; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            answered = done.getAsBoolean();
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertTrue("no answer in time", answered);
    }

    /**
     * Lets the main looper run what is due, without moving its clock, until the condition holds (15 s at most): for
     * the timers' own threads and image loading, where the clock times what is shown.
     */
    public static void awaitInRealTime(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
