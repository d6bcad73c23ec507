/*
 * Region tree node for a picker: a province with a label, value and upid that holds Children
 * entries. Each Children entry repeats those three fields and can nest its own children to any
 * depth. Through IPickerViewData, getPickerViewText hands the label to the picker as the item
 * text.
 */
package com.belviria.feiyu.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements IPickerViewData,Serializable {

    /**
     * children : [{"label":"北京市","value":"110100","upid":"110000"}]
     * label : 北京市
     * value : 110000
     * upid : 0
     */

    private List<Children> children;
    private String label;
    private String value;
    /**
     * upid is an int here but a String in Children, so comparing across levels needs a conversion.
     * In the sample, the province upid is 0 and the child's upid equals the province's value.
     */
    private int upid;

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getUpid() {
        return upid;
    }

    public void setUpid(int upid) {
        this.upid = upid;
    }

    @Override
    public String getPickerViewText() {
        // Returns null if label was never set.
        return label;
    }

    public static class Children {
        /**
         * label : 北京市
         * value : 110100
         * upid : 110000
         */

        private String label;
        private String value;
        private String upid;
        private List<Children> children;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUpid() {
            return upid;
        }

        public void setUpid(String upid) {
            this.upid = upid;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }
    }
}
