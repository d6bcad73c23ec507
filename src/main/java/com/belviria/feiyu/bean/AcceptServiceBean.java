package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pick-up receipt sent as JSON to VoiceService (IBackService.print): station title, time, intro,
 * package count, client name and phone, and one row per package.
 */
public class AcceptServiceBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The receipt body.
     */
    public static class DataBean implements Serializable {

        /** Station (building) name printed as the heading. */
        private String title;
        /** Print time, "yyyy-MM-dd HH:mm:ss". */
        private String time;
        private String intro;
        /** Number of packages on the receipt. */
        private int amount;
        private String name;
        private String tel;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One package row: pickup code and "expressNum(company)".
         */
        public static class ListBean implements Serializable {

            private String num;
            private String com;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getCom() {
                return com;
            }

            public void setCom(String com) {
                this.com = com;
            }
        }
    }
}
