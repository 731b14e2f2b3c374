/*
 * Wraps one int action code set at construction and names seven codes, 1 to 7; the constructor
 * does not check the value against them.
 */
package com.bradaza.cmswsplayer.data;

public class Action {
    public static final int START_ACTIVITY = 1;
    public static final int SHOW_WARRING_DIALOG = 2;
    public static final int SHOW_ERROR_DIALOG = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;
    public static final int UNLOCK = 6;
    public static final int BLOCKING = 7;

    private int value;

    public Action(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }
}
