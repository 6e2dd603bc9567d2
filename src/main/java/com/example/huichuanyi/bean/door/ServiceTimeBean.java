/*
 * Describes one day of service availability: the day string, a week name, a day-level busy flag
 * and a list of time slots. Each slot carries its own day, order number, capacity value, busy
 * flag, and code, name and description. Both classes only store and return what they are given,
 * and nothing here works out busy state from the slots or sorts them by orderNum.
 */
package com.example.huichuanyi.bean.door;

import java.util.List;

public class ServiceTimeBean {

    private String day;
    /**
     * dayBusy is stored on its own and is not kept in step with the timeBusy flags of the slots in
     * timeVos. It defaults to false.
     */
    private boolean dayBusy;
    private String weekName;
    private List<TimeVosBean> timeVos;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isDayBusy() {
        return dayBusy;
    }

    public void setDayBusy(boolean dayBusy) {
        this.dayBusy = dayBusy;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public List<TimeVosBean> getTimeVos() {
        return timeVos;
    }

    public void setTimeVos(List<TimeVosBean> timeVos) {
        this.timeVos = timeVos;
    }

    public static class TimeVosBean {

        private int ability;
        /**
         * Each slot holds a day string of its own, which the setters never compare with the outer
         * day.
         */
        private String day;
        private int orderNum;
        private boolean timeBusy;
        private String timeCode;
        private String timeDesc;
        private String timeName;

        public int getAbility() {
            return ability;
        }

        public void setAbility(int ability) {
            this.ability = ability;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public boolean isTimeBusy() {
            return timeBusy;
        }

        public void setTimeBusy(boolean timeBusy) {
            this.timeBusy = timeBusy;
        }

        public String getTimeCode() {
            return timeCode;
        }

        public void setTimeCode(String timeCode) {
            this.timeCode = timeCode;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        public String getTimeName() {
            return timeName;
        }

        public void setTimeName(String timeName) {
            this.timeName = timeName;
        }
    }
}
