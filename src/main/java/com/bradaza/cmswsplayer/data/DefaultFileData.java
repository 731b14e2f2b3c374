package com.bradaza.cmswsplayer.data;

/**
 * A default-content file as played back when nothing else can be shown.
 */
public class DefaultFileData {
    /**
     * Has a setter but no getter, so nothing reads the name through this class.
     */
    private String filename;
    private String filePath;
    private int type;

    public DefaultFileData() {}

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
