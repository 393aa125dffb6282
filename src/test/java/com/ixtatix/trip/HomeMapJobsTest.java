package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.main.car.PreReserveFragment;
import com.ixtatix.trip.module.main.acitivity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** J5-J8, J14, J41: the home map, its banner and drawer, picking and reserving a car, the return areas, scan to use. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    private static MainActivity home(String phone) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (phone != null) {
            AppDriver.login(phone);
        }
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(2000);
        return main;
    }

    private static AMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.mapViews)).getMap();
    }

    private static List<Object> markerObjects(AMap map) {
        List<Object> objects = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            objects.add(m.getObject());
        }
        return objects;
    }

    /** Shows the recommended cars as the "use car" button does, and returns the pre-reserve pager. */
    private static ViewPager useCar(MainActivity main) {
        main.findViewById(R.id.bt_main_frag_use).performClick();
        AppDriver.run(1500);
        return main.findViewById(R.id.recommended_vp);
    }

    private static String plate(ViewPager pager, int page) {
        PreReserveFragment pre = (PreReserveFragment) ((MainMapFragment) ((MainActivity) pager.getContext()).getSupportFragmentManager()
                .getFragments().get(0)).getChildFragmentManager().findFragmentByTag("CarPreReserveFragment");
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return ((TextView) f.getView().findViewById(R.id.car_plateNumber)).getText().toString();
    }

    @Test
    public void homeMapShowsNearbyCarsByDistanceCitiesAndRecommendedCars() {
        MainActivity main = home("13800005001");
        AMap map = map(main);
        List<Object> cars = markerObjects(map);
        assertTrue(cars.toString(), cars.size() >= 2);
        double last = -1;
        for (Object o : cars) {
            double d = ((CarsNearBean) o).getDistance();
            assertTrue(d >= last);
            last = d;
        }
        assertEquals(16f, map.getCameraPosition().zoom, 0.01);
        // Zooming out below city level shows the open cities.
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        AppDriver.run(500);
        map.moveCamera(CameraUpdateFactory.zoomTo(9));
        AppDriver.run(1500);
        List<Object> cities = markerObjects(map);
        assertEquals(1, cities.size());
        assertEquals("深圳市", ((AvailableCityBean) cities.get(0)).getCityName());
        // The recommended cars, nearest first, in the pager that replaces the use-car button.
        ViewPager pager = useCar(main);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("粤B·D10002", plate(pager, 0));
        assertEquals("粤B·D10001", plate(pager, 1));
    }
}
