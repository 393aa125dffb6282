/*
 * Builds the dialog in onCreateDialog from the Builder passed to setBuilder, so setBuilder must be
 * called before the fragment is shown. Without a Builder, an empty title and message with the
 * default labels are used. The left label sits on the positive button, and the right label on the
 * negative one, which closes with no callback. The Builder's setters return the Builder, so a
 * caller can chain them.
 */
package android.support.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A two-button dialog made from a Builder: the button showing the left text closes it and runs the
 * Builder's click (its one caller labels that one "确认取消"), the one showing the right text only closes it.
 */
public class DoubleDialog extends DialogFragment {

    private Builder builder;

    public static DoubleDialog newInstance() {
        return new DoubleDialog();
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // b is final so the click handler below can use it.
        final Builder b = builder == null ? new Builder("", "") : builder;
        return new AlertDialog.Builder(getActivity())
                .setTitle(b.title)
                .setMessage(b.content)
                .setNegativeButton(b.right, null)
                .setPositiveButton(b.left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (b.rightClick != null) {
                            // The listener gets null for its View, so it must not use that
                            // argument.
                            b.rightClick.onClick(null);
                        }
                    }
                })
                .create();
    }

    public static class Builder {
        private String title;
        private String content;
        /**
         * Default labels, used unless setLeft or setRight replace them.
         */
        private String left = "取消";
        private String right = "确定";
        private View.OnClickListener rightClick;

        public Builder(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeft(String left) {
            this.left = left;
            return this;
        }

        public Builder setRight(String right) {
            this.right = right;
            return this;
        }

        public Builder setRightClick(View.OnClickListener rightClick) {
            this.rightClick = rightClick;
            return this;
        }
    }
}
