package com.bradaza.cmswsplayer.data;

import android.graphics.drawable.Drawable;

/**
 * One breadcrumb level of the storage browser: the shown text, the folder id and an optional icon.
 */
public class PathData {
    private final String text;
    private final String id;
    /**
     * The only mutable field; text and id are fixed at construction, and the icon may stay null.
     */
    private Drawable drawable;

    public PathData(String text, String id) {
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
