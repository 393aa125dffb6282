/*
 * Lets the user type a keyword and lists matching points of interest, refreshing the list on every
 * text change. onCreate binds the views and then calls setupViews, which connects the RecyclerView
 * to an adapter over poiItems and installs a TextWatcher that calls searchPoi after each edit.
 * searchPoi stores the keyword in latestKeyWords and starts an asynchronous POI query. Its
 * callback drops any reply whose keyword is no longer the latest, so a slow earlier reply cannot
 * overwrite a newer list. The cancel view sets result code 1001, hides the keyboard and finishes
 * the activity.
 */
package com.ixtatix.trip.module.trip.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.utils.ToastUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.trip.adapter.MapPoiAdapter;

import java.util.ArrayList;

public class MapSearchActivity extends BaseActivity {

    @BindView(R.id.map_input)
    EditText mMapInput;
    @BindView(R.id.map_input_cancel)
    TextView mMapInputCancel;
    @BindView(R.id.map_input_top)
    LinearLayout mMapInputTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Wraps the same poiItems list that is created in setupViews; search results reach the screen
     * only through adapter.clear and adapter.addPois.
     */
    private MapPoiAdapter adapter;
    private ArrayList<PoiItem> poiItems;
    /**
     * Keyword of the most recent query. Each search callback compares its own keyword against this
     * value to detect replies that are out of date.
     */
    private String latestKeyWords;
    private static final String TAG = MapSearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        // Must run before setupViews, because binding is what fills the @BindView fields that
        // setupViews uses.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiItems = new ArrayList<>();
        adapter = new MapPoiAdapter(this, poiItems);
        mRecyclerView.setAdapter(adapter);
        mMapInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one that empties the field, so each keystroke
                // starts its own query.
                searchPoi(s.toString());
            }
        });
    }

    /**
     * 搜索poi
     */
    public void searchPoi(final String keyWwords) {
        // Set before the query starts, so any earlier query still in flight sees a mismatch. For
        // example, typing "a" and then "ab" sets this to "ab"; when the "a" reply arrives, "a" !=
        // "ab" and that reply is ignored.
        latestKeyWords = keyWwords;
        // keyWord表示搜索词,第二个参数表示POI搜索类型
        PoiSearch.Query query = new PoiSearch.Query(keyWwords, "", "");
        // Only the first page of at most 30 results is requested; no later pages are fetched.
        query.setPageSize(30);
        query.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                Log.i(TAG, "poiResult:" + poiResult);
                // Stale-reply guard: keyWwords is the value captured for this query, and
                // latestKeyWords is the newest one typed.
                if (!keyWwords.equals(latestKeyWords)) {
                    return;
                }
                // On success the list is fully replaced by this page's POIs. Any other code shows
                // a toast and leaves the previous list on screen.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    adapter.clear();
                    adapter.addPois(poiResult.getPois());
                } else {
                    ToastUtil.getInstance().showToast("搜索不到数据");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Both bound views call this handler, but the switch has a case only for map_input_cancel;
     * map_input_top matches no case.
     */
    @OnClick({R.id.map_input_cancel, R.id.map_input_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_input_cancel:
                // Returns result code 1001 to the caller without any Intent data.
                setResult(1001);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before finish so it does not stay open over the previous
                // screen.
                imm.hideSoftInputFromWindow(mMapInput.getApplicationWindowToken(), 0);
                finish();
                break;
        }
    }
}
