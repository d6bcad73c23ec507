/*
 * Holds one package record as plain mutable state: client contact strings, an identifier, a code,
 * the express company and number, and a boolean selection flag. It implements Serializable, and
 * every accessor stores or returns its field unchanged, with no validation or null handling.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class PutOffPacageBean implements Serializable {

    private String client_name;
    private String client_tel;
    private String id;
    private String pcode;
    /**
     * Selection flag, false on a new instance; because its accessors are named isSeclet and
     * setSeclet, JavaBeans-style tools see it as the property seclet.
     */
    private boolean isSeclet;
    private String express_com;
    private String express_num;

    public String getExpress_com() {
        return express_com;
    }

    public void setExpress_com(String express_com) {
        this.express_com = express_com;
    }

    public String getExpress_num() {
        return express_num;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }

    public boolean isSeclet() {
        return isSeclet;
    }

    public void setSeclet(boolean seclet) {
        isSeclet = seclet;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public void setClient_tel(String client_tel) {
        this.client_tel = client_tel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_tel() {
        return client_tel;
    }

    public String getId() {
        return id;
    }

    public String getPcode() {
        return pcode;
    }

}
