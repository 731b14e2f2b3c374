/*
 * Counts rapid taps and flips a developer-mode flag stored in settings once enough taps land
 * within a second of each other.
 */
package com.bradaza.cmswsplayer.tools;

public class DevTransfer {


    private static final String DEV_STATE = "DevState";
    private static final long MAX_DELAY = 1000L;
    private static final int MIN_TAPS = 7;
    private static int mCounter;
    private static long nowDelay = System.currentTimeMillis();

    /**
     * Any tap more than MAX_DELAY ms after the previous one resets the count to zero. From idle,
     * the first tap only starts the timer, and seven more quick taps then return true. After that
     * the count passes 7 and cannot match again until a slow tap resets it.
     */
    public static boolean tapTimes() {
        mCounter++;

        if (System.currentTimeMillis() - nowDelay > MAX_DELAY) {
            mCounter = 0;
            nowDelay = System.currentTimeMillis();
        } else {
            nowDelay = System.currentTimeMillis();
            if (mCounter == MIN_TAPS) {
                setDev(!isDev());
                return true;
            }
        }
        return false;
    }

    private static void setDev(boolean value) {
        SettingSharePreManager.write(DEV_STATE, value);
    }

    public static boolean isDev() {
        return false;
    }


}
