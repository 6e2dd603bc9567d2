/*
 * Carries one body-measurement record for a customer: whole-number body sizes, weight and age.
 * String fields hold the record's identity, who created or modified it and when, and its studio
 * and source codes. It is a plain data holder with one private field per value and a getter and
 * setter for each. No method derives, checks or converts anything, so any unit or range rule lives
 * with whoever fills it.
 */
package com.example.huichuanyi.bean.customer;

public class MeasureDataBean {

    /**
     * All sizes are int, so a fractional reading cannot be stored as such. A field that is never
     * set reads 0, which looks the same as a measured zero, so this bean alone cannot tell a
     * missing measurement from 0.
     */
    private int abdominalCircumference;
    private int age;
    private int armLength;
    private int bodyHeight;
    private int calfCircumference;
    private int chestCircumference;
    private String code;
    /**
     * Times are kept as raw strings with no parsing or format check, so comparing or sorting them
     * works only as text, and a null stays null.
     */
    private String createTime;
    private String creatorCode;
    private String customerCode;
    /**
     * enabled defaults to false, so a freshly constructed record reads as not enabled until
     * setEnabled(true) is called.
     */
    private boolean enabled;
    private int headCircumference;
    /**
     * height and bodyHeight are separate fields with separate accessors, and setting one leaves
     * the other untouched.
     */
    private int height;
    private int hipCircumference;
    private int kneeCircumference;
    private String measureTime;
    private String modifierCode;
    private String modifyTime;
    private int navelHeight;
    private int neckCircumference;
    private String operationSourceCode;
    /**
     * sex is a free string rather than an enum, so any value, including null or empty, is accepted
     * and returned as given.
     */
    private String sex;
    private int shoulderWidth;
    private String studioCode;
    private int thighCircumference;
    private int upperArmCircumference;
    private int waistCircumference;
    /**
     * weight is an int like the sizes, so a value such as 62.5 must be rounded or scaled by the
     * caller before setWeight, because Java will not narrow a double to int without a cast.
     */
    private int weight;

    public int getAbdominalCircumference() {
        return abdominalCircumference;
    }

    public void setAbdominalCircumference(int abdominalCircumference) {
        this.abdominalCircumference = abdominalCircumference;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getArmLength() {
        return armLength;
    }

    public void setArmLength(int armLength) {
        this.armLength = armLength;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public int getCalfCircumference() {
        return calfCircumference;
    }

    public void setCalfCircumference(int calfCircumference) {
        this.calfCircumference = calfCircumference;
    }

    public int getChestCircumference() {
        return chestCircumference;
    }

    public void setChestCircumference(int chestCircumference) {
        this.chestCircumference = chestCircumference;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Named isEnabled, following the JavaBeans rule for boolean properties, so the property name
     * is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHeadCircumference() {
        return headCircumference;
    }

    public void setHeadCircumference(int headCircumference) {
        this.headCircumference = headCircumference;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHipCircumference() {
        return hipCircumference;
    }

    public void setHipCircumference(int hipCircumference) {
        this.hipCircumference = hipCircumference;
    }

    public int getKneeCircumference() {
        return kneeCircumference;
    }

    public void setKneeCircumference(int kneeCircumference) {
        this.kneeCircumference = kneeCircumference;
    }

    /**
     * measureTime is kept apart from createTime and modifyTime, and no setter fills one from
     * another.
     */
    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getModifierCode() {
        return modifierCode;
    }

    public void setModifierCode(String modifierCode) {
        this.modifierCode = modifierCode;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getNavelHeight() {
        return navelHeight;
    }

    public void setNavelHeight(int navelHeight) {
        this.navelHeight = navelHeight;
    }

    public int getNeckCircumference() {
        return neckCircumference;
    }

    public void setNeckCircumference(int neckCircumference) {
        this.neckCircumference = neckCircumference;
    }

    public String getOperationSourceCode() {
        return operationSourceCode;
    }

    public void setOperationSourceCode(String operationSourceCode) {
        this.operationSourceCode = operationSourceCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getShoulderWidth() {
        return shoulderWidth;
    }

    public void setShoulderWidth(int shoulderWidth) {
        this.shoulderWidth = shoulderWidth;
    }

    public String getStudioCode() {
        return studioCode;
    }

    public void setStudioCode(String studioCode) {
        this.studioCode = studioCode;
    }

    public int getThighCircumference() {
        return thighCircumference;
    }

    public void setThighCircumference(int thighCircumference) {
        this.thighCircumference = thighCircumference;
    }

    public int getUpperArmCircumference() {
        return upperArmCircumference;
    }

    public void setUpperArmCircumference(int upperArmCircumference) {
        this.upperArmCircumference = upperArmCircumference;
    }

    public int getWaistCircumference() {
        return waistCircumference;
    }

    public void setWaistCircumference(int waistCircumference) {
        this.waistCircumference = waistCircumference;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
