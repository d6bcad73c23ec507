/*
 * Serializable record pairing an id with a courier company name and its code, as in the sample in
 * the class comment; setters store values unchecked, and id reads 0 until set.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class MailExpressBean implements Serializable {

    /**
     * id : 2
     * me_express_company : 圆通
     * me_express_code : YT
     */

    private int id; // int 数据主键ID
    private String me_express_company; // string 快递名称
    private String me_express_code; // string 快递代码


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMe_express_company() {
        return me_express_company;
    }

    public void setMe_express_company(String me_express_company) {
        this.me_express_company = me_express_company;
    }

    public String getMe_express_code() {
        return me_express_code;
    }

    public void setMe_express_code(String me_express_code) {
        this.me_express_code = me_express_code;
    }
}
