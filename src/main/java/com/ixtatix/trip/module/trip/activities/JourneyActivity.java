/*
 * Hosts a vertical list inside a pull-to-refresh container under the base activity's header bar.
 * onCreate installs the layout, binds the two views, registers the header click listener and gives
 * the list its layout manager. Of the four header callbacks, only the left image does anything: it
 * closes the screen.
 */
package com.ixtatix.trip.module.trip.activities;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class JourneyActivity extends BaseActionBarActivity {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;

  private OnBaseClickListener baseClickListener = new OnBaseClickListener() {
    @Override public void OnImageRightClickListener() {

    }

    @Override public void OnImageLeftClickListener() {
      // Finishing removes this activity from the back stack, so the left header image acts as a
      // back button.
      JourneyActivity.this.finish();
    }

    @Override public void OnTxtLeftClickListener() {

    }

    @Override public void OnTxtRightClickListener() {

    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBaseContentView(R.layout.activity_journey);
    // Binding has to follow setBaseContentView, because the bound views are looked up in the
    // layout it installs; binding earlier would find no views.
    ButterKnife.bind(this);
    setOnBaseClickListener(baseClickListener);
    // A RecyclerView lays out no items until it has a layout manager; LinearLayoutManager gives a
    // single vertical column.
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {

      }
    });
  }

  @OnClick({ R.id.recyclerView, R.id.refresh_layout })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    }
  }
}
