/*
 * Typed read and write helpers over a single private SharedPreferences file, plus conversion of a
 * List to and from a Base64 string. Every preference method lazily opens the file into the shared
 * static sp on first use, so whichever Context arrives first supplies it and later contexts are
 * ignored. Writes use apply(), which updates the in-memory values at once and persists to disk in
 * the background.
 */
package com.example.huichuanyi.util.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/*
 * SharedPreferences工具，用于保存临时数据
 */
public class SpUtils {

    private static final String SP_NAME = "hmyc";
    /**
     * Cached handle shared by all methods; null until the first call that passes a Context.
     */
    private static SharedPreferences sp;


    /*
     * 保存字符串类型数据
     */
    public static void saveString(Context context, String key, String value){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        // Because apply() returns before the disk write, a read right after sees the new value,
        // but a process kill right after can lose it.
        sp.edit().putString(key,value).apply();
    }


    /*
     * 获取字符串类型的数据
     */
    public static String getString(Context context, String key, String defaultValue){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        return sp.getString(key,defaultValue);
    }

    /*
     * 保存int类型数据
     */
    public static void saveInt(Context context, String key, int value){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key,value).apply();
    }

    /*
     * 获取int类型的数据
     */
    public static int getInt(Context context, String key, int defaultValue){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        return sp.getInt(key,defaultValue);
    }

    /*
     * 保存float类型数据
     */
    public static void saveFloat(Context context, String key, float value){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key,value).apply();
    }

    /*
     * 获取float类型的数据
     */
    public static float getFloat(Context context, String key, float defaultValue){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        return sp.getFloat(key,defaultValue);
    }

    /*
     * 保存boolean类型数据
     */
    public static void saveBoolean(Context context, String key, boolean value){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key,value).apply();
    }

    /*
     * 获取boolean类型的数据
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key,defaultValue);
    }

    /**
     * 保存List
     * @param list
     */
    public static String SceneList2String(List list) {
        // Uses Java serialization, so every element of the list must be Serializable; any failure
        // is printed and the method returns null.
        String SceneListString;
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(list);
            // 将字节流编码成base64的字符窜
            SceneListString = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            oos.close();
            return SceneListString;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取List
     * @param scenelist
     * @return
     *
     * */
    public static List String2SceneList(String scenelist) {

        try {
            // A null argument throws here inside the try and is caught, so both null and malformed
            // input yield null.
            byte[] listBytes = Base64.decode(scenelist.getBytes(),
                    Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(listBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast is unchecked on element type; the caller gets a raw List with whatever the
            // stream held.
            List scene = (List) ois.readObject();
            ois.close();
            return scene;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 清除缓存
     */
    public static void clear(Context context){
        if (sp == null){
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        }
        // Removes every key in the file, including the token, labels and first-login flag that
        // SpManager keeps here.
        sp.edit().clear().apply();
    }

}
