/*
 * Describes one page of SMS send records: page, pagenum and total are int counters, and sms_list
 * carries the SmsRecordDate rows for that page. Each row keeps every value as a String, including
 * dates, status and error code, so callers must parse or compare them as text. All accessors store
 * and return fields unchanged, and nothing checks that the list size agrees with the counters.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

public class SmsRecordBean implements Serializable {

    /**
     * The three int counters default to 0 when never set, so a fresh instance reads as page 0 with
     * a total of 0 rather than as missing data.
     */
    private int page;
    private int pagenum;
    private int total;
    /**
     * Null, not empty, until setSms_list is called, so callers iterating it must check for null
     * first.
     */
    private List<SmsRecordDate> sms_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SmsRecordDate> getSms_list() {
        return sms_list;
    }

    public void setSms_list(List<SmsRecordDate> sms_list) {
        this.sms_list = sms_list;
    }

    /**
     * Serializable like the outer class, so a SmsRecordBean with a non-empty sms_list can be
     * serialized.
     */
    public static class SmsRecordDate implements Serializable {

        private String p_express_num;
        /**
         * sendtime and sms_date are separate fields, and no relation between them is enforced
         * here.
         */
        private String sendtime;
        private String sms_com;
        private String sms_content;
        private String sms_date;
        /**
         * sms_errcode and sms_status are free-form strings; no code set or mapping is defined in
         * this class.
         */
        private String sms_errcode;
        private String sms_pid;
        private String sms_status;
        private String sms_tel;

        public String getP_express_num() {
            return p_express_num;
        }

        public void setP_express_num(String p_express_num) {
            this.p_express_num = p_express_num;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getSms_com() {
            return sms_com;
        }

        public void setSms_com(String sms_com) {
            this.sms_com = sms_com;
        }

        public String getSms_content() {
            return sms_content;
        }

        public void setSms_content(String sms_content) {
            this.sms_content = sms_content;
        }

        public String getSms_date() {
            return sms_date;
        }

        public void setSms_date(String sms_date) {
            this.sms_date = sms_date;
        }

        public String getSms_errcode() {
            return sms_errcode;
        }

        public void setSms_errcode(String sms_errcode) {
            this.sms_errcode = sms_errcode;
        }

        public String getSms_pid() {
            return sms_pid;
        }

        public void setSms_pid(String sms_pid) {
            this.sms_pid = sms_pid;
        }

        public String getSms_status() {
            return sms_status;
        }

        public void setSms_status(String sms_status) {
            this.sms_status = sms_status;
        }

        public String getSms_tel() {
            return sms_tel;
        }

        public void setSms_tel(String sms_tel) {
            this.sms_tel = sms_tel;
        }
    }
}
