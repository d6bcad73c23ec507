/*
 * Wraps a list of PutInInfoBean records as data, storing the given list itself.
 */
package com.belviria.feiyu.bean;

import java.util.List;

public class AllPutInInfoBean {
    private List<PutInInfoBean> data;

    public List<PutInInfoBean> getData() {
        return data;
    }

    public void setData(List<PutInInfoBean> data) {
        this.data = data;
    }
}
