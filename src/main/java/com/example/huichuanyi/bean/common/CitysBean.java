package com.example.huichuanyi.bean.common;

import java.util.List;

/**
 * A province with its cities (districts) and their counties, as the address pickers show them.
 */
public class CitysBean {

    /**
     * Each level is filled by Gson; any list can be null when the server leaves it out.
     */
    private String code;
    private String name;
    /**
     * Named districts, but these are the province's cities.
     */
    private List<DistrictsBean> districts;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<DistrictsBean> getDistricts() {
        return districts;
    }

    /**
     * A city inside the province.
     */
    public static class DistrictsBean {

        private String code;
        private String name;
        /**
         * Named countys; these are the city's districts.
         */
        private List<CountysBean> countys;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<CountysBean> getCountys() {
            return countys;
        }

        /**
         * A county (district) inside the city.
         */
        public static class CountysBean {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
