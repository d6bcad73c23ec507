package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server-provided links of the Mine and Settings pages, from agent/center_info "data".
 */
public class SettingBean implements Serializable {

    private List<UrlBean> url;

    public List<UrlBean> getUrl() {
        return url;
    }

    public void setUrl(List<UrlBean> url) {
        this.url = url;
    }

    /**
     * One link row: its title, the page it opens and the icon URL.
     */
    public static class UrlBean implements Serializable {

        private String name;
        private String url;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
