/*
 * Read-only profile holder with the same field names as CommitCustomerBean, except that it has
 * mobile instead of phone and adds districtName and countyName. Height, weight and the three
 * occasion shares are ints, so they read 0 when the server leaves them out, and the three code
 * lists are null.
 */
package com.example.huichuanyi.bean.customer;

import java.util.List;

/**
 * The profile form as stored: names and codes of the city, numbers for height, weight and the
 * three occasion shares (0 when unset), and the chosen label codes.
 */
public class GetCustomerBean {

    private String nickName;
    private String sexCode;
    private String mobile;
    private String districtName;
    private String countyCode;
    private String countyName;
    /**
     * Primitive ints: 0 here cannot be told apart from a missing value.
     */
    private int height;
    private int weight;
    private String occupationCode;
    /**
     * The business, leisure and social shares come as ints, unlike the String fields
     * CommitCustomerBean sends.
     */
    private int business;
    private int leisure;
    private int social;
    private String birthday;
    private List<String> colorCodes;
    private List<String> personalityCodes;
    private List<String> imageCodes;

    public String getNickName() {
        return nickName;
    }

    public String getSexCode() {
        return sexCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public int getBusiness() {
        return business;
    }

    public int getLeisure() {
        return leisure;
    }

    public int getSocial() {
        return social;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getColorCodes() {
        return colorCodes;
    }

    public List<String> getPersonalityCodes() {
        return personalityCodes;
    }

    public List<String> getImageCodes() {
        return imageCodes;
    }
}
