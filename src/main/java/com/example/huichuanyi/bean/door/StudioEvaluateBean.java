/*
 * Holds one page of a studio's reviews: the page count and, per review, the reviewer's nickname,
 * the text, the time as a plain string and the score. Everything is read-only through getters.
 */
package com.example.huichuanyi.bean.door;

import java.util.List;

/**
 * One page of a studio's reviews.
 */
public class StudioEvaluateBean {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One review.
     */
    public static class ListBean {

        private String customerNickName;
        private String evaluateContent;
        private String evaluateTime;
        /**
         * A float, so a score such as 4.5 keeps its half; it stays 0 when the review carries none.
         */
        private float evaluateScore;

        public String getCustomerNickName() {
            return customerNickName;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public float getEvaluateScore() {
            return evaluateScore;
        }
    }
}
