/*
 * Wraps fastjson for request and response bodies, setting the process-wide
 * TypeUtils.compatibleWithJavaBean flag to true before each conversion.
 */
package com.lorvono.collectionhelppoor.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.HashMap;

public class JSONUtil {

    public static String toJSONString(Object object) {
        TypeUtils.compatibleWithJavaBean = true;
        return JSON.toJSONString(object);
    }

    public static String reqToJSONString(Object object) {
        TypeUtils.compatibleWithJavaBean = true;
        StringBuffer assembleJson = new StringBuffer();
        // Request bodies are form-style: {"a":1} becomes json={"a":1}.
        assembleJson.append("json=");
        String jsonStr = toJSONString(object);
        assembleJson.append(jsonStr);
        return assembleJson.toString();
    }

    /**
     * 把JSON文本parse为JavaBean
     *
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        TypeUtils.compatibleWithJavaBean = true;
        return JSON.parseObject(text, clazz);
    }


    /**
     * 组装修改请求的数据的json
     *
     * @param object 封装的object名称
     * @param id     对应id
     */
    public static String reqInfoToJSONString(String object, String id) {
        HashMap<String, Object> json = new HashMap<>();
        HashMap<String, Integer> subJson = new HashMap<>();
        // id must be a decimal integer string or Integer.valueOf throws NumberFormatException;
        // e.g. ("x", "7") gives json={"x":{"id":7}}.
        subJson.put("id", Integer.valueOf(id));
        json.put(object, subJson);
        return reqToJSONString(json);
    }
}
