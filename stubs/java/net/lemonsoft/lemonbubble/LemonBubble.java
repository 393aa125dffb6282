// Stand-in for LemonBubble (net.lemonsoft.lemonbubble): one bubble at a time over the activity, a plain dialog with a
// mark and a text; right/error bubbles close themselves after the given time, a progress bubble stays until hide().
package net.lemonsoft.lemonbubble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LemonBubble {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Dialog bubble;

    public static void showRight(Context context, String title, int timeMs) {
        show(context, "✓ " + title, false, timeMs);
    }

    public static void showError(Context context, String title, int timeMs) {
        show(context, "✗ " + title, false, timeMs);
    }

    public static void showRoundProgress(Context context, String title) {
        show(context, title, true, 0);
    }

    public static void hide() {
        HANDLER.removeCallbacksAndMessages(null);
        if (bubble != null && bubble.isShowing()) {
            try {
                bubble.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
        bubble = null;
    }

    private static void show(Context context, String text, boolean progress, int timeMs) {
        hide();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        if (progress) box.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setId(android.R.id.text1);
        label.setText(text);
        box.addView(label);
        bubble = new Dialog(context);
        bubble.setContentView(box);
        bubble.setCancelable(false);
        bubble.show();
        if (!progress) {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, timeMs);
        }
    }
}
