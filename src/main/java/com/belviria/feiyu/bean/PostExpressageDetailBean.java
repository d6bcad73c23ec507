/*
 * Serializable record of one posted shipment. It holds ids, and sender and receiver details each
 * split into province, city, area, village, address and postcode. It also holds the courier code
 * and name, tracking number, package type id and name, weight, price, remark, three time stamps,
 * state and state name, an order number, a settlement number and a print template. Every accessor
 * stores and returns its value unchanged, with no null checks, range checks or derived values.
 * Ints and the long read 0 until set, and Strings read null.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class PostExpressageDetailBean implements Serializable {

    /**
     * id, m_uid and m_partnerid are ints, so 0 stands for unset as well as for a real zero value.
     */
    private int id; //int	数据主键ID
    private int m_uid; // int	用户ID
    private int m_partnerid; // int	合作商ID
    private String m_sender; //string	寄件人
    private String m_sender_tel; //string	寄件人电话
    private String m_sender_prv; //省
    private String m_sender_city; //市
    private String m_sender_area; //区
    private String m_sender_village; //寄件人住址
    private String m_sender_address; //寄件人详细地址
    /**
     * Postcodes are Strings, so a value such as "010010" keeps the leading zero that an int would
     * drop.
     */
    private String m_sender_postcode; //string	邮编
    private String m_receive; // string	收件人
    private String m_receive_tel; // string	收件人电话
    private String m_receive_prv; //省
    private String m_receive_city; //市
    private String m_receive_area; //区
    private String m_receive_village; //收件人住址
    private String m_receive_address; //收件人详细地址
    private String m_receive_postcode; //收件人邮编
    /**
     * m_express and m_express_name are set independently; nothing here keeps the code and the name
     * matched.
     */
    private String m_express; // string	快递代码（用于打印面单）
    private String m_express_num; //快递单号
    /**
     * Likewise m_package_type and m_package_type_name: the int id and its text are stored
     * separately with no cross-check.
     */
    private int m_package_type; //快递类型 ID
    private String m_package_type_name; //string	快递类型
    /**
     * Whole grams, so 1.5 kg is stored as 1500; dividing by 1000 in int arithmetic gives 1, so
     * convert to a decimal type before showing kilograms.
     */
    private int m_weight; //int	重量（g）
    private String m_remark; // string	备注
    /**
     * Whole fen, so 12.50 yuan is 1250; 1250 / 100 in int arithmetic yields 12 and drops the 50
     * fen, so divide as a decimal for display.
     */
    private int m_price; // int	价格（分）
    /**
     * The three time fields are plain text with no parsing or format check; any ordering or
     * arithmetic on them needs parsing first.
     */
    private String m_create_time; //string	创建时间
    private String m_ship_time; //string	发货时间
    private String m_bill_time; //公布时间
    /**
     * m_state and m_state_name are likewise independent, so updating one does not update the
     * other.
     */
    private int m_state; //int	状态
    private String m_state_name; //string	状态名称
    private String m_num; //string	订单号
    /**
     * A long rather than an int, so it can hold values above 2,147,483,647, the int maximum.
     */
    private long m_aid; //结款编号
    private String m_express_name; //string	快递名称
    /**
     * Held as an opaque string; this class neither builds nor reads it.
     */
    private String printTemplate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getM_uid() {
        return m_uid;
    }

    public void setM_uid(int m_uid) {
        this.m_uid = m_uid;
    }

    public int getM_partnerid() {
        return m_partnerid;
    }

    public void setM_partnerid(int m_partnerid) {
        this.m_partnerid = m_partnerid;
    }

    public String getM_sender() {
        return m_sender;
    }

    public void setM_sender(String m_sender) {
        this.m_sender = m_sender;
    }

    public String getM_sender_tel() {
        return m_sender_tel;
    }

    public void setM_sender_tel(String m_sender_tel) {
        this.m_sender_tel = m_sender_tel;
    }

    public String getM_sender_prv() {
        return m_sender_prv;
    }

    public void setM_sender_prv(String m_sender_prv) {
        this.m_sender_prv = m_sender_prv;
    }

    public String getM_sender_city() {
        return m_sender_city;
    }

    public void setM_sender_city(String m_sender_city) {
        this.m_sender_city = m_sender_city;
    }

    public String getM_sender_area() {
        return m_sender_area;
    }

    public void setM_sender_area(String m_sender_area) {
        this.m_sender_area = m_sender_area;
    }

    public String getM_sender_village() {
        return m_sender_village;
    }

    public void setM_sender_village(String m_sender_village) {
        this.m_sender_village = m_sender_village;
    }

    public String getM_sender_address() {
        return m_sender_address;
    }

    public void setM_sender_address(String m_sender_address) {
        this.m_sender_address = m_sender_address;
    }

    public String getM_sender_postcode() {
        return m_sender_postcode;
    }

    public void setM_sender_postcode(String m_sender_postcode) {
        this.m_sender_postcode = m_sender_postcode;
    }

    public String getM_receive() {
        return m_receive;
    }

    public void setM_receive(String m_receive) {
        this.m_receive = m_receive;
    }

    public String getM_receive_tel() {
        return m_receive_tel;
    }

    public void setM_receive_tel(String m_receive_tel) {
        this.m_receive_tel = m_receive_tel;
    }

    public String getM_receive_prv() {
        return m_receive_prv;
    }

    public void setM_receive_prv(String m_receive_prv) {
        this.m_receive_prv = m_receive_prv;
    }

    public String getM_receive_city() {
        return m_receive_city;
    }

    public void setM_receive_city(String m_receive_city) {
        this.m_receive_city = m_receive_city;
    }

    public String getM_receive_area() {
        return m_receive_area;
    }

    public void setM_receive_area(String m_receive_area) {
        this.m_receive_area = m_receive_area;
    }

    public String getM_receive_village() {
        return m_receive_village;
    }

    public void setM_receive_village(String m_receive_village) {
        this.m_receive_village = m_receive_village;
    }

    public String getM_receive_address() {
        return m_receive_address;
    }

    public void setM_receive_address(String m_receive_address) {
        this.m_receive_address = m_receive_address;
    }

    public String getM_receive_postcode() {
        return m_receive_postcode;
    }

    public void setM_receive_postcode(String m_receive_postcode) {
        this.m_receive_postcode = m_receive_postcode;
    }

    public String getM_express() {
        return m_express;
    }

    public void setM_express(String m_express) {
        this.m_express = m_express;
    }

    public String getM_express_num() {
        return m_express_num;
    }

    public void setM_express_num(String m_express_num) {
        this.m_express_num = m_express_num;
    }

    public int getM_package_type() {
        return m_package_type;
    }

    public void setM_package_type(int m_package_type) {
        this.m_package_type = m_package_type;
    }

    public String getM_package_type_name() {
        return m_package_type_name;
    }

    public void setM_package_type_name(String m_package_type_name) {
        this.m_package_type_name = m_package_type_name;
    }

    public int getM_weight() {
        return m_weight;
    }

    /**
     * Accepts any int without checking, including zero or negative weights.
     */
    public void setM_weight(int m_weight) {
        this.m_weight = m_weight;
    }

    public String getM_remark() {
        return m_remark;
    }

    public void setM_remark(String m_remark) {
        this.m_remark = m_remark;
    }

    public int getM_price() {
        return m_price;
    }

    /**
     * Any int is accepted, so callers must pass fen, not yuan; passing 12 meaning 12 yuan would
     * store 0.12 yuan.
     */
    public void setM_price(int m_price) {
        this.m_price = m_price;
    }

    public String getM_create_time() {
        return m_create_time;
    }

    public void setM_create_time(String m_create_time) {
        this.m_create_time = m_create_time;
    }

    public String getM_ship_time() {
        return m_ship_time;
    }

    public void setM_ship_time(String m_ship_time) {
        this.m_ship_time = m_ship_time;
    }

    public String getM_bill_time() {
        return m_bill_time;
    }

    public void setM_bill_time(String m_bill_time) {
        this.m_bill_time = m_bill_time;
    }

    public int getM_state() {
        return m_state;
    }

    public void setM_state(int m_state) {
        this.m_state = m_state;
    }

    public String getM_state_name() {
        return m_state_name;
    }

    public void setM_state_name(String m_state_name) {
        this.m_state_name = m_state_name;
    }

    public String getM_num() {
        return m_num;
    }

    public void setM_num(String m_num) {
        this.m_num = m_num;
    }

    /**
     * Returns the long as set; narrowing it to int would wrap values above the int maximum.
     */
    public long getM_aid() {
        return m_aid;
    }

    public void setM_aid(long m_aid) {
        this.m_aid = m_aid;
    }

    public String getM_express_name() {
        return m_express_name;
    }

    public void setM_express_name(String m_express_name) {
        this.m_express_name = m_express_name;
    }

    public String getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintTemplate(String printTemplate) {
        this.printTemplate = printTemplate;
    }
}
