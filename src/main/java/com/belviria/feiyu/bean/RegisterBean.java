package com.belviria.feiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Registration page info from public/register_info "data": the agreement URL and intro texts,
 * each a title with its lines.
 */
public class RegisterBean implements Serializable {

    private String agree;
    private List<TextBean> text;

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public List<TextBean> getText() {
        return text;
    }

    public void setText(List<TextBean> text) {
        this.text = text;
    }

    /**
     * One intro block: a title and its lines of text.
     */
    public static class TextBean implements Serializable {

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
