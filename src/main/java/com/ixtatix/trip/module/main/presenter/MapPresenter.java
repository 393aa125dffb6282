package com.ixtatix.trip.module.main.presenter;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.view.CityCarsView;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.NearbyCarsRequest;
import com.ixtatix.trip.network.tour.OpenCityRequest;
import com.ixtatix.trip.network.tour.RecommendCarsRequest;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen presenter. It loads recommended and nearby cars and the open cities. It also resolves
 * whether a point lies in the located city to decide if district boundaries are drawn.
 */
public class MapPresenter extends BasePresenter {

    private NearbyCarsRequest nearbyPresenter;
    private OpenCityRequest cityPresenter;
    private CityCarsView view9;
    private RecommendCarsRequest carPresenter;

    public MapPresenter(BaseView view, CityCarsView view9) {
        super(view);
        this.view9 = view9;
        this.nearbyPresenter = new NearbyCarsRequest(new NearbyCarsCallback(this));
        this.cityPresenter = new OpenCityRequest(new AvailableCityCallback(this));
        this.carPresenter = new RecommendCarsRequest(new CarDetailCallback(this));
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager gsm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return gsm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public LatLng getCurrentLocation() {
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void requestCarDetails(double lat, double lng) {
        // The recommended and nearby requests pass the same 10000 argument along with the
        // coordinates.
        carPresenter.loadRecommendCars(getRequestTag(), 10000, lat, lng);
    }

    public void requestNearbyCars(double lat, double lng) {
        nearbyPresenter.loadNearbyCars(getRequestTag(), 10000, lat, lng);
    }

    public void requestAvailableCities() {
        cityPresenter.requestOpenCities(getRequestTag());
    }

    /**
     * Searches districts by name with boundaries included. Results reach the view only when the
     * result and its district list are non-null and the AMap error code is 1000, its success code.
     * All other results are dropped.
     */
    public void loadDistricts(Context context, String cityName) {
        Log.e("zzzzzzzz", "getAdministrativeAreas: " + cityName);
        DistrictSearch districtSearch = new DistrictSearch(context);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(cityName);
        districtSearchQuery.setShowBoundary(true);//是否返回边界值
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                if (districtResult != null && districtResult.getDistrict() != null) {
                    if (districtResult.getAMapException().getErrorCode() == 1000) {
                        ArrayList<DistrictItem> districtList = districtResult.getDistrict();
                        view9.showDistricts(districtList);
                    }
                }
            }
        });
        districtSearch.searchDistrictAnsy();
    }

    /**
     * Districts are shown only when the reverse-geocoded city code equals the code of the user's
     * located city. Otherwise the city overlay is cleared. Any code other than 1000 leaves the map
     * unchanged.
     */
    public void regeocodeCity(final Context context, double lat, double lng) {
        GeocodeSearch mGeocodeSearch;
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (i == 1000) {
                    if (regeocodeResult.getRegeocodeAddress().getCityCode().equals(LocationManager2.getInstance().getCityCode())) {
                        // Strips every "市" so the name works as a district keyword. For example,
                        // "杭州市" becomes "杭州".
                        String city = regeocodeResult.getRegeocodeAddress().getCity().replace("市", "");
                        Log.e("zzzz", "onRegeocodeSearched: " + city);
                        Log.e("zzzzz", "onRegeocodeSearched: 是定位城市，显示行政区域");
                        loadDistricts(context, city);
                    } else {
                        Log.e("zzzzz", "onRegeocodeSearched: 不是定位城市，不显示行政区域");
                        view9.clearCities();
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、地理坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // Searches within 200 metres of the point. GeocodeSearch.AMAP means the input is in AMap's
        // GCJ-02 coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Copies the bundled style asset to the app's map style path and points the map at it. Any
     * existing file is deleted first. The path is applied even if the copy throws, so the map then
     * uses whatever file is there.
     */
    public static void applyMapStyle(Context context, AMap map) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open("style_map.data");
            // The buffer is sized from available() and filled with a single read.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            File file = new File(SessionManager.getApp().getPaths().getMapStylePath());
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        map.setCustomMapStylePath(SessionManager.getApp().getPaths().getMapStylePath());
    }

    /**
     * Open-city results and errors are both forwarded to the view.
     */
    public static class AvailableCityCallback extends ApiCallback<MapPresenter> {
        public AvailableCityCallback(MapPresenter mapPresenter) {
            super(mapPresenter);
        }

        @Override
        public void onOpenCitiesSuccess(List<AvailableCityBean> availableCityBeen) {
            super.onOpenCitiesSuccess(availableCityBeen);
            getPresenter().view9.showCities(availableCityBeen);
        }

        @Override
        public void onOpenCitiesFailure(int id, String route, String code) {
            super.onOpenCitiesFailure(id, route, code);
            getPresenter().view9.showCityError(id, route, code);
        }
    }

    /**
     * Recommended-car results and errors go to the list view.
     */
    public static class CarDetailCallback extends ApiCallback<MapPresenter> {
        public CarDetailCallback(MapPresenter mapPresenter) {
            super(mapPresenter);
        }

        @Override
        public void onRecommendCarsSuccess(ArrayList<CarDetailBean> carDetailBeen) {
            getPresenter().view9.showCarList(carDetailBeen);
        }

        @Override
        public void onRecommendCarsFailure(int id, String route, String code) {
            getPresenter().view9.showRequestError(id, route, code);
        }
    }

    /**
     * Nearby-car results are logged and then shown. The list's toString() is called, so a null
     * list would throw before reaching the view.
     */
    public static class NearbyCarsCallback extends ApiCallback<MapPresenter> {
        public NearbyCarsCallback(MapPresenter mapPresenter) {
            super(mapPresenter);
        }

        @Override
        public void onNearbyCarsSuccess(List<CarsNearBean> carsNearBeen) {
            super.onNearbyCarsSuccess(carsNearBeen);
            LogUtil.e("附近车辆", carsNearBeen.toString());
            getPresenter().view9.showCarsNear(carsNearBeen);
        }

        @Override
        public void onNearbyCarsFailure(int id, String route, String code) {
            getPresenter().view9.showError(id, route, code);
            LogUtil.e("附近车辆error", route);
        }
    }
}
