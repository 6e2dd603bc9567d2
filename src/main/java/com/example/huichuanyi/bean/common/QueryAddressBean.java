/*
 * Read-only suggestion holder; it has province, city and district names and one district code, and
 * its coordinates sit in a nested LocationBean.
 */
package com.example.huichuanyi.bean.common;

/**
 * One address suggestion for a typed key. location holds its coordinates.
 */
public class QueryAddressBean {

    private String name;
    private String province;
    private String city;
    private String district;
    private String districtCode;
    /**
     * Null when the location was never set, so callers must check it before reading lat or lng.
     */
    private LocationBean location;

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public LocationBean getLocation() {
        return location;
    }

    public static class LocationBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
