package com.belviria.feiyu.bean;

import java.io.Serializable;

/**
 * A shelf (vclass "1") or a floor of a shelf (vclass "2") from agent/get_shelves: its id and the
 * name shown in the pickers.
 */
public class VclassBean implements Serializable {

    private String sid;
    private String name;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
