/*
 * Shows a car's position and its return areas on an AMap map. checkData reads the scope id and car
 * coordinates from the intent and creates the presenter. checkState then binds the views, builds
 * the map, places the car marker and asks the presenter for areas. The result comes back through
 * showReturnAreas, which fits the camera and draws the polygons, or through showError. Fields set
 * in one check step are used by the next, so the steps depend on running as checkData, checkState,
 * checkRequirements, and the lifecycle overrides forward to the MapView.
 */
package com.ixtatix.trip.module.main.acitivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.utils.DensityUtil;
import android.support.utils.ToastUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.ReturnCarAreaBean;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.main.presenter.ReturnCarAreaPresenter;
import com.ixtatix.trip.module.main.view.ReturnAreaView;

import java.util.ArrayList;

/**
 * 查看还车区域
 */

public class LookBackAreaActivity extends BaseActivity<ReturnCarAreaPresenter> implements ReturnAreaView {

    /**
     * Set in checkState; the lifecycle overrides check it for null before forwarding to it.
     */
    private MapView mapView;
    private TextView titleView;
    private ImageView backButton;

    private AMap aMap; //地图对象

    private String optScopeId;
    private String latitude;
    private String longitude;

    @Override
    protected boolean checkData() {
        // The presenter is created here so it already exists when checkState calls
        // requestReturnCarArea.
        setPresenter(new ReturnCarAreaPresenter(this, this));
        optScopeId = getIntent().getStringExtra("optScopeId");
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lng");
        return true;
    }

    @Override
    protected boolean checkState() {

        mapView = (MapView) findViewById(R.id.backArea_map);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        titleView.setText("查看还车区域");
        // savedState comes from the base class. The map must exist before addCarMarker, which
        // clears aMap and draws on it.
        initMap(savedState); //地图相关的初始化
        addCarMarker();
        // The string "1,3" matches the two areaType values that showReturnAreas draws; the outcome
        // arrives via showReturnAreas or showError.
        presenter.requestReturnCarArea(optScopeId, "1,3");
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        // backButton is bound in checkState, so this step must come after it; clicks on the button
        // are handled in onClick.
        setClickListeners(backButton);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_area;
    }

    @Override
    protected void initViews() {

    }


    /**
     * Clears every overlay first, then places the car icon at the intent coordinates. Calling this
     * after the areas are drawn would erase them.
     */
    private void addCarMarker() {
        aMap.clear();
        LatLng valem = new LatLng(toDouble(latitude), toDouble(longitude));
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car))
                .position(valem);
        aMap.addMarker(markerOptions);

    }

    /**
     * Adds the points as polygon vertices in list order, so the area content must already be in
     * outline order. The stroke width is fixed at 4.
     */
    private void drawArea(int strokeColor, int fillColor, ArrayList<LatLng> points) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : points) {
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(4f);
        polygonOptions.fillColor(fillColor);
        aMap.addPolygon(polygonOptions);
    }



    /**
     * Must run before anything else uses aMap, because aMap is assigned here from the MapView.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //设置自定义地图样式
        aMap.setCustomMapStylePath(SessionManager.getApp().getPaths().getMapStylePath());
        //开启自定义地图
        aMap.setMapCustomEnable(true);

        // Hides the zoom buttons, turns off rotate and tilt gestures, shows the scale control, and
        // offsets the logo bottom margin by -50.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoBottomMargin(-50);
    }

    /**
     * Forwards to the MapView so the map follows the activity lifecycle; the null check covers
     * calls made before mapView is bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Only the back button is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }


    @Override
    public void showReturnAreas(ArrayList<ReturnCarAreaBean.Area> areas) {
        for (ReturnCarAreaBean.Area returnArea : areas) {

            ReturnCarAreaBean.FourPoint fourPoint = returnArea.getFourPoints();
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(new LatLng(toDouble(fourPoint.getNorth().getLat()), toDouble(fourPoint.getNorth().getLng())))
                    .include(new LatLng(toDouble(fourPoint.getEast().getLat()), toDouble(fourPoint.getEast().getLng())))
                    .include(new LatLng(toDouble(fourPoint.getSouth().getLat()), toDouble(fourPoint.getSouth().getLng())))
                    .include(new LatLng(toDouble(fourPoint.getWest().getLat()), toDouble(fourPoint.getWest().getLng())))
                    .build();
            // Padding of 16 dp converted to pixels for the screen density, for example 48 px at
            // density 3.
            int px = DensityUtil.dip2px(this, 16);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, px));

            ArrayList<ReturnCarAreaBean.OptScope> optScopes = returnArea.getOptScopes();

            for (ReturnCarAreaBean.OptScope item : optScopes) {

                ArrayList<ReturnCarAreaBean.OptScopeArea> optScopeAreas = item.getOptScopeAreas();
                for (ReturnCarAreaBean.OptScopeArea area : optScopeAreas) {
                    ArrayList<ReturnCarAreaBean.Point> points = area.getAreaContent();
                    ArrayList<LatLng> latLngs = new ArrayList<>();
                    for (ReturnCarAreaBean.Point point : points) {
                        // Parses with Double.valueOf directly, so a non-numeric lat or lng throws
                        // NumberFormatException and nothing after it is drawn.
                        LatLng latLng = new LatLng(Double.valueOf(point.getLat()), Double.valueOf(point.getLng()));
                        latLngs.add(latLng);
                    }
                    // Colors are ARGB. The 4D alpha in each fill is 77 of 255, about 30 percent
                    // opaque, while each stroke alpha FF is fully opaque.
                    if (area.getAreaType() == 1) {
                        drawArea(Color.parseColor("#FF5078FF"), Color.parseColor("#4D5078FF"), latLngs);
                    } else if (area.getAreaType() == 3) {
                        drawArea(Color.parseColor("#FFFFFFFF"), Color.parseColor("#4DFFFFFF"), latLngs);
                    }

                }
            }
        }
    }


    /**
     * Uses Double.valueOf, so null input throws NullPointerException and text such as "abc" throws
     * NumberFormatException.
     */
    private double toDouble(String value) {
        return Double.valueOf(value);
    }


    @Override
    public void showError(int code, String message, String action) {
        // Only action is shown; code and message are not displayed.
        ToastUtil.getInstance().showToast(action);
    }
}
