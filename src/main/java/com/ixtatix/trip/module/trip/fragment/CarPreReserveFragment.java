/*
 * Pre-reservation screen: a ViewPager of child fragments with an IndexPointView of dots that
 * follows the selected page, and a button that opens ChosePackageActivity. As soon as the view is
 * created it runs a ReserveCarHttp request. Success dismisses the loading indicator and posts the
 * ReserveResBean on the EventBus, while failures are routed by error code and message text to a
 * violation dialog, the trip list, an identity-state check or handleError.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.https.ReserveCarHttp;
import android.support.network.https.UserInfoHttp;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.IdentityStateHelper;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.ChosePackage.ChosePackageActivity;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.activity.MyTripListActivity;
import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.views.CommonDialog;
import com.ixtatix.trip.views.IndexPointView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆预租
 */
@Deprecated
public class CarPreReserveFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Pages for the pager; created empty in the constructor and shared by reference with
     * PreReservePagerAdapter.
     */
    private ArrayList<Fragment> fragments;
    private IndexPointView indexPointView;
    private Button reserveButton;
    private ReserveCarHttp reserveHttp;
    private UserInfoHttp userInfoHttp;
    private ViewPager viewPager;

    @BindView(R.id.car_address)
    TextView mCarAddress;

    @BindView(R.id.car_seat_number)
    TextView mCarSeatNumber;

    @BindView(R.id.car_type)
    TextView mCarType;
    private CarMapResBean carMapBean;
    private LatLng position;

    public CarPreReserveFragment() {
        fragments = new ArrayList<>();
    }

    public static CarPreReserveFragment newInstance() {
        Bundle args = new Bundle();
        CarPreReserveFragment fragment = new CarPreReserveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_pre_reserve, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.recommended_vp);
        indexPointView = (IndexPointView) view.findViewById(R.id.recommend_index);
        reserveButton = (Button) view.findViewById(R.id.btn_pre_reserve);
        reserveButton.setOnClickListener(this);
        PreReservePagerAdapter adapter = new PreReservePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // The dot count is taken once from the page count at creation, so it does not follow later
        // changes to fragments.
        indexPointView.setSizeOfPoint(adapter.getCount());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reserveHttp = new ReserveCarHttp();
        reserveHttp.execute(new CcCallBack<ReserveResBean>() {
            @Override
            public void onSuccess(ReserveResBean carReserveResBean, String msg) {
                dismissRightLoading("预约成功");
                EventBus.getDefault().post(carReserveResBean);
            }

            @Override
            public void onFailure(String msg, int errCode) {
                // Error code 2000 gets a single-button dialog whose positive action opens
                // NewCheckIllegalActivity; the return below keeps the message-text checks from
                // also running.
                if (errCode == 2000) {
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setMessageText(msg).setTitleText("").setNegativeText("取消").
                            setPositiveText("查看详情").setIconResId(R.drawable.noise)
                            .setSingleButton(true).setListener(new CommonDialog.DialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), NewCheckIllegalActivity.class));
                        }

                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    }).show();

                    // 设置弹窗宽度
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = (int) (display.getWidth() * 0.9); // 设置dialog宽度为屏幕宽度的0.9
                    // The width is written back with setAttributes after show(); for example, a
                    // 1080 px wide display gives (int)(1080 × 0.9) = 972 px.
                    dialog.getWindow().setAttributes(lp);
                    return;
                }
                // Messages are matched on their text: one containing the unsettled-order notice
                // opens MyTripListActivity with the message as the "msg" extra, and the one saying
                // leasing is not yet enabled checks the identity state saved under "handleState"
                // and hides the loading indicator.
                if (msg != null && msg.contains("您好，您存在未结算订单")) {
                    Intent intent = new Intent(getActivity(), MyTripListActivity.class);
                    intent.putExtra("msg", msg);
                    startActivity(intent);
                } else if (msg != null && msg.equals("您还没开通租赁业务")) {
                    int state = ShareUtils.getIntParam("handleState");
                    IdentityStateHelper.checkIdentityState(getActivity(), state, "");
                    dismissLoading();
                } else {
                    int state = ShareUtils.getIntParam("handleState");
                    if (IdentityStateHelper.checkIdentityState(getActivity(), state, "")) {
                        handleError(msg);//"预约单已失效","不是当前租赁单，不允许还车"
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showCarMap(CarMapResBean carMap) {
    }

    /**
     * The expired-reservation and not-current-rental messages also post an EmptyHolderV event
     * before the error indicator is dismissed; every other message only dismisses it with the
     * text.
     */
    private void handleError(String msg) {
        if ("预约单已失效".equals(msg) || "不是当前租赁单，不允许还车".equals(msg)) {
            EventBus.getDefault().post(new TripBeanHolders.EmptyHolderV());
            dismissErrorLoading(msg);
        } else {
            dismissErrorLoading(msg);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the highlighted dot in step with the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        indexPointView.setCurrentPositon(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pre_reserve:
                startActivity(new Intent(getActivity(), ChosePackageActivity.class));
                break;
        }
    }


    /**
     * FragmentPagerAdapter over the shared fragments list; it keeps its own reference to the
     * FragmentManager as well as passing it to super.
     */
    class PreReservePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragments;

        public PreReservePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * all pages are rebuilt from fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * A null list counts as zero pages.
         */
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Left empty without calling super, so pages scrolled out of range are not detached by the
         * adapter and their fragments stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
