/*
 * Converts between Java objects and JSON strings with fastjson. Both parse methods swallow any
 * exception: parseJsonObject then returns null, and parseJsonArray returns the empty list it
 * started with.
 */
package com.belviria.feiyu.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * json解析工具类(阿里开源)
 */

public class ParseUtils {

    /**
     * json序列化为String
     */
    public static String parseJsonString(Object object){
        return JSON.toJSONString(object);
    }

    /**
     * 解析string为object类
     */
    public static <T> T parseJsonObject(String json , Class<T> tClass){
        T t = null;
        try {
            // Any exception here, such as one from malformed text, leaves t null.
            t = JSON.parseObject(json, tClass);
        }catch (Exception e){
        }
        return t;
    }

    /**
     * 解析json为List  (先转object数组)
     */
    public static <T> List<T> parseJsonArray(String json , Class<T> tClass){
        List<T> list = new ArrayList<>();
        try {
            // On success the result is whatever JSON.parseArray returns; the starting empty list
            // is kept only when the call throws.
            list = JSON.parseArray(json,tClass);
        }catch (Exception e){
        }
        return list;
    }

    public static <T>String parseArrayString(List<T> list){
        return JSON.toJSONString(list);
    }
}
