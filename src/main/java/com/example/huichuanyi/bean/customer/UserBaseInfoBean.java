package com.example.huichuanyi.bean.customer;

import java.util.List;

/**
 * The signed-in user's base information, shown on the mine page and cached by SpManager.
 */
public class UserBaseInfoBean {

    /**
     * Field names must match the JSON keys Gson reads. A renamed field is silently left null.
     */
    private String nickName;
    private String headPicUrl;
    /**
     * "Female" or "Male"; empty while unset.
     */
    private String sexCode;
    private String mobile;
    private String districtName;
    private String occupationName;
    /**
     * Null when the backend sends no list, because Gson leaves absent fields unset. Check before
     * iterating.
     */
    private List<String> personalitys;
    private boolean vip;
    /**
     * Token for the chat service.
     */
    private String ryToken;
    /**
     * The studio that serves this user's VIP service; empty while none does.
     */
    private String studioCode;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    /**
     * headPicUrl is the only field with a setter. Every other value comes only from the backend
     * answer.
     */
    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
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

    public String getOccupationName() {
        return occupationName;
    }

    public List<String> getPersonalitys() {
        return personalitys;
    }

    public boolean isVip() {
        return vip;
    }

    public String getRyToken() {
        return ryToken;
    }

    public String getStudioCode() {
        return studioCode;
    }
}
