package com.bradaza.cmswsplayer;

/**
 * Ids of the bindable properties, as the data-binding compiler generates them; 0 means "all".
 */
public class BR {
    public static final int _all = 0;

    /**
     * The generated bindings compare against these ids, so each must stay distinct from the others
     * and from _all.
     */
    public static final int hideLayout = 1;

    public static final int vm = 2;
}
