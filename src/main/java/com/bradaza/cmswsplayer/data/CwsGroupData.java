package com.bradaza.cmswsplayer.data;

import java.io.Serializable;

/**
 * A CWS group as offered in the group picker; Serializable since the list travels in an Intent.
 */
public class CwsGroupData implements Serializable {
    /**
     * Any new field must also be Serializable, or putting the list into an Intent fails.
     */
    private String name;

    public CwsGroupData() {}

    public CwsGroupData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
