/*
 * TextWatcher that re-evaluates button state on every text change, choosing the rule from its
 * WatcherType. The views are passed positionally, and their order is the contract. For _REGISTER_,
 * index 0 is the EditText, 1 is the button and 2 is a view whose visibility is toggled. For
 * _VALIDATE_, indices 0 and 1 are EditTexts, 2 is a selectable view and 3 is the submit button.
 * Any exception, such as a missing index or a wrong cast, is caught and printed in onTextChanged.
 */
package android.support.helper.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {

    private View[] mView;
    private int editStart;
    private int editEnd;
    private CharSequence mChatSequece;
    private WatcherType mType;

    //最大数字
    private int limitCharCount;



    public EditTextWatcher(WatcherType mType , View ... view) {
        this.mView = view;
        this.mType = mType;
    }

    public EditTextWatcher(int limitCharCount,WatcherType mType , View ... view){
        this.mView = view;
        this.mType = mType;
        this.limitCharCount = limitCharCount;

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mChatSequece = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            switch (mType) {
                case _REGISTER_:
                    registerWatcher();
                    break;
                case _VALIDATE_:
                    validateWatcher();

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 控制按钮的状态
     */
    private void registerWatcher() {

        EditText mAccountEdit = (EditText) mView[0];
        // The length counts raw characters, spaces included, so a 13-character string such as "138
        // 0013 8000" makes view 1 opaque and clickable.
        if (mAccountEdit.getText().length() >= 13) {
            mView[1].setAlpha(1.0f);
            mView[1].setClickable(true);
            mView[2].setVisibility(View.GONE);
        } else {
            mView[1].setAlpha(0.5f);
            mView[1].setClickable(false);
            mView[2].setVisibility(View.VISIBLE);
        }
        // This runs after the branch above, so empty text hides view 2 even though the else branch
        // has just shown it.
        if(mAccountEdit.getText().length() == 0){
            mView[2].setVisibility(View.GONE);
        }
    }

    /**
     * 控制提交按钮状态
     */
    private void validateWatcher() {
        EditText mPhoneEdit = (EditText) mView[0];
        EditText mMessageEdit = (EditText) mView[1];

        // All three conditions must hold: at least 13 characters in view 0, at least 6 in view 1,
        // and view 2 selected. Changing view 2's selection alone does not re-run this check,
        // because only text changes trigger it.
        if (mPhoneEdit.getText().length() >= 13 && mMessageEdit.getText().length() >= 6
                && mView[2].isSelected()) {
            mView[3].setAlpha(1.0f);
            mView[3].setEnabled(true);
        } else {
            mView[3].setAlpha(0.5f);
            mView[3].setEnabled(false);
        }
    }

}
