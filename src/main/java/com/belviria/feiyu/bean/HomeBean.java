/*
 * Groups a UserInfoBean, several link and text strings, and a list of TextBean groups, each a
 * title with a list of strings. Most string fields start as "", so an object whose setters are
 * never called reads empty text rather than null. Those setters store whatever they get, including
 * null. user_info and text start as null and must be checked before use.
 */
package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    private UserInfoBean user_info;
    private String invite_link = "";
    private String adimg = "";
    private String operate_link = "";
    private String bottom = "";
    private String pad_ad_link = "";
    /**
     * Null until setText runs; the list is stored by reference, not copied.
     */
    private List<TextBean> text;


    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Stores the reference, so later edits to the UserInfoBean show through this HomeBean.
     */
    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    public String getAdimg() {
        return adimg;
    }

    public void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public String getOperate_link() {
        return operate_link;
    }

    public void setOperate_link(String operate_link) {
        this.operate_link = operate_link;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public String getPad_ad_link() {
        return pad_ad_link;
    }

    public void setPad_ad_link(String pad_ad_link) {
        this.pad_ad_link = pad_ad_link;
    }

    public List<TextBean> getText() {
        return text;
    }

    public void setText(List<TextBean> text) {
        this.text = text;
    }

    /**
     * Serializable, so a HomeBean whose user info is set can be serialized along with it.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * Within UserInfoBean, auid, name, area, statecn and auditing start as null, while the
         * other strings start as "", so only the latter read as empty when unset.
         */
        private String auid;
        private String name;
        private String building_name = "";
        private String area;
        private String link_man = "";
        private String link_idcard = "";
        private String statecn;
        private String auditing;
        private String service_intro = "";
        private String recharge_info = "";
        private String balance = "";
        /**
         * Only sms_amount turns null into "" in both getter and setter; balance and the other
         * fields keep a null passed to their setter.
         */
        private String sms_amount = "";

        public String getAuid() {
            return auid;
        }

        public void setAuid(String auid) {
            this.auid = auid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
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

        public String getStatecn() {
            return statecn;
        }

        public void setStatecn(String statecn) {
            this.statecn = statecn;
        }

        public String getAuditing() {
            return auditing;
        }

        public void setAuditing(String auditing) {
            this.auditing = auditing;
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

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getSms_amount() {
            return sms_amount == null?"":sms_amount;
        }

        public void setSms_amount(String sms_amount) {
            this.sms_amount = sms_amount == null?"":sms_amount;
        }
    }

    /**
     * Pairs a title with a list of strings, as in the sample below where one title carries four
     * entries; the list is returned as the same object that was set.
     */
    public static class TextBean implements Serializable {
        /**
         * title : 推荐功能
         * list : ["员工账户设置","客户信息管理","楼层寄件设置","快递柜摄像头"]
         */

        private String title;
        private List<String> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
