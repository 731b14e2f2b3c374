/*
 * Plain bean for one default-content row: an int id, a file name, a path and a type code, each set
 * and read back as given, with nothing checked or derived.
 */
package com.bradaza.cmswsplayer.data;

/**
 * A default-content file row (type 1 = video, 2 = image) as listed in the settings.
 */
public class FileData {
    private int id;
    private String filename;
    private String path;
    private int type;

    public FileData() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
