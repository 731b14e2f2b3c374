package com.bradaza.cmswsplayer.tools;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient whose default video poster is a transparent bitmap, so HTML5 videos show no
 * grey play-button placeholder before they start.
 */
public class WebChromeClientCustomPoster extends WebChromeClient {

    @Override
    public Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
