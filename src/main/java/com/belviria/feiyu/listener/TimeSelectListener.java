/*
 * Single-method callback, so a lambda can implement it.
 */
package com.belviria.feiyu.listener;

/**
 * Receives a picked date range, both ends as "yyyy-MM-dd".
 */
public interface TimeSelectListener {
    void timeSelectConfirm(String startTime, String endTime);
}
