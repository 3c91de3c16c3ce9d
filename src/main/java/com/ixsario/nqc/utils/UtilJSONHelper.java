package com.ixsario.nqc.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: JSON 帮助工具类
 */
public class UtilJSONHelper {

    /**
     * A single shared Gson instance used by every method below.
     */
    private static final Gson gson = new Gson();

    /**
     * Reads the boolean "IsSucceed" key. A parse error or a missing key gives false, because the
     * return sits in the finally block.
     */
    public static boolean isSuccess(String result) {
        boolean success = false;
        try {
            JSONObject jsObj = new JSONObject(result);
            success = jsObj.getBoolean("IsSucceed");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return success;
        }
    }

    /**
     * 从result中获取key关键字的对象并转换为指定类型type的单一对象
     *
     * @param result
     * @param key
     * @param classZ
     * @return
     */
    public static <T> T getSingleBean(String result, String key, Class<T> classZ) throws Exception {
        // A missing key makes optString return an empty string, which Gson turns into null.
        // Malformed JSON is also caught and returns null.
        try {
            JSONObject jsObj = new JSONObject(result);
            return gson.fromJson(jsObj.optString(key), classZ);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Unlike the keyed overload, Gson parse errors are not caught here and go to the caller.
     */
    public static <T> T getSingleBean(String result, Class<T> classZ) {
        return gson.fromJson(result, classZ);
    }

    public static String getString(String result, String key) throws Exception {
        try {
            JSONObject jsObj = new JSONObject(result);
            // optString returns an empty string rather than null when the key is absent.
            String re = jsObj.optString(key);
            if (re != null) {
                return new String(re.getBytes(), "UTF-8");
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 从result中获取key关键字的对象并按typeToken转换为列表对象
     *
     * @param result
     * @param key
     * @param classz
     * @return
     */
    public static <T> List<T> getList(String result, String key, Class<T> classz, TypeToken<?> typeToken) throws Exception {
        // The element type comes only from typeToken. A missing key or bad JSON gives null rather
        // than an empty list.
        try {
            JSONObject jsonObject = new JSONObject(result);
            return gson.fromJson(jsonObject.optString(key), typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static <T> List<T> getList(String result, TypeToken<?> typeToken) throws Exception {
        try {
            return gson.fromJson(result, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将对象转化为json格式的字符串
     *
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        // A null object gives null rather than the JSON text "null".
        if (obj == null) {
            return null;
        }
        return gson.toJson(obj);
    }
}
