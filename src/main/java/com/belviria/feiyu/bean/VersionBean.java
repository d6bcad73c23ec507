package com.belviria.feiyu.bean;

import java.io.Serializable;

/**
 * App update info from agent/check_version "data": version code and name, APK download URL and
 * the update notes.
 */
public class VersionBean implements Serializable {

    /**
     * versioncode : build number, compared with the installed versionCode
     * versionname : e.g. "1.2.0U" (UBX device build) or "1.2.0P"
     * download : APK URL
     * content : update notes
     */

    private int versioncode;
    private String versionname;
    private String download;
    private String content;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
