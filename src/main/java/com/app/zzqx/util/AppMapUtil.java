/*
 * Reads an object's non-static fields by reflection into a map from field name to value, for use
 * as request parameters. A null object yields an empty map.
 */
package com.app.zzqx.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 把实体类的字段转成请求参数：字段名为键，字段值为值（值为空的字段不传）。
 */
public class AppMapUtil {

    public static Map<Object, Object> getObjectToMap(Object obj) {
        Map<Object, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // getDeclaredFields covers only the runtime class itself, so fields inherited from a
        // superclass are not included.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(obj);
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
