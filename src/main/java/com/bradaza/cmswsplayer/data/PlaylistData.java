/*
 * Serializable holder of a playlist name and its list of PlaylistContentData; both stay null
 * unless a constructor or setter provides them.
 */
package com.bradaza.cmswsplayer.data;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaylistData implements Serializable {
    private ArrayList<PlaylistContentData> contents;
    private String name;

    public PlaylistData() {}

    public PlaylistData(String name){
        this.name = name;
    }

    public PlaylistData(String name, ArrayList<PlaylistContentData> contents){
        this.name = name;
        this.contents = contents;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this playlist.
     */
    public ArrayList<PlaylistContentData> getContents() {
        return contents;
    }

    public void setContents(ArrayList<PlaylistContentData> contents) {
        this.contents = contents;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
