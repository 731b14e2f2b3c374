/*
 * Holds one browser-list entry as a plain bean with value equality. Every field, including the raw
 * thumbnail bytes and the downloading flag, takes part in equals and hashCode. Two entries that
 * differ only in download state or thumbnail data therefore compare as different, and a list diff
 * redraws them.
 */
package com.bradaza.cmswsplayer.data;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * One entry of a cloud or CMS file listing (type 0 = folder, 1 = video, 2 = image). The date
 * starts as an empty string, since folders never set one and the list adapters call isEmpty on it.
 */
public class DriveData {
    private String _id;
    private String name;
    private String date = "";
    private long size;
    private int type;
    private String thumbnail;
    /**
     * Raw thumbnail bytes, compared by content in equals, so two separate arrays holding the same
     * bytes still match.
     */
    private byte[] thumbnailByte;
    /**
     * Has no getter and is read only through equals and hashCode, so toggling it marks the entry
     * as changed.
     */
    private boolean downloading;

    public DriveData() {}

    public String get_id() {
        return _id;
    }

    public void set_id(String id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getThumbnailByte() {
        return thumbnailByte;
    }

    public void setThumbnailByte(byte[] thumbnailByte) {
        this.thumbnailByte = thumbnailByte;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Field-by-field equality, so DiffUtil sees an unchanged entry as the same contents.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DriveData other = (DriveData) obj;
        return size == other.size
                && type == other.type
                && downloading == other.downloading
                && Objects.equals(_id, other._id)
                && Objects.equals(name, other.name)
                && Objects.equals(date, other.date)
                && Objects.equals(thumbnail, other.thumbnail)
                && Arrays.equals(thumbnailByte, other.thumbnailByte);
    }

    @Override
    public int hashCode() {
        // Objects.hash would hash an array by identity, so the bytes are hashed separately with
        // Arrays.hashCode to stay consistent with the Arrays.equals check in equals.
        return 31 * Objects.hash(_id, name, date, size, type, thumbnail, downloading)
                + Arrays.hashCode(thumbnailByte);
    }
}
