/*
 * Shows the charge options for one vehicle and reserves it with the chosen package and surcharges.
 * checkData reads the vin, scope and model extras, creates the presenter, starts the package load
 * and shows a loading indicator. checkState finds the views and checkRequirements attaches the
 * three adapters and the click listeners. showPackages fills three lists that the adapters read
 * through the activity's fields. Selection is held in selectedPackageId, selectionMode and each
 * bean's select flag. A successful reservation stores the tour code in MainMapFragment, posts
 * three EventBus events and closes the screen.
 */
package com.ixtatix.trip.module.ChosePackage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.ChargePackageBean;
import com.ixtatix.trip.bean.GeneratorCarBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.views.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ChosePackageActivity extends BaseActivity<ChosePackagePresenter> implements ChosePackageView{

    private ImageView backImage;
    private TextView titleTextView;
    private ListViewForScrollView packageListView;
    private ListViewForScrollView otherPackageListView;
    private LinearLayout showOtherLayout;
    private ImageView arrowImage;
    private ListViewForScrollView surchargeListView;

    /**
     * The adapters read optionalPackages, otherPackages and surcharges directly, so swapping a
     * list reference and then calling notifyDataSetChanged is enough to redraw.
     */
    private PackageAdapter packageAdapter;
    private OtherPackageAdapter otherPackageAdapter;
    private SurchargeAdapter surchargeAdapter;
    private LinearLayout basicPackageLayout;
    private TextView basicPackageName;
    private TextView basicPackageDetail;
    private Button reserveButton;
    /**
     * ID of the basis rule. It is set only in showPackages and is null until the first load
     * succeeds.
     */
    private String basicPackageId;
    /**
     * These start empty so the adapters can draw before data arrives. showPackages replaces them
     * with the lists from the response.
     */
    private ArrayList<ChargePackageBean.FeePactEffectBean> optionalPackages = new ArrayList<>();
    private ArrayList<ChargePackageBean.FeePactNotEffectBean> otherPackages = new ArrayList<>();
    private ArrayList<ChargePackageBean.ExtraRuleBean> surcharges = new ArrayList<>();
    /**
     * Holds the basis rule ID in mode 1 and the chosen optional package ID in mode 2. It stays
     * empty until packages load.
     */
    private String selectedPackageId = "";
    // 1: basic rule selected, 2: an optional package selected
    private int selectionMode = 1;
    private String vin;
    private String vehicleModelId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_package;
    }

    @Override
    protected boolean checkData() {
        // The intent must carry an extras bundle, because getExtras() is dereferenced three times
        // here.
        vin = this.getIntent().getExtras().getString("vin");
        // Writes the shared static in MainMapFragment, which other code reading selectedOptScopeId will see.
        MainMapFragment.selectedOptScopeId = this.getIntent().getExtras().getString("optScopeId");
        vehicleModelId = this.getIntent().getExtras().getString("vehicleModelId");
        setPresenter(new ChosePackagePresenter(this,this));
        // The loading indicator shown next is dismissed in showPackages or in showError.
        presenter.loadPackages(MainMapFragment.selectedOptScopeId,vehicleModelId);
        showDefaultLoading();
        return true;
    }

    @Override
    protected boolean checkState() {
        arrowImage = (ImageView) findViewById(R.id.jiantou);
        backImage = (ImageView) findViewById(R.id.title_bar_back);
        titleTextView = (TextView) findViewById(R.id.title_bar_title);
        surchargeListView = (ListViewForScrollView) findViewById(R.id.surcharge_lv);
        reserveButton = (Button) findViewById(R.id.reserve_car);
        packageListView = (ListViewForScrollView) findViewById(R.id.package_lv);
        otherPackageListView = (ListViewForScrollView) findViewById(R.id.other_package_lv);
        showOtherLayout = (LinearLayout) findViewById(R.id.show_other);
        basicPackageLayout = (LinearLayout) findViewById(R.id.basic_package_layout);
        basicPackageName = (TextView) findViewById(R.id.basic_package_name);
        basicPackageDetail = (TextView) findViewById(R.id.basic_package_detail);
        titleTextView.setText("选择计费");
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        packageAdapter = new PackageAdapter();
        packageListView.setAdapter(packageAdapter);
        otherPackageAdapter = new OtherPackageAdapter();
        otherPackageListView.setAdapter(otherPackageAdapter);
        surchargeAdapter = new SurchargeAdapter();
        surchargeListView.setAdapter(surchargeAdapter);
        // Each of these four views has a matching case in onClick below.
        setClickListeners(reserveButton, showOtherLayout, basicPackageLayout, backImage);
        packageListView.setFocusable(false);
        otherPackageListView.setFocusable(false);
        surchargeListView.setFocusable(false);
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reserve_car:
                // Joins the IDs of selected surcharges with a trailing comma. For example, IDs 3
                // and 7 selected gives "3,7,", and nothing selected gives "".
                StringBuffer surchargeIds = new StringBuffer();
                for (int i = 0;i<surcharges.size();i++){
                    if (surcharges.get(i).isSelect()){
                        surchargeIds.append(surcharges.get(i).getID()).append(",");
                    }
                }
                // With no vin, no request is sent and no loading indicator is shown, only a toast.
                if (!TextUtils.isEmpty(vin)) {
                    showDefaultLoading();
                    // Mode 1 sends selectedPackageId (the basis ID) as the basic ID with an empty
                    // optional ID. Mode 2 sends basicPackageId as the basic ID and the chosen
                    // package as the optional one.
                    if (selectionMode == 1) {
                        presenter.reserveCar(vin, selectedPackageId, "", surchargeIds.toString(), selectionMode);
                    } else if (selectionMode == 2) {
                        presenter.reserveCar(vin, basicPackageId, selectedPackageId, surchargeIds.toString(), selectionMode);
                    }
                }else {
                    showToast("系统开小差了...");
                }
                break;
            case R.id.show_other:
                // Toggles the extra list based on whether it is currently on screen. The arrow
                // icon follows the new state.
                if (otherPackageListView.isShown()){
                    arrowImage.setImageResource(R.drawable.arrow_down);
                    otherPackageListView.setVisibility(View.GONE);
                }else {
                    otherPackageListView.setVisibility(View.VISIBLE);
                    arrowImage.setImageResource(R.drawable.arrow_up);
                }
                break;
            case R.id.basic_package_layout:
                // Choosing the basic rule clears every optional package's flag and redraws that
                // list, so no optional row stays highlighted.
                basicPackageLayout.setBackgroundResource(R.drawable.package_select_bg);
                for (int i = 0;i<optionalPackages.size();i++){
                    optionalPackages.get(i).setSelect(false);
                }
                selectedPackageId = basicPackageId;
                packageAdapter.notifyDataSetChanged();
                selectionMode = 1;
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void showPackages(ChargePackageBean result) {
        dismissLoading();
        // A null result only dismisses the loading indicator and leaves the current lists
        // untouched.
        if (result!=null) {
            basicPackageLayout.setBackgroundResource(R.drawable.package_select_bg);
            // Each load resets the selection to the basis rule. The response must contain a basis
            // rule.
            basicPackageId = result.getBasisRule().getID();
            selectedPackageId = basicPackageId;
            basicPackageName.setText(result.getBasisRule().getDesc());
            basicPackageDetail.setText("起步价：" + result.getBasisRule().getStart() + "元");
            // The casts require the bean to return ArrayList instances.
            otherPackages = (ArrayList<ChargePackageBean.FeePactNotEffectBean>) result.getFeePactNotEffect();
            // This method only hides the toggle row and never shows it again.
            if(otherPackages.size() == 0){
                showOtherLayout.setVisibility(View.GONE);
            }
            otherPackageAdapter.notifyDataSetChanged();
            surcharges = (ArrayList<ChargePackageBean.ExtraRuleBean>) result.getExtraRule();
            surchargeAdapter.notifyDataSetChanged();
            optionalPackages = (ArrayList<ChargePackageBean.FeePactEffectBean>) result.getFeePactEffect();
            packageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onReserveSuccess(GeneratorCarBean result) {
        dismissLoading();
        // Writes the shared static so that other code can read the new tour code.
        MainMapFragment.currentTourCode = result.getTourCode();
        // Three events are posted in this order: the text "subscribe", a ReserveResBean, and the
        // valid time as text. The screen closes only after all three are posted.
        EventBus.getDefault().post(new TripBeanHolders.SingleText("subscribe"));
        EventBus.getDefault().post(new ReserveResBean());
        EventBus.getDefault().post(new TripBeanHolders.TextValue(result.getValidTime()+""));
        finish();
    }

    @Override
    public void onReserveError(String message) {
        showToast(message);
        dismissLoading();
    }

    /**
     * Lists the optional packages as single-choice rows. A row click switches the screen to mode
     * 2.
     */
    private class PackageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns the same value as size(), since a size is never negative.
            return optionalPackages.size()>0?optionalPackages.size():0;
        }

        @Override
        public Object getItem(int i) {
            return optionalPackages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows are recycled through a holder stored as the view's tag. A new row is inflated
         * without a parent.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            PackageHolder packageHolder;
            if (view == null){
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_package,null);
                packageHolder = new PackageHolder();
                packageHolder.nameView = (TextView) view.findViewById(R.id.optional_package_name);
                packageHolder.detailView = (TextView) view.findViewById(R.id.optional_package_detail);
                packageHolder.priceView = (TextView) view.findViewById(R.id.optional_package_price);
                packageHolder.layoutView = (LinearLayout) view.findViewById(R.id.package_layout);
                view.setTag(packageHolder);
            }else {
                packageHolder = (PackageHolder)view.getTag();
            }

            packageHolder.nameView.setText(optionalPackages.get(i).getPactName());
            packageHolder.detailView.setText(optionalPackages.get(i).getDesc());
            packageHolder.priceView.setText(optionalPackages.get(i).getPactPrice()+"元");
            // The listener is rebound on every call, because a recycled row may now show a
            // different position i.
            packageHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All flags are cleared before one is set, so at most one optional package is
                    // selected at a time. The basis row loses its highlight.
                    for (int j = 0;j<optionalPackages.size();j++){
                        optionalPackages.get(j).setSelect(false);
                    }
                    optionalPackages.get(i).setSelect(true);
                    notifyDataSetChanged();
                    basicPackageLayout.setBackground(null);
                    selectedPackageId = String.valueOf(optionalPackages.get(i).getID());
                    selectionMode = 2;
                }
            });
            // The background is set in both branches, because a recycled row keeps whatever
            // background it had before.
            if (optionalPackages.get(i).isSelect()){
                packageHolder.layoutView.setBackgroundResource(R.drawable.package_select_bg);
            }else {
                packageHolder.layoutView.setBackground(null);
            }
            return view;
        }

        public class PackageHolder{
            public TextView nameView;
            public TextView detailView;
            public TextView priceView;
            public LinearLayout layoutView;
        }
    }

    /**
     * Read-only list of packages shown under the toggle. Its rows have no click handling.
     */
    private class OtherPackageAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return otherPackages.size()>0?otherPackages.size():0;
        }

        @Override
        public Object getItem(int i) {
            return otherPackages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OtherPackageHolder otherPackageHolder;
            if (view == null){
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_otherpackage,null);
                otherPackageHolder = new OtherPackageHolder();
                otherPackageHolder.nameView = (TextView) view.findViewById(R.id.nonOptional_package_Name);
                otherPackageHolder.detailView = (TextView) view.findViewById(R.id.nonOptional_package_detail);
                otherPackageHolder.priceView = (TextView) view.findViewById(R.id.nonOptional_package_price);
                view.setTag(otherPackageHolder);
            }else {
                otherPackageHolder = (OtherPackageHolder) view.getTag();
            }
            otherPackageHolder.nameView.setText(otherPackages.get(i).getPactName());
            otherPackageHolder.detailView.setText(otherPackages.get(i).getDesc());
            otherPackageHolder.priceView.setText(otherPackages.get(i).getPactPrice()+"元");
            return view;
        }

        public class OtherPackageHolder{
            public TextView nameView;
            public TextView detailView;
            public TextView priceView;
        }
    }

    /**
     * Each surcharge row has a buy button and a no-buy button that set that surcharge's select
     * flag.
     */
    private class SurchargeAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return surcharges.size()>0?surcharges.size():0;
        }

        @Override
        public Object getItem(int i) {
            return surcharges.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            SurchargeHolder surchargeHolder;
            if (view == null){
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_surcharge,null);
                surchargeHolder = new SurchargeHolder();
                surchargeHolder.nameView = (TextView) view.findViewById(R.id.surcharge_name);
                surchargeHolder.buyView = (TextView) view.findViewById(R.id.surcharge_buy);
                surchargeHolder.noBuyView = (TextView) view.findViewById(R.id.surcharge_nobuy);
                view.setTag(surchargeHolder);
            }else {
                surchargeHolder = (SurchargeHolder)view.getTag();
            }
            // The selected state highlights buy, and the unselected state highlights no-buy.
            if (surcharges.get(i).isSelect()){
                surchargeHolder.buyView.setBackgroundResource(R.drawable.package_select_bg);
                surchargeHolder.noBuyView.setBackgroundResource(R.drawable.package_noselect);
            }else {
                surchargeHolder.buyView.setBackgroundResource(R.drawable.package_noselect);
                surchargeHolder.noBuyView.setBackgroundResource(R.drawable.package_select_bg);
            }
            // Only choice type 1 offers no-buy. Other types hide it but keep its space, so those
            // rows can be switched on here but not off.
            if (surcharges.get(i).getChoiceTypeId() == 1){
                surchargeHolder.noBuyView.setVisibility(View.VISIBLE);
            }else {
                surchargeHolder.noBuyView.setVisibility(View.INVISIBLE);
            }
            surchargeHolder.buyView.setText(surcharges.get(i).getDesc());
            surchargeHolder.nameView.setText(surcharges.get(i).getExtraName());
            // Both listeners are rebound on every call so that recycled rows act on their current
            // position.
            surchargeHolder.noBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    surcharges.get(i).setSelect(false);
                    notifyDataSetChanged();
                }
            });
            surchargeHolder.buyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    surcharges.get(i).setSelect(true);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        public class SurchargeHolder{
            public TextView nameView;
            public TextView buyView;
            public TextView noBuyView;
            public LinearLayout layoutView;
        }
    }
}
