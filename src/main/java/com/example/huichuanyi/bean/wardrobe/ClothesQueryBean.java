/*
 * Holds one page of a user's wardrobe and the full record of each piece in it. The outer class has
 * only the page count and the rows. A ListBean is both read and written: codes and details have
 * setters, so an edit page can change a piece in place. The whole object then goes back as the
 * update body, which makes every field part of what is sent.
 */
package com.example.huichuanyi.bean.wardrobe;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wardrobe clothes.
 */
public class ClothesQueryBean {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One piece of clothing. Serializable, since the edit page gets its list through an Intent.
     * The same object, serialised whole, is the body of the update request.
     */
    public static class ListBean implements Serializable {

        /**
         * The piece's own code, and it has a setter as well; whatever it holds when the object is
         * sent decides which piece the update reaches.
         */
        private String code;
        private String name;
        /**
         * picUrl, wardrobeCode and old have no setters, so an edit through this object always
         * sends them back as they were loaded.
         */
        private String picUrl;
        /**
         * FAMILY or TRAVEL.
         */
        private String wardrobeCode;
        /**
         * True once the piece is marked idle (an "old" piece).
         */
        private boolean old;
        /**
         * Only the code of each code-and-name pair has a setter. After setOccasionCode, for
         * example, occasionName still holds the loaded name, so the two can disagree until the
         * piece is fetched again.
         */
        private String occasionCode;
        private String occasionName;
        private String classificationCode;
        private String classificationName;
        private String styleCode;
        private String styleName;
        private String seasonCode;
        private String seasonName;
        /**
         * materialCode has no matching name field, unlike occasion, classification, style and
         * season.
         */
        private String materialCode;
        /**
         * A plain string, so its format is whatever the backend or the edit page puts there.
         */
        private String buyTime;
        /**
         * A double that reads 0.0 when the answer has no price, which cannot be told apart from a
         * real zero.
         */
        private double price;
        private String size;
        private String brand;
        private String location;
        /**
         * Every field is a String, a primitive or a boolean, so the ListBean serialises as it
         * stands. A new field of a non-Serializable type would make putting it into an Intent
         * fail.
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

        public String getPicUrl() {
            return picUrl;
        }

        public String getWardrobeCode() {
            return wardrobeCode;
        }

        public boolean isOld() {
            return old;
        }

        public String getOccasionCode() {
            return occasionCode;
        }

        public void setOccasionCode(String occasionCode) {
            this.occasionCode = occasionCode;
        }

        public String getOccasionName() {
            return occasionName;
        }

        public String getClassificationCode() {
            return classificationCode;
        }

        public void setClassificationCode(String classificationCode) {
            this.classificationCode = classificationCode;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public String getStyleCode() {
            return styleCode;
        }

        public void setStyleCode(String styleCode) {
            this.styleCode = styleCode;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getSeasonCode() {
            return seasonCode;
        }

        public void setSeasonCode(String seasonCode) {
            this.seasonCode = seasonCode;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }
}
