/*
 * Static string checks for forms: a letter as first character, identifier characters, two email
 * patterns, an 11-digit mobile number starting 13 to 19, letters with digits and Han characters,
 * VIN and plate formats, plus a maximum helper.
 */
package android.support.utils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtil {
    // 字母开头
    public static boolean testFirst(String first) {
        // charAt(0) throws on an empty string.
        char a = first.charAt(0);
        return (a >= 'A' && a <= 'Z') || (a >= 'a' && a <= 'z');
    }

    // 数字字母下划线
    public static boolean testString(String word) {
        // The * quantifier lets an empty string pass.
        return word.matches("[0-9A-Za-z_]*");
    }

    // 邮箱
    public static boolean isEmail(String str) {
        String regex = "\\w+@[A-Za-z0-9\\-]+(\\.\\w+)+";
        return str.matches(regex);
    }

    /**
     * 验证手机号码
     *
     * @param mobile
     * @return boolean
     */
    public static boolean isMobileNum(String mobile) {
        Pattern p = Pattern.compile("^(13|14|15|16|17|18|19)[0-9]{9}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    // 返回整型数组 数组最大值
    public static int getMaxNum(int... is) {
        // Sorts the caller's array in place, so an array passed as varargs comes back reordered; a
        // call with no values throws.
        Arrays.sort(is);
        return is[is.length - 1];
    }

    // 数字字母汉字
    public static boolean limitString(String allString) {
        return allString.matches("^[a-zA-Z0-9\u4E00-\u9FA5]+$");

    }

    // 汉字
    public static boolean chinese(String word) {
        return word.matches("[\u4e00-\u9fa5]+");
    }

    // 邮箱
    public static boolean checkMail(String word) {
        return word.matches("[\\w]+@[A-Za-z0-9\\-]+\\.[\\w]+");
    }

    // 车架号(VIN)
    public static boolean checkVin(String word) {
        // Accepts uppercase letters only.
        return (word.length() == 17) && (word.matches("[0-9A-Z]*"));
    }

    /**
     * Tried in order: a Han character, a letter and five alphanumerics; a letter and five
     * alphanumerics; then bare runs of five, four or three.
     */
    public static boolean checkNumberPlate(String word) {
        //匹配车牌号：前面一个中文，再一个英文，后面数字或者字母，长度5位
        if (word.matches("[\u4e00-\u9fa5]{1}[A-Za-z]{1}[A-Za-z0-9]{5}")) {
            return true;
        } else if (word.matches("[A-Za-z]{1}[A-Za-z0-9]{5}")) {
            return true;
        } else if (word.matches("[A-Za-z0-9]{5}")) {
            return true;
        } else if (word.matches("[A-Za-z0-9]{4}")) {
            return true;
        } else if (word.matches("[A-Za-z0-9]{3}")) {
            return true;
        }
        return false;
    }
}
