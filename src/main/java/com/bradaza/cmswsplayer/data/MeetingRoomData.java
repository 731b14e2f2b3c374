package com.bradaza.cmswsplayer.data;

import java.io.Serializable;

/**
 * A meeting room or room set (type -1) as offered in the room pickers; Serializable since the
 * list travels in an Intent. Entries built from a name only are the pickers' placeholder rows.
 */
public class MeetingRoomData implements Serializable {
    private String roomName;
    private String id1;
    private int type;
    private String service;
    private String thumbnail;

    public MeetingRoomData() {}

    /**
     * Leaves id1, service and thumbnail null and type 0, so a placeholder reads as a room unless
     * its name sets it apart.
     */
    public MeetingRoomData(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * No getter exists here, so the thumbnail is not read through this class.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
