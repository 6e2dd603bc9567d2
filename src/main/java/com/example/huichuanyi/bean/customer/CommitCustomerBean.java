/*
 * Mutable form with a getter and setter per field, unlike the read-only GetCustomerBean. Height,
 * weight, business, leisure and social are Strings here, while GetCustomerBean holds them as ints,
 * so values move between the two only as text. The phone field matches GetCustomerBean's mobile,
 * and only a countyCode is sent for the place, without district or county names.
 */
package com.example.huichuanyi.bean.customer;

import java.util.List;

/**
 * The profile form as sent: every value as typed, serialised by JsonUtils as the request body.
 */
public class CommitCustomerBean {

    /**
     * A field never set stays null.
     */
    private String nickName;
    private String sexCode;
    private String countyCode;
    private String phone;
    /**
     * Height and weight stay as the raw text, such as "170", with no number check here.
     */
    private String height;
    private String weight;
    private String occupationCode;
    /**
     * Business, leisure and social are the three occasion shares, also kept as text.
     */
    private String business;
    private String leisure;
    private String social;
    private String birthday;
    /**
     * Setters store the given list itself, so changes made to that list later show up in this
     * bean.
     */
    private List<String> colorCodes;
    private List<String> personalityCodes;
    private List<String> imageCodes;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getLeisure() {
        return leisure;
    }

    public void setLeisure(String leisure) {
        this.leisure = leisure;
    }

    public String getSocial() {
        return social;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<String> getColorCodes() {
        return colorCodes;
    }

    public void setColorCodes(List<String> colorCodes) {
        this.colorCodes = colorCodes;
    }

    public List<String> getPersonalityCodes() {
        return personalityCodes;
    }

    public void setPersonalityCodes(List<String> personalityCodes) {
        this.personalityCodes = personalityCodes;
    }

    public List<String> getImageCodes() {
        return imageCodes;
    }

    public void setImageCodes(List<String> imageCodes) {
        this.imageCodes = imageCodes;
    }
}
