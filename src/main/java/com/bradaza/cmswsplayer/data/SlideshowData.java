package com.bradaza.cmswsplayer.data;

import java.io.Serializable;

/**
 * A cloud service slideshow as offered in the slideshow picker; Serializable since the list travels in
 * an Intent. Entries built from a name only are the picker's placeholder rows.
 */
public class SlideshowData implements Serializable {
    private String name;
    private String url;
    private String thumbnail;

    public SlideshowData() {}

    /**
     * Leaves url and thumbnail null, so code reading a picker entry must allow for null on
     * placeholder rows.
     */
    public SlideshowData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
