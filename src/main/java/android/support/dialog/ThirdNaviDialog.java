/*
 * A dialog fragment pinned to the bottom of the screen that hands a destination to one of two
 * external map apps, or closes. Callers build it with the nested builder, which sets the
 * destination name, latitude and longitude on a new fragment. Those three values are kept across
 * recreation through the saved-state bundle. The layout is inflated without a title, and the three
 * text views share one click handler. Each map option first checks that its app is installed: if
 * so it starts navigation and dismisses the dialog, and if not it shows a toast and leaves the
 * dialog open.
 */
package android.support.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.utils.DensityUtil;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatix.trip.R;
import com.lansavan.library.map.MapNavigator;

public class ThirdNaviDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvGaode;
    private TextView tvBaidu;
    private TextView tvCancel;
    /**
     * Starts as an empty string rather than null, so a dialog built without endName still passes a
     * non-null name unless setEndName receives null; the coordinates default to 0.0.
     */
    private String endName="";
    private double endLat;
    private double endLng;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are restored only when the fragment is recreated; on first creation the fields
        // keep what the builder set. These keys must match the ones written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            endName = savedInstanceState.getString("endName");
            endLat = savedInstanceState.getDouble("endLat");
            endLng = savedInstanceState.getDouble("endLng");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("endName", endName);
        outState.putDouble("endLat", endLat);
        outState.putDouble("endLng", endLng);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it happens
        // here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_third_navi,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvGaode = (TextView)view.findViewById(R.id.dialog_third_navi_gaode);
        tvBaidu = (TextView)view.findViewById(R.id.dialog_third_navi_baidu);
        tvCancel = (TextView)view.findViewById(R.id.dialog_third_navi_cancel);

        tvGaode.setOnClickListener(this);
        tvBaidu.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog's window is available by then; the window is
        // anchored to the bottom edge and given the width reported by DensityUtil.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width= DensityUtil.getScreenWith(getActivity());
        // Replaces the default dialog background with a solid color drawable; the attributes are
        // applied afterwards so the gravity and width changes take effect.
        window.setBackgroundDrawable(new ColorDrawable(0xfff2f2f2));
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // An id that matches none of the cases is ignored.
        switch (view.getId()){
            case R.id.dialog_third_navi_baidu:
                toBaidu();
                break;
            case R.id.dialog_third_navi_gaode:
                toGaoDe();
                break;
            case R.id.dialog_third_navi_cancel:
                dismiss();
                break;
        }
    }

    private void toGaoDe() {
        // Navigation is tried only when this package is installed, and it is given the application
        // context. The dialog is dismissed only on success, so after the toast the user can still
        // pick the other app.
        if (MapNavigator.getInstance().isAppInstalled(getActivity(), "com.autonavi.minimap")) {

            MapNavigator.getInstance().startGaodeNavi(getActivity().getApplicationContext(), endName, endLat, endLng);
            dismiss();
        }else {
            Toast.makeText(getActivity(),"未检测到高德地图",Toast.LENGTH_SHORT).show();
        }
    }

    private void toBaidu() {
        // Mirrors toGaoDe for the other map app, with its own package check and its own toast.
        if (MapNavigator.getInstance().isAppInstalled(getActivity(), "com.baidu.BaiduMap")) {

            MapNavigator.getInstance().startBaiduNavi(getActivity().getApplicationContext(), endName, endLat, endLng);
            dismiss();
        }else {
            Toast.makeText(getActivity(),"未检测到百度地图",Toast.LENGTH_SHORT).show();
        }
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    /**
     * Each builder creates one fragment when it is constructed, and build returns that same
     * instance every time. Values are passed through setters, not an arguments bundle, so they
     * survive recreation only through onSaveInstanceState.
     */
    public static class ThirdNaviDialogBuilder
    {
        private ThirdNaviDialog dialogFragment = new ThirdNaviDialog();


        public ThirdNaviDialogBuilder endLat(double lat){
            dialogFragment.setEndLat(lat);
            return this;
        }

        public ThirdNaviDialogBuilder endLng(double lng){
            dialogFragment.setEndLng(lng);
            return this;
        }

        public ThirdNaviDialogBuilder endName(String name){
            dialogFragment.setEndName(name);
            return this;
        }


        public ThirdNaviDialog build()
        {
            return dialogFragment;
        }

    }
}
