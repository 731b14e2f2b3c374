/*
 * Serializable record of a poster's name, playback id and thumbnail, each starting as an empty
 * string so unset fields read as empty rather than null.
 */
package com.bradaza.cmswsplayer.data;

import java.io.Serializable;

public class PosterData implements Serializable {
    private String name = "";
    private String playbackId = "";
    private String thumbnail = "";

    public PosterData() {}
    public PosterData(String name){
        this.name = name;
    }
    public PosterData(String name, String playbackId){
        this.name = name;
        this.playbackId = playbackId;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaybackId() {
        return playbackId;
    }

    public void setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
    }

    /**
     * No constructor takes a thumbnail; only setThumbnail replaces the empty default.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
