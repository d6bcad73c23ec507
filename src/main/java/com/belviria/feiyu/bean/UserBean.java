/*
 * Holds account data: auid and token strings plus a nested AgentBean with profile, contact and
 * balance details. The outer string fields start empty while agent starts null, so callers must
 * check getAgent before reading agent data. AgentBean's fields also default to empty strings, but
 * only sms_amount and intro turn null into an empty string in both getter and setter. The other
 * setters store null as given. Both classes are Serializable, so the whole object can be
 * serialized together.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * No initializer, so getAgent returns null until setAgent is called.
     */
    private AgentBean agent;
    /**
     * Empty-string defaults mean a new instance returns "" rather than null, but setAuid(null) or
     * setToken(null) still stores null.
     */
    private String auid = "";
    private String token = "";

    public AgentBean getAgent() {
        return agent;
    }

    public void setAgent(AgentBean agent) {
        this.agent = agent;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class AgentBean implements Serializable {

        private String auditing = "";//认证
        private String statecn = "";//状态
        private String area = "";//地址
        private String intro = "";//描述
        private String name = "";//机构名称
        private String tel = "";//联系电话
        private String building_name = "";//驿站名称
        private String link_man = "";//联系人
        private String link_idcard = "";//联系人身份证号
        private String service_intro = "";//陪送服务介绍
        private String recharge_info = "";//充值介绍
        /**
         * Balance is text here, unlike the double balance in RechargeBean, so any arithmetic needs
         * parsing by the caller.
         */
        private String balance = "";//余额
        private String sms_amount = "";//短信包裹量

        /**
         * Null-safe both ways: setSms_amount(null) stores "" and the getter maps a null field to
         * "", so this getter never returns null.
         */
        public String getSms_amount() {
            return sms_amount == null ? "" : sms_amount;
        }

        public void setSms_amount(String sms_amount) {
            this.sms_amount = sms_amount == null ? "" : sms_amount;
        }

        public String getIntro() {
            return intro == null ? "" : intro;
        }

        public void setIntro(String intro) {
            this.intro = intro == null ? "" : intro;
        }

        public String getAuditing() {
            return auditing;
        }

        /**
         * From here on setters store null unchanged, so these getters can return null after such a
         * call despite the "" defaults.
         */
        public void setAuditing(String auditing) {
            this.auditing = auditing;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getStatecn() {
            return statecn;
        }

        public void setStatecn(String statecn) {
            this.statecn = statecn;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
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

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getLink_man() {
            return link_man;
        }

        public void setLink_man(String link_man) {
            this.link_man = link_man;
        }

        public String getLink_idcard() {
            return link_idcard;
        }

        public void setLink_idcard(String link_idcard) {
            this.link_idcard = link_idcard;
        }

        public String getService_intro() {
            return service_intro;
        }

        public void setService_intro(String service_intro) {
            this.service_intro = service_intro;
        }

        public String getRecharge_info() {
            return recharge_info;
        }

        public void setRecharge_info(String recharge_info) {
            this.recharge_info = recharge_info;
        }
    }
}
