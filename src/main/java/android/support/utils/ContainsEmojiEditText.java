package android.support.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtatix.trip.views.NoEmojiEditText;

/**
 * The name the layouts use for NoEmojiEditText: an EditText that rejects emoji.
 */
public class ContainsEmojiEditText extends NoEmojiEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
