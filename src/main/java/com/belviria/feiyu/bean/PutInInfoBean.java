/*
 * Plain record of ten String fields, collected in lists by AllPutInInfoBean. Each accessor stores
 * and returns its value unchanged, with no null checks, so unset fields read null. Unlike most
 * beans here it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException. Several names (client_name, client_tel, rack_num, floor_num and
 * express_num) match fields of PacketInfoBean.InfoBean, but this class has express_com where that
 * one has express_company, and nothing here converts between them.
 */
package com.belviria.feiyu.bean;

public class PutInInfoBean {
    private String comcode;
    private String client_name;
    private String client_tel;
    private String express_com;
    private String rack_num;
    private String floor_num;
    private String express_num;
    private String beizhuxin;
    /**
     * daofuPrice is a String, so any amount must be parsed before arithmetic.
     */
    private String daofuPrice;
    private String pcode;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getDaofuPrice() {
        return daofuPrice;
    }

    public void setDaofuPrice(String daofuPrice) {
        this.daofuPrice = daofuPrice;
    }

    public String getBeizhuxin() {
        return beizhuxin;
    }

    public void setBeizhuxin(String beizhuxin) {
        this.beizhuxin = beizhuxin;
    }

    public String getComcode() {
        return comcode;
    }

    public void setComcode(String comcode) {
        this.comcode = comcode;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_tel() {
        return client_tel;
    }

    public void setClient_tel(String client_tel) {
        this.client_tel = client_tel;
    }

    public String getExpress_com() {
        return express_com;
    }

    public void setExpress_com(String express_com) {
        this.express_com = express_com;
    }

    public String getRack_num() {
        return rack_num;
    }

    public void setRack_num(String rack_num) {
        this.rack_num = rack_num;
    }

    public String getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(String floor_num) {
        this.floor_num = floor_num;
    }

    public String getExpress_num() {
        return express_num;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }
}
