/*
 * Read-only address holder that can be passed through a Parcel. Its Parcel form is eleven strings
 * in declaration order, then lat and lng as doubles. The Parcel constructor and writeToParcel must
 * keep exactly this order, or the fields come back shifted into the wrong slots.
 */
package com.example.huichuanyi.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's addresses. The district level is the city and the county level is the
 * city's district, as in CitysBean. Parcelable, since the edit page gets it through an Intent.
 */
public class MyAddressBean implements Parcelable {

    private String code;
    private String receiver;
    private String phone;
    private String provinceCode;
    private String provinceName;
    private String districtCode;
    private String districtName;
    private String countyCode;
    private String countyName;
    private String location;
    private String exactAddress;
    /**
     * lat and lng are primitives, so an address without coordinates carries 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public String getCode() {
        return code;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getDistrictCode() {
        return districtCode;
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

    public String getLocation() {
        return location;
    }

    public String getExactAddress() {
        return exactAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Leaves every string null and both coordinates 0.0.
     */
    public MyAddressBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; a new field needs the same slot in both
     * methods.
     */
    protected MyAddressBean(Parcel in) {
        code = in.readString();
        receiver = in.readString();
        phone = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        countyCode = in.readString();
        countyName = in.readString();
        location = in.readString();
        exactAddress = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(receiver);
        dest.writeString(phone);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(countyCode);
        dest.writeString(countyName);
        dest.writeString(location);
        dest.writeString(exactAddress);
        // The doubles come after all eleven strings on both sides.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        // 0 says the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds the unparceling factory through this public static field, which must be named
     * CREATOR.
     */
    public static final Creator<MyAddressBean> CREATOR = new Creator<MyAddressBean>() {
        @Override
        public MyAddressBean createFromParcel(Parcel in) {
            return new MyAddressBean(in);
        }

        @Override
        public MyAddressBean[] newArray(int size) {
            // Returns an array of nulls, as Creator.newArray requires.
            return new MyAddressBean[size];
        }
    };
}
