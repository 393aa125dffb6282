package android.support.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.ixtatix.trip.views.NoEmojiEditText;

/**
 * Input helpers for plain EditTexts.
 */
public class UIUtil {

    /**
     * Typed or pasted text holding emoji is dropped; the field's other filters stay.
     */
    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return NoEmojiEditText.containsEmoji(source.subSequence(start, end).toString()) ? "" : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }
}
