/*
 * Models a paged list of packages: the outer class pairs a list of PackageBean entries with a page
 * value, and the fastjson annotation binds that list to a key named package. Each PackageBean is a
 * flat set of per-package strings plus one boolean. Its plain accessors store values as given,
 * with no parsing, trimming or null checks. Both classes are Serializable, so the outer object can
 * be serialized together with its list of entries.
 */
package com.belviria.feiyu.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PutawayPackageBean implements Serializable {

    /**
     * The JSON key package cannot be a Java field name because package is a reserved word, so
     * fastjson maps that key onto packageX for both parsing and output.
     */
    @JSONField(name = "package")
    private List<PackageBean> packageX;
    /**
     * Page is kept as a String here, so any numeric use needs parsing by the caller; it is null
     * until set.
     */
    private String page;

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<PackageBean> packageX) {
        this.packageX = packageX;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Static nested, so entries can be created without an outer instance; implementing
     * Serializable keeps the outer list serializable when it holds these entries.
     */
    public static class PackageBean  implements Serializable {

        private String agent_name;
        private String agent_num;
        private String client_name;
        private String client_tel;
        private String cname;
        private String cuid;
        private String express_company;
        private String express_num;
        private String floor_num;
        /**
         * Primitive boolean, so it reads false when never set; the isHave_image getter makes
         * bean-style tools see it as the property have_image.
         */
        private boolean have_image;
        private String package_code;
        private String pid;
        private String rack_num;
        /**
         * Both time fields stay raw strings; no format is checked or converted in this class.
         */
        private String recipt_time;
        private String save_time;
        /**
         * state and statecn are set independently, and nothing here keeps them consistent with
         * each other.
         */
        private String state;
        private String statecn;

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_num() {
            return agent_num;
        }

        public void setAgent_num(String agent_num) {
            this.agent_num = agent_num;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getClient_tel() {
            return client_tel;
        }

        public void setClient_tel(String client_tel) {
            this.client_tel = client_tel;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public String getFloor_num() {
            return floor_num;
        }

        public void setFloor_num(String floor_num) {
            this.floor_num = floor_num;
        }

        public boolean isHave_image() {
            return have_image;
        }

        public void setHave_image(boolean have_image) {
            this.have_image = have_image;
        }

        public String getPackage_code() {
            return package_code;
        }

        public void setPackage_code(String package_code) {
            this.package_code = package_code;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getRack_num() {
            return rack_num;
        }

        public void setRack_num(String rack_num) {
            this.rack_num = rack_num;
        }

        public String getRecipt_time() {
            return recipt_time;
        }

        public void setRecipt_time(String recipt_time) {
            this.recipt_time = recipt_time;
        }

        public String getSave_time() {
            return save_time;
        }

        public void setSave_time(String save_time) {
            this.save_time = save_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStatecn() {
            return statecn;
        }

        public void setStatecn(String statecn) {
            this.statecn = statecn;
        }
    }
}
