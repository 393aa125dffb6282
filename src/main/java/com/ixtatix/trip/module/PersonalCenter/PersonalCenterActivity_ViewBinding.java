/*
 * Connects PersonalCenterActivity's view fields and click handler to a given view hierarchy. The
 * constructor looks up each id under source, checks the view against the field's type and assigns
 * it to the activity. The seven clickable views also get a DebouncingOnClickListener that forwards
 * to onViewClicked, and they are kept in private fields. unbind reverses this by clearing the
 * activity's fields, then removing the listeners from the kept views and dropping them, and it may
 * be called only once.
 */
package com.ixtatix.trip.module.PersonalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.ixtatix.trip.views.UserCenterBesirView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PersonalCenterActivity target;

  /**
   * These seven view fields exist so that unbind can detach the click listeners set on them.
   */
  private View viewMyMoney;

  private View viewSettlementSheet;

  private View viewMyTripSheet;

  private View viewComplaintSuggest;

  private View viewCheckIllegal;

  private View viewOnlineService;

  private View viewClose;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.my_money_tv, "field 'mMyMoneyTv' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before the assignment.
    target.mMyMoneyTv = Utils.castView(view, R.id.my_money_tv, "field 'mMyMoneyTv'", LinearLayout.class);
    viewMyMoney = view;
    // Debouncing ignores further clicks on any bound view until a re-enable posted to the main
    // thread runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view, and its id selects the branch in onViewClicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_sheet_tv, "field 'mSettlementSheetTv' and method 'onViewClicked'");
    target.mSettlementSheetTv = Utils.castView(view, R.id.settlement_sheet_tv, "field 'mSettlementSheetTv'", LinearLayout.class);
    viewSettlementSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_trip_sheet_tv, "field 'mMyTripSheetTv' and method 'onViewClicked'");
    target.mMyTripSheetTv = Utils.castView(view, R.id.my_trip_sheet_tv, "field 'mMyTripSheetTv'", LinearLayout.class);
    viewMyTripSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_suggest_tv, "field 'mComplaintSuggestTv' and method 'onViewClicked'");
    target.mComplaintSuggestTv = Utils.castView(view, R.id.complaint_suggest_tv, "field 'mComplaintSuggestTv'", LinearLayout.class);
    viewComplaintSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_illegal_tv, "field 'mCheckIllegalTv' and method 'onViewClicked'");
    target.mCheckIllegalTv = Utils.castView(view, R.id.check_illegal_tv, "field 'mCheckIllegalTv'", LinearLayout.class);
    viewCheckIllegal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service, "field 'mOnlineService' and method 'onViewClicked'");
    target.mOnlineService = Utils.castView(view, R.id.online_service, "field 'mOnlineService'", LinearLayout.class);
    viewOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click bindings are found and type-checked in one call and are not kept by the
    // binding.
    target.mUpLayout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'mUpLayout'", RelativeLayout.class);
    target.mDownLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'mDownLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mBesirView = Utils.findRequiredViewAsType(source, R.id.besir_view, "field 'mBesirView'", UserCenterBesirView.class);
    // The close button is bound like the other clickable views, and its click starts the exit
    // animation rather than finishing at once.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserStateTv = Utils.findRequiredViewAsType(source, R.id.user_state_tv, "field 'mUserStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind fails here instead of reaching the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound view tree.
    target.mMyMoneyTv = null;
    target.mSettlementSheetTv = null;
    target.mMyTripSheetTv = null;
    target.mComplaintSuggestTv = null;
    target.mCheckIllegalTv = null;
    target.mOnlineService = null;
    target.mUpLayout = null;
    target.mDownLayout = null;
    target.mRootView = null;
    target.mBesirView = null;
    target.mCloseIv = null;
    target.mUserNameTv = null;
    target.mUserStateTv = null;

    // Removing each listener stops the view from holding the anonymous listener, which references
    // the activity.
    viewMyMoney.setOnClickListener(null);
    viewMyMoney = null;
    viewSettlementSheet.setOnClickListener(null);
    viewSettlementSheet = null;
    viewMyTripSheet.setOnClickListener(null);
    viewMyTripSheet = null;
    viewComplaintSuggest.setOnClickListener(null);
    viewComplaintSuggest = null;
    viewCheckIllegal.setOnClickListener(null);
    viewCheckIllegal = null;
    viewOnlineService.setOnClickListener(null);
    viewOnlineService = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
