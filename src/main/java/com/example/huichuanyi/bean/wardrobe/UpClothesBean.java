/*
 * Collects the attributes of one garment being entered into a wardrobe. These include numeric ids
 * or tags and string codes for classification, style, occasion, season and material, free-text
 * purchase details, a picture link and three check flags. Every accessor only reads or writes its
 * own field, so the numeric tag, string code and check flag for one attribute are separate values
 * that the caller sets together. Changing one never updates the others.
 */
package com.example.huichuanyi.bean.wardrobe;

public class UpClothesBean {
    /**
     * int ids and tags default to 0 when unset, so 0 cannot be told apart from an unset value
     * here.
     */
    private int materialId;
    private int seasonId;
    private int styleTag;
    private int classificationTag;
    private int occTag;


    private String classificationCode;
    private String styleCode;
    private String occasionCode;
    private String seasonCode;
    private String materialCode;

    private String buyTime;
    /**
     * price, size and buyTime are strings, so no number or date check is made, and a value such as
     * 12.50 is stored exactly as passed.
     */
    private String price;
    private String size;
    private String brand;
    private String location;
    /**
     * The three flags have an is prefix on the field itself, so their accessors are
     * isClassificationCheck and setClassificationCheck. Accessor-based property mapping therefore
     * sees classificationCheck, not the field name.
     */
    private boolean isClassificationCheck;
    private boolean isStyleCheck;
    private boolean isOccCheck;

    private String picUrl;

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getSeasonCode() {
        return seasonCode;
    }

    public void setSeasonCode(String seasonCode) {
        this.seasonCode = seasonCode;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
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

    public String getClassificationCode() {
        return classificationCode;
    }

    /**
     * Stores the code only, so classificationTag and isClassificationCheck keep their previous
     * values.
     */
    public void setClassificationCode(String classificationCode) {

        this.classificationCode = classificationCode;

    }

    public boolean isClassificationCheck() {
        return isClassificationCheck;
    }

    public void setClassificationCheck(boolean classificationCheck) {
        isClassificationCheck = classificationCheck;
    }

    public int getClassificationTag() {
        return classificationTag;
    }

    public void setClassificationTag(int classificationTag) {
        this.classificationTag = classificationTag;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {

        this.styleCode = styleCode;

    }

    public boolean isStyleCheck() {
        return isStyleCheck;
    }

    public void setStyleCheck(boolean styleCheck) {
        isStyleCheck = styleCheck;
    }

    public int getStyleTag() {
        return styleTag;
    }

    public void setStyleTag(int styleTag) {
        this.styleTag = styleTag;
    }

    public String getOccasionCode() {
        return occasionCode;
    }

    /**
     * Like the other code setters, this does not check the occasion code against occTag or
     * isOccCheck.
     */
    public void setOccasionCode(String occasionCode) {

        this.occasionCode = occasionCode;


    }

    public boolean isOccCheck() {
        return isOccCheck;
    }

    public void setOccCheck(boolean occCheck) {
        isOccCheck = occCheck;
    }

    public int getOccTag() {
        return occTag;
    }

    public void setOccTag(int occTag) {
        this.occTag = occTag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
