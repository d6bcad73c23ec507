/*
 * Describes one packet as an InfoBean of sixteen string fields plus a list of RunningBean entries,
 * each holding a time, remark and people string. All accessors store and return values unchanged
 * with no null checks, so any field, including info and running themselves, may be null until set.
 * Nothing here orders, filters or parses the entries; callers get the list exactly as it was set.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * PacketInfoBean and its nested InfoBean and RunningBean are all Serializable, so it can be
 * serialized with either set.
 */
public class PacketInfoBean implements Serializable {

    /**
     * Null until setInfo runs; callers reading its fields must check it first.
     */
    private InfoBean info;
    /**
     * Kept in the order of the list handed to setRunning, which is stored by reference, so
     * appending to that list later also changes what getRunning returns.
     */
    private List<RunningBean> running;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<RunningBean> getRunning() {
        return running;
    }

    public void setRunning(List<RunningBean> running) {
        this.running = running;
    }

    /**
     * Every field is a String, including the times and the state, so any numeric or date
     * comparison needs parsing by the caller.
     */
    public static class InfoBean implements Serializable {

        private String pid;
        private String package_code;
        private String express_num;
        private String express_company;
        private String cuid;
        private String cname;
        private String rack_num;
        private String floor_num;
        private String client_name;
        private String client_tel;
        private String save_time;
        private String recipt_time;
        /**
         * statecn and state have independent setters, so nothing here keeps the two in step.
         */
        private String statecn;
        private String state;
        private String agent_num;
        private String agent_name;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPackage_code() {
            return package_code;
        }

        public void setPackage_code(String package_code) {
            this.package_code = package_code;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getRack_num() {
            return rack_num;
        }

        public void setRack_num(String rack_num) {
            this.rack_num = rack_num;
        }

        public String getFloor_num() {
            return floor_num;
        }

        public void setFloor_num(String floor_num) {
            this.floor_num = floor_num;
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

        public String getSave_time() {
            return save_time;
        }

        public void setSave_time(String save_time) {
            this.save_time = save_time;
        }

        public String getRecipt_time() {
            return recipt_time;
        }

        public void setRecipt_time(String recipt_time) {
            this.recipt_time = recipt_time;
        }

        public String getStatecn() {
            return statecn;
        }

        public void setStatecn(String statecn) {
            this.statecn = statecn;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAgent_num() {
            return agent_num;
        }

        public void setAgent_num(String agent_num) {
            this.agent_num = agent_num;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }
    }

    /**
     * time is kept as text and never parsed, so its format is whatever the source supplies.
     */
    public static class RunningBean implements Serializable {
        /**
         * time : 2018-07-06 09:32:11
         * remark : 业务员已签入
         * people :
         */

        private String time;
        private String remark;
        /**
         * The sample shows people arriving empty, so display code should allow an empty string as
         * well as null.
         */
        private String people;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }
    }
}
