/*
 * An EditText that rejects inserted text containing chars outside an allowed set; that set
 * excludes the UTF-16 surrogate halves that most emoji are encoded with. A text watcher saves the
 * text before each change and checks each inserted run of two or more chars. On a hit it shows a
 * toast and restores the saved text with the cursor at the end. The isRestoring flag stops the
 * restore itself from being saved or checked as input.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class NoEmojiEditText extends AppCompatEditText {


    private Context context;
    private String lastText;
    /**
     * Set just before setText(lastText). The nested onTextChanged that the restore triggers sees
     * the flag and resets it to false, so the next real edit is handled normally.
     */
    private boolean isRestoring;


    public NoEmojiEditText(Context context) {
        super(context);
        this.context = context;
        addTextWatcher();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextWatcher();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addTextWatcher();
    }


    //输入过滤表情
    private void addTextWatcher() {


        this.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isRestoring) {
                    lastText = s.toString();
                }
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!isRestoring) {
                    // Example: an emoji outside the Basic Multilingual Plane arrives as a
                    // surrogate pair, so count is 2, and both halves lie in 0xD800–0xDFFF, outside
                    // every allowed range.
                    if (count >= 2) {//表情符号的字符长度最小为2


                        //过滤出键盘敲入的字符
                        CharSequence input = s.subSequence(start, start + count);
                        if (containsEmoji(input.toString())) {

                            isRestoring = true;
                            ToastUtil.showToast("暂不支持输入表情符号");

                            NoEmojiEditText.this.setText(lastText);
                            CharSequence text = NoEmojiEditText.this.getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    isRestoring = false;
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Allowed chars are 0x0, tab, line feed, carriage return, and the ranges 0x20–0xD7FF and
     * 0xE000–0xFFFD. Surrogates, all other control chars, 0xFFFE and 0xFFFF fail.
     */
    private static boolean isAllowedChar(char c) {

        return c == 0x0
                || c == 0x9
                || c == 0xA
                || c == 0xD
                || c >= 0x20 && c <= 0xD7FF
                || c >= 0xE000 && c <= 0xFFFD
                || c >= 0x10000 && c <= 0x10FFFF;
    }


    public static boolean containsEmoji(String str) {

        boolean isEmoji = false;
        int len = str.length();

        for (int i = 0; i < len; i++) {
            if (!isAllowedChar(str.charAt(i))) {
                isEmoji = true;
                break;
            }
        }
        return isEmoji;
    }


}
