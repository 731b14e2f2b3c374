/*
 * Describes one playlist entry as a mutable bean: a database id, display name, thumbnail URL or
 * bytes, a number, its ContentSource, a type code, a file path and a Duration. Duration is an
 * immutable value class nested inside. Both classes compare by value, so a list diff can tell when
 * any field was edited. Duration is also Serializable, so a serialized entry carries its duration
 * with it.
 */
package com.bradaza.cmswsplayer.data;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * One item of a local playlist. Serializable because it travels inside PlaylistData and in Intent
 * extras.
 */
public class PlaylistContentData implements Serializable {

    /**
     * Where an item comes from. The ordinals are stored in the database and used as option codes,
     * so the order must stay as it is.
     */
    public enum ContentSource {
        /**
         * Ordinals run 0 to 3 in this order, so a stored 2 reads back as LOCAL_NORMAL.
         */
        GOCAYIN_MEETING_POST,
        GOCAYIN_POSTER,
        LOCAL_NORMAL,
        LOCAL_TRANSITION
    }

    /**
     * How long an item is shown.
     */
    public static class Duration implements Serializable {
        /**
         * The fields are final and set only in the constructor, so a Duration never changes after
         * it is built. No range is checked, so minutes or seconds above 59 are kept as given.
         */
        private final int hours;
        private final int minutes;
        private final int seconds;

        public Duration(int hours, int minutes, int seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getSeconds() {
            return seconds;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Duration other = (Duration) obj;
            // Compares the three parts separately rather than a total in seconds, so Duration(0,
            // 1, 0) and Duration(0, 0, 60) are not equal.
            return hours == other.hours && minutes == other.minutes && seconds == other.seconds;
        }

        @Override
        public int hashCode() {
            return Objects.hash(hours, minutes, seconds);
        }
    }

    private long id;
    private String name;
    private String thumbnail;
    private byte[] thumbnailByte;
    private int number;
    /**
     * Compared with == in equals, which is exact for enum constants.
     */
    private ContentSource source;
    private int type;
    private String path;
    /**
     * Null until set; equals still works then because Objects.equals accepts null.
     */
    private Duration duration;

    public PlaylistContentData() {}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ContentSource getSource() {
        return source;
    }

    public void setSource(ContentSource source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * Field-by-field equality, so DiffUtil treats any change of an item as changed contents.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PlaylistContentData other = (PlaylistContentData) obj;
        return id == other.id
                && number == other.number
                && type == other.type
                && source == other.source
                && Objects.equals(name, other.name)
                && Objects.equals(thumbnail, other.thumbnail)
                && Objects.equals(path, other.path)
                && Objects.equals(duration, other.duration)
                && Arrays.equals(thumbnailByte, other.thumbnailByte);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the thumbnail bytes by content, matching the Arrays.equals check;
        // duration contributes through its own value-based hashCode.
        return 31 * Objects.hash(id, name, thumbnail, number, source, type, path, duration)
                + Arrays.hashCode(thumbnailByte);
    }
}
