/*
 * Holds the details of one studio: identity and name, introduction and head picture link, level
 * code, feature flags, rating and sales figures, and two lists of picture links. It is a plain
 * holder of private fields with a getter and setter each and no logic between them, so values come
 * back exactly as set.
 */
package com.example.huichuanyi.bean.door;

import java.util.List;

public class StudioDetailBean {

    private boolean acaricidal;
    private String code;
    private boolean doorToDoor;
    private boolean enabled;
    private String headPicUrl;
    private String introduction;
    private String levelCode;
    private String name;
    /**
     * praiseDegree is a double while score is an int. They are independent fields, and neither is
     * computed from the other.
     */
    private double praiseDegree;
    private int sales;
    private int vipNum;
    private boolean vipService;
    /**
     * Both picture lists are null until set. The setters keep the caller's list object, so changes
     * made to it afterwards are visible through the getter.
     */
    private List<String> backgroundPics;
    private List<String> showsPics;


    /**
     * Reads onLine, which is declared just below. Java permits a field declaration after the
     * methods that use it, so the placement has no effect, and the field defaults to false until
     * setOnLine runs.
     */
    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    private boolean onLine;

    /**
     * Same layout for score, which is declared after its accessors and defaults to 0.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int score;



    public boolean isAcaricidal() {
        return acaricidal;
    }

    public void setAcaricidal(boolean acaricidal) {
        this.acaricidal = acaricidal;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isDoorToDoor() {
        return doorToDoor;
    }

    public void setDoorToDoor(boolean doorToDoor) {
        this.doorToDoor = doorToDoor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPraiseDegree() {
        return praiseDegree;
    }

    public void setPraiseDegree(double praiseDegree) {
        this.praiseDegree = praiseDegree;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getVipNum() {
        return vipNum;
    }

    public void setVipNum(int vipNum) {
        this.vipNum = vipNum;
    }

    public boolean isVipService() {
        return vipService;
    }

    public void setVipService(boolean vipService) {
        this.vipService = vipService;
    }

    public List<String> getBackgroundPics() {
        return backgroundPics;
    }

    public void setBackgroundPics(List<String> backgroundPics) {
        this.backgroundPics = backgroundPics;
    }

    public List<String> getShowsPics() {
        return showsPics;
    }

    public void setShowsPics(List<String> showsPics) {
        this.showsPics = showsPics;
    }
}
