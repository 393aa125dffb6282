package android.support.utils;

import com.ixtatix.trip.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The pages LoadSir shows in place of a screen's content: empty lists of each kind, and the
 * network error page (a tap on it reloads).
 */
public class LoadCallBack {

    public static class EmptyCallBack extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.layout_empty;
        }
    }

    public static class EmptyCallBack_Coupon extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.layout_empty_coupon;
        }
    }

    public static class EmptyCallBack_Invoice extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.layout_empty_invoice;
        }
    }

    public static class EmptyCallBack_Trip extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.layout_empty_trip;
        }
    }

    public static class ErrorCallBack extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.layout_error;
        }
    }
}
