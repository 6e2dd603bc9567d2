/*
 * Named accessors over SpUtils for the app's persisted values: the login token, cached JSON for
 * user info, banners and labels, a first-launch flag, and a class name for the WeChat pay entry.
 * Each save method stores the raw string as given, and each getter reads it back and, for JSON,
 * parses it with JsonUtils. An empty or missing value makes user info, banners and the customer
 * label come back as null, while the four wardrobe label getters return an empty list, so callers
 * of the former must check for null.
 */
package com.example.huichuanyi.util.sp;

import android.content.Context;

import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 定义SharedPreferences工具类
 */
public class SpManager {

    //存储用的键
    private static final String IS_FIRST = "isFirst";
    /**
     * Keys in the shared preferences file; renaming one orphans data already stored under the old
     * name.
     */
    private static final String TOKEN = "hmToken";
    private static final String USER_BASE_INFO = "userBaseInfo";
    private static final String ADVERTISEMENT = "advertisement";
    private static final String CUSTOMER_LABEL = "customerLabel";
    private static final String CLOTHES_CLASSIFICATION = "clothesClassification";
    private static final String CLOTHES_SEASON = "clothesSeason";
    private static final String CLOTHES_MATERIAL = "clothesMaterial";
    private static final String CLOTHES_OCCASION = "clothesOccasion";
    private static final String WHERE_TO_WX_PAY_ENTRY = "whereToWxEntry";

    public static void saveFirstLogin(Context context,boolean isFirst){
        SpUtils.saveBoolean(context,IS_FIRST,isFirst);
    }
    public static boolean getFirstLogin(Context context){
        // Defaults to true, so a fresh install reads as first login until saveFirstLogin(false) is
        // called.
        return SpUtils.getBoolean(context,IS_FIRST,true);
    }
    //保存token
    public static void saveToken(Context context,String token){
        SpUtils.saveString(context,TOKEN,token);
    }
    //获取token
    public static String getToken(Context context){
        // Returns an empty string, not null, when no token is stored or after clearLoginInfo.
        return SpUtils.getString(context,TOKEN,"");
    }
    //保存用户的基本信息
    public static void saveUserBaseInfo(Context context,String info){
        SpUtils.saveString(context,USER_BASE_INFO,info);
    }
    //获取用户的基本信息
    public static UserBaseInfoBean getUserBaseInfo(Context context){
        String json = SpUtils.getString(context,USER_BASE_INFO,"");
        // clearLoginInfo writes an empty string here, which lands in this branch, so a logged-out
        // user reads as null rather than as a parse of empty JSON.
        if (StringUtils.isNullOrEmpty(json)){
            return null;
        }else {
            return JsonUtils.parseJsonString(json, UserBaseInfoBean.class);
        }
    }
    //保存广告信息
    public static void saveAdvertisement(Context context, String json){
        SpUtils.saveString(context,ADVERTISEMENT,json);
    }
    //获取广告信息
    public static List<BannerBean> getAdvertisement(Context context){
        String json = SpUtils.getString(context,ADVERTISEMENT,"");
        if (StringUtils.isNullOrEmpty(json)){
            return null;
        }else {
            return JsonUtils.parseJsonToList(json, BannerBean.class);
        }
    }

    //退出登录清除登录信息
    public static void clearLoginInfo(Context context){
        // Overwrites with empty strings instead of removing the keys, since the getters treat
        // empty as absent. Customer and wardrobe labels, the first-login flag and the pay entry
        // class name survive logout.
        SpUtils.saveString(context,TOKEN,"");
        SpUtils.saveString(context,USER_BASE_INFO,"");
        SpUtils.saveString(context,ADVERTISEMENT,"");
    }

    //保存用户的标签
    public static void saveCustomerLabel(Context context, String json){
        SpUtils.saveString(context,CUSTOMER_LABEL,json);
    }
    //获取用户的标签
    public static CustomerLabelBean getCustomerLabel(Context context){
        // Unlike the wardrobe labels, the customer label is a single object, and null when nothing
        // is stored.
        String json = SpUtils.getString(context,CUSTOMER_LABEL,"");
        if (StringUtils.isNullOrEmpty(json)){
            return null;
        }else {
            return JsonUtils.parseJsonString(json, CustomerLabelBean.class);
        }
    }

    //保存衣橱分类的标签-场合
    public static void saveOccasionLabel(Context context, String json){
        SpUtils.saveString(context,CLOTHES_OCCASION,json);
    }
    //获取衣橱分类的标签-场合
    public static List<ClothesLabelBean> getOccasionLabel(Context context){
        String json = SpUtils.getString(context,CLOTHES_OCCASION,"");
        if (StringUtils.isNullOrEmpty(json)){
            // A fresh empty list on each call, so callers can iterate or add without a null check.
            return new ArrayList<>();
        }else {
            return JsonUtils.parseJsonToList(json, ClothesLabelBean.class);
        }
    }
    //保存衣橱分类的标签-款式
    public static void saveClassificationLabel(Context context, String json){
        SpUtils.saveString(context,CLOTHES_CLASSIFICATION,json);
    }
    //获取衣橱分类的标签-款式
    public static List<ClothesStyleBean> getClassificationLabel(Context context){
        String json = SpUtils.getString(context,CLOTHES_CLASSIFICATION,"");
        if (StringUtils.isNullOrEmpty(json)){
            return new ArrayList<>();
        }else {
            return JsonUtils.parseJsonToList(json, ClothesStyleBean.class);
        }
    }
    //保存衣橱分类的标签-季节
    public static void saveSeasonLabel(Context context, String json){
        SpUtils.saveString(context,CLOTHES_SEASON,json);
    }
    //获取衣橱分类的标签-季节
    public static List<ClothesLabelBean> getSeasonLabel(Context context){
        String json = SpUtils.getString(context,CLOTHES_SEASON,"");
        if (StringUtils.isNullOrEmpty(json)){
            return new ArrayList<>();
        }else {
            return JsonUtils.parseJsonToList(json, ClothesLabelBean.class);
        }
    }
    //保存衣橱分类的标签-材质
    public static void saveMaterialLabel(Context context, String json){
        SpUtils.saveString(context,CLOTHES_MATERIAL,json);
    }
    //获取衣橱分类的标签-材质
    public static List<ClothesLabelBean> getMaterialLabel(Context context){
        String json = SpUtils.getString(context,CLOTHES_MATERIAL,"");
        if (StringUtils.isNullOrEmpty(json)){
            return new ArrayList<>();
        }else {
            return JsonUtils.parseJsonToList(json, ClothesLabelBean.class);
        }
    }
    //保存微信支付回调的地址
    public static void saveWhereToWxPayEntry(Context context,String className){
        // Stores the class name given by the caller; getWhereToWxPayEntry returns it, or an empty
        // string when none was saved.
        SpUtils.saveString(context,WHERE_TO_WX_PAY_ENTRY,className);
    }
    public static String getWhereToWxPayEntry(Context context){
        return SpUtils.getString(context,WHERE_TO_WX_PAY_ENTRY,"");
    }
}
