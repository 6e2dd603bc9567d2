/*
 * Holds four lists of customer labels, one per category. Each entry carries a code, a display name
 * and a sort number. The class does no sorting, filtering or validation, so callers read and write
 * the lists directly through its getters and setters.
 */
package com.example.huichuanyi.bean.customer;

import java.util.List;

public class CustomerLabelBean {

    /**
     * Each list is null until its setter runs. Setters keep the caller's list reference, so later
     * changes to that list show through the getter.
     */
    private List<LabelBean> personalImage;
    private List<LabelBean> occupation;
    private List<LabelBean> color;
    private List<LabelBean> personality;

    public List<LabelBean> getPersonalImage() {
        return personalImage;
    }

    public void setPersonalImage(List<LabelBean> personalImage) {
        this.personalImage = personalImage;
    }

    public List<LabelBean> getOccupation() {
        return occupation;
    }

    public void setOccupation(List<LabelBean> occupation) {
        this.occupation = occupation;
    }

    public List<LabelBean> getColor() {
        return color;
    }

    public void setColor(List<LabelBean> color) {
        this.color = color;
    }

    public List<LabelBean> getPersonality() {
        return personality;
    }

    public void setPersonality(List<LabelBean> personality) {
        this.personality = personality;
    }

    public static class LabelBean {

        private String code;
        private String name;
        /**
         * sortId defaults to 0 when never set, and nothing here orders entries by it.
         */
        private int sortId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }
}
