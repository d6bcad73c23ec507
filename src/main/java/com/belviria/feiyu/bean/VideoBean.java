package com.belviria.feiyu.bean;

import java.io.Serializable;

/**
 * One training video of the school list: title, cover picture URL and video URL.
 */
public class VideoBean implements Serializable {

    private String name;
    private String pic;
    private String video;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
