/*
 * Loads the user's trips page by page through PickTakeRequest and keeps them in one list shared
 * with the adapter it creates. The constructor registers the response callback, and loadPage and
 * loadNextPage track the current page. The callback replaces the list on page 1 or appends to it
 * on later pages, then refreshes the adapter and the view's loading and refresh state.
 * createAdapter must run before the first successful response, because the success path notifies
 * the adapter. Tapping a row either returns to MainActivity or opens the trip detail screen,
 * depending on the row's order state.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.list;

import android.content.Context;
import android.content.Intent;
import android.support.network.CcCallBack;
import android.text.TextUtils;
import android.view.View;

import com.ixtatix.trip.App;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.info.model.PickTakeData;
import com.ixtatix.trip.module.PersonalCenter.info.model.PickTakeModel;
import com.ixtatix.trip.module.PersonalCenter.mytrip.PickTakeRequest;
import com.ixtatix.trip.module.PersonalCenter.mytrip.fragment.MyTripFragment;
import com.ixtatix.trip.module.PersonalCenter.mytrip.view.TripView;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.router.ActivityRouter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TripListPresenter extends BasePresenter {

    private TripView tripView;
    private PickTakeRequest request;
    /**
     * The same list instance is handed to the adapter, so changes made here appear once the
     * adapter is notified.
     */
    private List<PickTakeModel> items = new ArrayList<>();
    private TripListAdapter adapter;

    public TripListPresenter(BaseView view, TripView tripView) {
        super(view);
        this.tripView = tripView;
        request = new PickTakeRequest();
        // Field initializers, including callback's, run before this constructor body, so the
        // callback is already set when it is registered here.
        request.execute(callback);
    }

    /**
     * Page most recently requested; it starts at 1 and tells the callback whether to replace or
     * extend the list.
     */
    private int pageIndex = 1;

    public void loadPage(int pageIndex) {
        // Set before the request goes out, so the callback sees the page that was asked for.
        this.pageIndex = pageIndex;
        request.requestPage(pageIndex + "");
    }

    public void loadNextPage() {
        // For example, after page 2 has loaded this requests page 3.
        loadPage(pageIndex + 1);
    }

    private CcCallBack<PickTakeData> callback = new CcCallBack<PickTakeData>() {
        @Override
        public void onSuccess(PickTakeData pickTakeData, String message) {
            tripView.showEmpty();
            tripView.hideLoading();
            if (pickTakeData == null) {
                view.showToast(message);
            } else {
                List<PickTakeModel> data = pickTakeData.list;
                // Page 1 is a fresh load, so earlier rows are dropped before the new ones are
                // added.
                if (pageIndex == 1) {
                    items.clear();
                }
                items.addAll(data);
                adapter.notifyDataSetChanged();
                tripView.showLoading(items.size() != 0);
                tripView.setRefreshEnabled(items.size() == 0);
            }
        }

        @Override
        public void onFailure(String s, int i) {
            tripView.showEmpty();
            tripView.hideLoading();
            if (TextUtils.isEmpty(s))
                view.showToast("请求失败");
            else view.showToast(s);
            tripView.setRefreshEnabled(items.size() == 0);
            // Rolls back the counter so the next loadNextPage asks for the same page again: a
            // failed page 3 leaves pageIndex at 2, and the retry requests 3. Page 1 is never
            // decremented.
            if (pageIndex > 1) pageIndex--;
        }
    };

    public TripListAdapter createAdapter(Context context) {
        adapter = new TripListAdapter(context, items);
        // The position comes from the tapped holder and indexes the same items list that the
        // adapter renders.
        adapter.setOnItemClickListener(new TripListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PickTakeModel pickTakeModel = items.get(position);
                // States 1 and 2 return to MainActivity and post EmptyHolderE. Other states open
                // the detail screen by delivery_id. The cast requires tripView to be a
                // MyTripFragment.
                if (pickTakeModel.orderState == 1 || pickTakeModel.orderState == 2) {
                    // 预约中或行程中回到首页
                    ((MyTripFragment) tripView).startActivity(new Intent(App.getAppContext(), MainActivity.class));
                    EventBus.getDefault().post(new TripBeanHolders.EmptyHolderE());
                } else ActivityRouter.openTripDetail(tripView.getHostActivity(), 1, pickTakeModel.delivery_id);
            }
        });
        return adapter;
    }
}
