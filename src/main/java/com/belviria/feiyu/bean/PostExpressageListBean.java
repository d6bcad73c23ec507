/*
 * One page of PostExpressageDetailBean results with the current page, the last page and the total
 * count, all kept as Strings.
 */
package com.belviria.feiyu.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PostExpressageListBean implements Serializable {

    /**
     * Parse before comparing: as Strings "10" sorts before "9", so a check such as current_page <
     * last_page needs integer values.
     */
    private String current_page; //int	当前页码
    private String last_page; // int	总页码
    private String total; // int 总数据
    /**
     * For fastjson, the annotation sets the JSON key of this list to data.
     */
    @JSONField(name = "data")
    private List<PostExpressageDetailBean> data;

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getLast_page() {
        return last_page;
    }

    public void setLast_page(String last_page) {
        this.last_page = last_page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<PostExpressageDetailBean> getData() {
        return data;
    }

    public void setData(List<PostExpressageDetailBean> data) {
        this.data = data;
    }

}
