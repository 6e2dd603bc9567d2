/*
 * Holds one page of studio search results as the backend sends them: the number of pages the whole
 * query spans and the rows of this page. Each ListBean row carries what a studio list item shows,
 * which is name, picture, country, introduction and level, plus its distance, score, sales and two
 * flags. The fields have no setters, so they are filled only by deserialisation, and any key
 * missing from the answer keeps its Java default.
 */
package com.example.huichuanyi.bean.door;

import java.util.List;

/**
 * One page of studios.
 */
public class StudioBean {

    /**
     * Page count of the whole query, not the size of list; it reads 0 when the answer omits it.
     */
    private int totalPage;
    /**
     * Nothing initialises this list, so it is null when the answer has no list key.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One studio row. distance is in metres from the user's position.
     */
    public static class ListBean {

        private String code;
        private String name;
        private String headPicUrl;
        private String countryName;
        private String introduction;
        /**
         * Internship, Authentication, HighGrade or Senior.
         */
        private String levelCode;
        /**
         * A double, so a fraction of a metre survives; showing kilometres means dividing by 1000,
         * e.g. 1534.0 becomes 1.534.
         */
        private double distance;
        private int score;
        private int sales;
        /**
         * Reads false when the key is absent, as does onLine below.
         */
        private boolean monthStar;
        private boolean onLine;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLevelCode() {
            return levelCode;
        }

        public double getDistance() {
            return distance;
        }

        public int getScore() {
            return score;
        }

        public int getSales() {
            return sales;
        }

        public boolean isMonthStar() {
            return monthStar;
        }

        public boolean isOnLine() {
            return onLine;
        }
    }
}
