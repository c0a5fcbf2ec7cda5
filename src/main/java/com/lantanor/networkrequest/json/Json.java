package com.lantanor.networkrequest.json;

import com.lantanor.networkrequest.annotation.Ignore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的Json对象的基类：parse按字段名把JSONObject的值填入子类的字段
 */
public abstract class Json {

    public abstract Object getEntity();

    public void parse(JSONObject object) {
        fill(this, object);
    }

    private static void fill(Object target, JSONObject object) {
        if (object == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Json.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || !object.has(field.getName())
                        || object.isNull(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = convert(field.getGenericType(), object.get(field.getName()));
                    if (value != null) {
                        field.set(target, value);
                    }
                } catch (Exception e) {
                    // 类型对不上的字段保持默认值
                }
            }
        }
    }

    private static Object convert(Type type, Object value) throws Exception {
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (raw == String.class) {
            return String.valueOf(value);
        }
        if (raw == int.class || raw == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
        }
        if (raw == long.class || raw == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
        }
        if (raw == double.class || raw == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
        }
        if (raw == float.class || raw == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString().trim());
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
        }
        if (List.class.isAssignableFrom(raw)) {
            if (!(value instanceof JSONArray)) {
                return null;
            }
            Type item = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : convert(item, array.get(i)));
            }
            return list;
        }
        if (raw == Object.class || raw.isInstance(value)) {
            return value;
        }
        if (value instanceof JSONObject) {
            java.lang.reflect.Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object nested = constructor.newInstance();
            fill(nested, (JSONObject) value);
            return nested;
        }
        return null;
    }
}
