/*
 * Search screen that reads the caller's lat and lng extras and attaches an empty VehicleAdapter to
 * its list view.
 */
package com.ixtatix.trip.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.search.adapter.VehicleAdapter;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private TextView searchCarView;
	private TextView searchStationView;
	private TextView searchTipView;

	private LinearLayout searchLayout;
	private ListView listView;
	private ListView stationList;

	private String lat;
	private String lng;

	private VehicleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		Intent intent=getIntent();
		// The extras are kept as strings and are null when the starting Intent did not supply
		// them.
		lat=intent.getStringExtra("lat");
		lng= intent.getStringExtra("lng");
		// The adapter has to exist before initViews runs, because initViews hands it to the list
		// view.
		adapter=new VehicleAdapter(this);
		initViews();

	}

	private void initViews() {
		searchCarView=(TextView)findViewById(R.id.search_car);
		searchStationView=(TextView)findViewById(R.id.search_station);
		searchTipView=(TextView)findViewById(R.id.search_tip_tv);
		searchLayout=(LinearLayout)findViewById(R.id.search_ll);
		listView=(ListView)findViewById(R.id.listview);
		// The list starts empty, and rows appear only once setItems or addItems is called on the
		// adapter.
		listView.setAdapter(adapter);
	}


	@Override
	public void onClick(View v) {

	}


}
