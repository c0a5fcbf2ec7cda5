package com.lantanor.exchange.util;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * Treats null, blank or "null" strings, and zero-length arrays, Lists and Maps as empty.
 */
public class EmptyUtil {

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        // String is final, so this holds only for String instances. A string holding just spaces,
        // or the literal "null", counts as empty.
        if (object.getClass().isAssignableFrom(String.class)) {
            return String.valueOf(object).trim().length() == 0
                    || "null".equals(object);
        }
        try {
            if (object.getClass().isArray())
                return Array.getLength(object) == 0;
            if (object instanceof List) {
                return ((List) object).size() == 0;
            }
            if (object instanceof Map) {
                return ((Map) object).size() == 0;
            }
        } catch (Exception e) {

        }
        // Any other type reaches here and returns false, so a non-null Integer or a non-empty Set
        // is not reported as empty.
        return false;
    }
}
