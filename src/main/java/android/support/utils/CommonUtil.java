package android.support.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.base.BaseApp;

import com.ixtatix.trip.module.login.LoginRegisterActivity;

/**
 * Opening screens, the dialer, masking card numbers and the network check.
 */
public class CommonUtil {

    /**
     * Opens target from the application context, so it starts a task of its own if none is in front.
     */
    public static void skipActivity(Class<?> target) {
        Intent intent = new Intent(BaseApp.getAppContext(), target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getAppContext().startActivity(intent);
    }

    public static void skipActivity(Context from, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }

    public static void skipLoginActivity() {
        skipActivity(LoginRegisterActivity.class);
    }

    /**
     * The session has expired: the open screens are closed and the login screen is the only one left.
     */
    public static void skipLoginActivityForFinish() {
        Intent intent = new Intent(BaseApp.getAppContext(), LoginRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApp.getAppContext().startActivity(intent);
    }

    /**
     * Opens the dialer with phone filled in; the user places the call.
     */
    public static void toCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the first and last four characters and stars the ones between.
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        StringBuilder builder = new StringBuilder(cardNo.substring(0, 4));
        for (int i = 4; i < cardNo.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.getConnectedType(context) != -1;
    }
}
