/*
 * Turns an object's instance fields, including inherited ones, into a map of field name to
 * String.valueOf(value) using reflection. It walks from the concrete class up to, but not
 * including, Object; a null object gives an empty map.
 */
package com.calvira.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转换工具
 */
public class ConvertUtil {

    /**
     * 把对象的非静态字段(含父类)转成 字段名->字符串值，值为null的字段不放入
     */
    public static Map<String, String> convertObjToMap(Object obj) {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // The subclass is visited first, so its non-null value wins over a superclass
                // field of the same name. A null subclass value leaves the name free, and the
                // superclass value is used instead.
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
