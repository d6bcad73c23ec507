/*
 * Serializable record of loosely related values: contact name and tel, a company code and name,
 * price, image, title, video and a URL array, list position, a Bitmap, and several flags and
 * counters. Four String accessors (tel, name, comcode and comname) turn null into "" on both read
 * and write. The rest return whatever was stored, including null. findByTel searches a list of
 * these beans by tel and depends on that null-to-"" rule.
 */
package com.belviria.feiyu.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class AllBean implements Serializable {
    private String id;
    private String tel;
    private String name;
    private String comcode;
    private String comname;
    private String price;
    private String image;
    /**
     * type, position and puted are ints that read 0 until set, so 0 cannot be told apart from an
     * unset value.
     */
    private int type;
    private String title;
    private String videourl;
    /**
     * The array is stored and returned as the same object, so changes made through either
     * reference are shared.
     */
    private String[] urls;
    private int position;
    private Bitmap bitmap;
    private boolean status;
    private String yuefen;
    private int puted;
    private boolean qiandao;
    private boolean jinri;

    /** The bean in list whose tel is exactly tel, or null (also for a null list). */
    public static AllBean findByTel(List<AllBean> list, String tel) {
        if (list != null) {
            for (AllBean bean : list) {
                // Compares with the argument on the left, so tel must not be null once the list
                // has entries. Because getTel maps null to "", passing "" matches the first bean
                // whose tel was never set. The loop returns on the first match, so with duplicate
                // numbers the earliest bean in list order wins.
                if (tel.equals(bean.getTel())) {
                    return bean;
                }
            }
        }
        return null;
    }

    public boolean isQiandao() {
        return qiandao;
    }

    public void setQiandao(boolean qiandao) {
        this.qiandao = qiandao;
    }

    public boolean isJinri() {
        return jinri;
    }

    public void setJinri(boolean jinri) {
        this.jinri = jinri;
    }

    public int getPuted() {
        return puted;
    }

    public void setPuted(int puted) {
        this.puted = puted;
    }

    public String getYuefen() {
        return yuefen;
    }

    public void setYuefen(String yuefen) {
        this.yuefen = yuefen;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getComname() {
        return comname == null?"":comname;
    }

    public void setComname(String comname) {
        this.comname = comname == null?"":comname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComcode() {
        return comcode == null?"":comcode;
    }

    public void setComcode(String comcode) {
        this.comcode = comcode == null?"":comcode;
    }

    public String getTel() {
        return tel == null?"":tel;
    }

    public void setTel(String tel) {
        this.tel = tel == null?"":tel;
    }

    public String getName() {
        return name == null?"":name;
    }

    public void setName(String name) {
        this.name = name == null?"":name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
