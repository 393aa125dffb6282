package com.ixtatix.trip.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input helpers for edit texts.
 */
public class EditTextUtils {

    /**
     * Shows a card number in groups of four, separated by spaces, as it is typed; readers strip
     * the spaces.
     */
    public static void setupInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String plain = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(plain.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
