/*
 * Holds one recharge option: price, point and intro as strings, a numeric balance and a selection
 * flag, each kept exactly as set.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class RechargeBean implements Serializable{

    private String price;
    private String point;
    private String intro;
    /**
     * Primitive double, so it is 0.0 until set, unlike the string fields, which start null.
     */
    private double balance;
    /**
     * Reads false until setSeclet is called.
     */
    private boolean isSeclet;

    public boolean isSeclet() {
        return isSeclet;
    }

    public void setSeclet(boolean seclet) {
        isSeclet = seclet;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getPrice() {
        return price;
    }

    public String getPoint() {
        return point;
    }

    public String getIntro() {
        return intro;
    }

    public double getBalance() {
        return balance;
    }
}
