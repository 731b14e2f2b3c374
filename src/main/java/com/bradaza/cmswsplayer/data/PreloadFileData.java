package com.bradaza.cmswsplayer.data;

/**
 * One preload file: its server path, size and modification time. Size and time are primitives
 * because the preload services compare them with ==.
 */
public class PreloadFileData {
    private String file;
    private long size;
    private long time;

    /**
     * Leaves file null and size and time 0, so two such entries have equal size and time.
     */
    public PreloadFileData() {}

    public PreloadFileData(String file, long size, long time) {
        this.file = file;
        this.size = size;
        this.time = time;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
