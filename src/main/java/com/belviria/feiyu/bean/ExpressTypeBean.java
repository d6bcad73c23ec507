/*
 * Serializable pair of an id and a package type label, shaped like the sample in the class
 * comment; id reads 0 and package_type reads null until set.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class ExpressTypeBean implements Serializable {

    /**
     * id : 6
     * package_type : 快递柜
     */

    private int id;
    private String package_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }
}
