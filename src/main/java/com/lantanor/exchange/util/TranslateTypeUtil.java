/*
 * Reports whether text contains any character in the CJK range U+4E00 to U+9FA5.
 */
package com.lantanor.exchange.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateTypeUtil {

    /**
     * 判断文字是中文还英文
     * @param content 要判断的内容
     * @return 含中文返回"en"，否则返回"zh"
     */
    public static String isContainChinese(String content) {
        String tag = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(tag);
        Matcher m = p.matcher(content);
        // A single matching character anywhere is enough to return "en".
        if (m.find()) {
            return "en";
        }else {
            return "zh";
        }
    }
}
