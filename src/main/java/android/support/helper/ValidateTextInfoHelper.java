/*
 * Static checks for form input. Each validator returns true when the text passes. When it fails,
 * it calls setEditInfo, which moves focus to the EditText and writes a message into the given
 * title TextView, making it visible. isEnable switches the enabled state of every view in a list.
 */
package android.support.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateTextInfoHelper {

    /**
     * Spaces are stripped first. The text must then be digits only, start with 1 and hold at least
     * 11 digits. For example, "138 0013 8000" becomes "13800138000" and passes, while "1380013"
     * fails the length check.
     */
    public static final boolean validatePhone(String mobile ,EditText mEdit , TextView mTvTitle) {
        boolean flag;
        if (TextUtils.isEmpty(mobile)) {

            setEditInfo(mEdit , mTvTitle , "手机号码输入错误" , View.VISIBLE);
            flag = false;
        } else {
            mobile = mobile.replace(" ", "");
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(mobile);
            if (!mobile.startsWith("1") || !m.matches()) {
                setEditInfo(mEdit , mTvTitle , "不是手机号码" , View.VISIBLE);
                flag = false;
            } else {
                if (mobile.length() < 11) {
                    setEditInfo(mEdit , mTvTitle , "手机号码输入错误" , View.VISIBLE);
                    flag = false;
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * This only rejects null or empty text, and it always shows the same fixed message whichever
     * field is checked.
     */
    public static boolean validateEdit(String message , EditText mEdit , TextView mTvTitle) {
        boolean flag;
        if (TextUtils.isEmpty(message)) {
            setEditInfo(mEdit , mTvTitle , "验证码不能为空" , View.VISIBLE);
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }



    public static final void setEditInfo(EditText mEdit , TextView mTvTitle , String msg , int visibility){
        mEdit.requestFocus();
        mTvTitle.setText(msg);
        mTvTitle.setVisibility(visibility);
    }

    /**
     * 设置
     * 是否可点击
     *
     * @param list
     * @param value
     */
    public static final void isEnable(List<View> list, boolean value) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setEnabled(value);
        }

    }

}
