package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of picked-up records from agent/get_package_outlist "data".
 */
public class TakeTheBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One pick-up: record id (used to reprint the receipt), client name and phone, pickup code
     * and time.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String tel;
        private String code;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
