package com.ixtatix.trip.views;

import android.support.utils.BankCardTextWatcher;
import android.widget.EditText;

/**
 * Input helpers for edit texts.
 */
public class EditTextUtils {

    /**
     * Shows a card number in groups of four, separated by spaces, as it is typed; readers strip
     * the spaces.
     */
    public static void setupInput(EditText editText) {
        BankCardTextWatcher.bind(editText);
    }
}
