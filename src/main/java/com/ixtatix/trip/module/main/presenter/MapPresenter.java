/*
 * Supplies the car map with its data. Nearby cars, recommended cars and open cities come from
 * three requests built once in the constructor, and each is answered by a static callback that
 * forwards success or error to CityCarsView. For districts, regeocodeCity turns a point into a
 * city and calls loadDistricts only when that city's code matches the located city, otherwise it
 * clears the view's cities. loadDistricts then runs an async search whose district list goes to
 * the view. applyMapStyle is separate and static: it copies the bundled style asset to a file and
 * points the map at that file.
 */
package com.ixtatix.trip.module.main.presenter;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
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

public class MapPresenter extends BasePresenter {

    private NearbyCarsRequest nearbyCarsRequest;
    private OpenCityRequest openCityRequest;
    private CityCarsView cityCarsView;
    private RecommendCarsRequest recommendCarsRequest;

    public MapPresenter(BaseView view, CityCarsView cityCarsView) {
        super(view);
        this.cityCarsView = cityCarsView;
        this.nearbyCarsRequest = new NearbyCarsRequest(new NearbyCarsCallback(this));
        this.openCityRequest = new OpenCityRequest(new AvailableCityCallback(this));
        this.recommendCarsRequest = new RecommendCarsRequest(new RecommendCarsCallback(this));
    }

    /**
     * The same GPS-provider check as in HomePresenter; network-only location still gives false.
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public LatLng getCurrentLocation() {
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void requestRecommendedCars(double lat, double lng) {
        // The fixed 10000 is passed first, then lat and lng in that order. The list comes back
        // through RecommendCarsCallback to showCarList.
        recommendCarsRequest.loadRecommendCars(getRequestTag(), 10000, lat, lng);
    }

    public void requestNearbyCars(double lat, double lng) {
        // Answered by NearbyCarsCallback, which logs the list and then hands it to showCarsNear.
        nearbyCarsRequest.loadNearbyCars(getRequestTag(), 10000, lat, lng);
    }

    public void requestAvailableCities() {
        openCityRequest.requestOpenCities(getRequestTag());
    }

    public void loadDistricts(Context context, String cityName) {
        Log.e("zzzzzzzz", "getAdministrativeAreas: " + cityName);
        DistrictSearch districtSearch = new DistrictSearch(context);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(cityName);
        // Boundary data is requested along with each district item returned by the search.
        districtSearchQuery.setShowBoundary(true);//是否返回边界值
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                // The view is told only when a district list exists and the error code is success.
                // Every other outcome, including a null result, is dropped without a view call.
                if (districtResult != null && districtResult.getDistrict() != null) {
                    if (districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
                        ArrayList<DistrictItem> districtList = districtResult.getDistrict();
                        cityCarsView.showDistricts(districtList);
                    }
                }
            }
        });
        // Asynchronous: this returns at once, and the listener above runs when the search
        // completes.
        districtSearch.searchDistrictAnsy();
    }

    public void regeocodeCity(final Context context, double lat, double lng) {
        GeocodeSearch mGeocodeSearch;
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A non-success code ends the chain with no view call, so the previous districts
                // or cities stay as they were.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // Matching uses the city code, not the name. For a point inside the located
                    // city, a name such as 杭州市 becomes 杭州 once every 市 character is removed, and
                    // that text becomes the district search keyword.
                    if (regeocodeResult.getRegeocodeAddress().getCityCode().equals(LocationManager2.getInstance().getCityCode())) {
                        String city = regeocodeResult.getRegeocodeAddress().getCity().replace("市", "");
                        Log.e("zzzz", "onRegeocodeSearched: " + city);
                        Log.e("zzzzz", "onRegeocodeSearched: 是定位城市，显示行政区域");
                        loadDistricts(context, city);
                    } else {
                        Log.e("zzzzz", "onRegeocodeSearched: 不是定位城市，不显示行政区域");
                        cityCarsView.clearCities();
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、地理坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // The reverse-geocode query uses radius 200 around the point, in the AMap coordinate
        // system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Reads the whole asset with a single read into a buffer sized by available(), deletes any old
     * file at the style path and writes a new one. An IOException is only printed.
     * setCustomMapStylePath still runs afterwards, so the map uses whatever file is at that path
     * at that point.
     */
    public static void applyMapStyle(Context context, AMap map) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open("style_map.data");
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
            // Both streams are closed whichever step failed; the null checks cover a failure that
            // happened before a stream was opened.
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

    public static class AvailableCityCallback extends ApiCallback<MapPresenter> {
        public AvailableCityCallback(MapPresenter mapPresenter) {
            super(mapPresenter);
        }

        @Override
        public void onOpenCitiesSuccess(List<AvailableCityBean> availableCityBeen) {
            super.onOpenCitiesSuccess(availableCityBeen);
            // Open cities and their errors go to showCities and showCityError, which are separate
            // from the car error methods.
            getPresenter().cityCarsView.showCities(availableCityBeen);
        }

        @Override
        public void onOpenCitiesFailure(int code, String msg, String action) {
            super.onOpenCitiesFailure(code, msg, action);
            getPresenter().cityCarsView.showCityError(code, msg, action);
        }
    }

    public static class RecommendCarsCallback extends ApiCallback<MapPresenter> {
        public RecommendCarsCallback(MapPresenter mapPresenter) {
            super(mapPresenter);
        }

        @Override
        public void onRecommendCarsSuccess(ArrayList<CarDetailBean> carDetailBeen) {
            getPresenter().cityCarsView.showCarList(carDetailBeen);
        }

        @Override
        public void onRecommendCarsFailure(int code, String msg, String action) {
            // Recommended-car failures go to showRequestError, while nearby-car failures below go
            // to showError.
            getPresenter().cityCarsView.showRequestError(code, msg, action);
        }
    }

    public static class NearbyCarsCallback extends ApiCallback<MapPresenter> {
        public NearbyCarsCallback(MapPresenter mapPresenter) {
            super(mapPresenter);
        }

        @Override
        public void onNearbyCarsSuccess(List<CarsNearBean> carsNearBeen) {
            super.onNearbyCarsSuccess(carsNearBeen);
            // The whole list is logged before it is shown on the map.
            LogUtil.e("附近车辆", carsNearBeen.toString());
            getPresenter().cityCarsView.showCarsNear(carsNearBeen);
        }

        @Override
        public void onNearbyCarsFailure(int code, String msg, String action) {
            getPresenter().cityCarsView.showError(code, msg, action);
            LogUtil.e("附近车辆error", msg);
        }
    }
}
