/*
 * Carries one page of account data: the user id, balance, recharge-rule text, page number and SMS
 * balance as strings, plus the spending records as a list of ListBean entries. Only intro and
 * sms_balance are guarded against null; the other accessors pass values through unchanged. The
 * list is stored by reference, so later edits to the caller's list show here.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

public class AccountBalanceBean implements Serializable {

    private String auid; // string 用户id
    private String balance; // string 账户余额
    private String intro; //充值规则说明
    /**
     * Kept as a String even though it holds a page number, so callers must parse it before
     * arithmetic; "2" + 1 gives "21", not 3.
     */
    private String page; // interger 第几页
    private String sms_balance; //短信余额
    private List<ListBean> list; // array 消费记录


    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


    /**
     * The getter repeats the setter's null check because the field starts as null until the setter
     * runs.
     */
    public String getIntro() {
        return intro == null?"":intro;
    }

    public void setIntro(String intro) {
        this.intro = intro == null?"":intro;
    }


    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }


    public String getSms_balance() {
        return sms_balance == null?"":sms_balance;
    }

    public void setSms_balance(String sms_balance) {
        this.sms_balance = sms_balance == null?"":sms_balance;
    }

    /**
     * Serializable because its instances sit inside a field of a Serializable outer class; a
     * non-serializable entry would make Java serialization of the whole object throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable{

        private String price; // string 价格
        private String date; // string 日期
        private String title; //标题

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
