/*
 * Builds an Android Dialog pinned to the bottom of the window. Its content is a grey vertical root
 * holding a white column of choice rows and, below a gap, a cancel row. builder() creates these
 * views and the dialog and must run before any other method, because dialog and itemsLayout stay
 * null until then. addSheetItem calls then append rows in call order, and show() displays the
 * result. Every row, cancel included, is a TextView made by newItem and sized with the same dp
 * rounding.
 */
package android.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen, listed top-down above a cancel button. Tapping
 * a choice closes the sheet and tells its listener the choice's index.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Holds only the choice rows. Its size gives the next row's index and tells addSheetItem
     * whether a divider must go in first.
     */
    private final List<TextView> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // At density 2.0, dp(14) gives 28 px of padding on every side of the cancel row.
        int padding = dp(14);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cancel row only dismisses the dialog and reports no index to any listener.
        TextView cancel = newItem("取消", Color.DKGRAY, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp top margin lets the grey root background show as a band between the choices and
        // cancel.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or the dialog keeps a title
        // area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame. Bottom gravity with a
            // MATCH_PARENT width makes the sheet span the bottom edge. With no window, the dialog
            // keeps its default placement.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is taken before the row is added, so the first choice reports 0, the second 1,
        // and so on.
        final int which = items.size();
        // A null colour falls back to Blue, whose hex string is parsed into a colour int.
        TextView item = newItem(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()), dp(14));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and the listener is called after. A null listener just
                // closes the sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        // A 1 px divider goes before every row but the first, so three choices get two dividers.
        if (!items.isEmpty()) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        items.add(item);
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView newItem(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel. At density 1.5, dp(3) is 4.5 + 0.5, giving 5, and dp(14) is
        // 21.5, giving 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
