/*
 * Carries four per-day package counts as primitive ints, each read and written through its own
 * getter and setter with no range check. A negative or overflowing value is stored as given.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class TodayPackageStatusBean implements Serializable {

    /**
     * Every counter starts at 0, so an unset count cannot be told apart from a real zero; the
     * trailing field comments name what each one counts.
     */
    private int today_kuc_pacage_count;//库存包裹
    private int today_pick_pacage_count;//领取包裹
    private int today_rack_pacage_count;//入库包裹
    private int today_ziliu_pacage_count;//资料包裹

    public int getToday_kuc_pacage_count() {
        return today_kuc_pacage_count;
    }

    public void setToday_kuc_pacage_count(int today_kuc_pacage_count) {
        this.today_kuc_pacage_count = today_kuc_pacage_count;
    }

    public int getToday_pick_pacage_count() {
        return today_pick_pacage_count;
    }

    public void setToday_pick_pacage_count(int today_pick_pacage_count) {
        this.today_pick_pacage_count = today_pick_pacage_count;
    }

    public int getToday_rack_pacage_count() {
        return today_rack_pacage_count;
    }

    public void setToday_rack_pacage_count(int today_rack_pacage_count) {
        this.today_rack_pacage_count = today_rack_pacage_count;
    }

    public int getToday_ziliu_pacage_count() {
        return today_ziliu_pacage_count;
    }

    public void setToday_ziliu_pacage_count(int today_ziliu_pacage_count) {
        this.today_ziliu_pacage_count = today_ziliu_pacage_count;
    }
}
