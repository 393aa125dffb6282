/*
 * Connects InvoiceActivity to its layout. The constructor finds each view by id in source, casts
 * it, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's onViewClicked overloads. The five clickable views are also kept here so that unbind
 * can remove their listeners. unbind clears every bound field and listener and may run only once;
 * a second call throws IllegalStateException.
 */
package com.ixtatix.trip.module.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.utils.ContainsEmojiEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private InvoiceActivity target;

  private View companyTitleView;
  private View personalTitleView;
  private View commitBtnView;
  private View companyInformationView;
  private View choseAddressView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // InvoiceActivity calls setBaseContentView before ButterKnife.bind, which reaches this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // castView fails in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.company_title, "field 'companyTitle' and method 'onViewClicked'");
    target.companyTitle = Utils.castView(view, R.id.company_title, "field 'companyTitle'", TextView.class);
    companyTitleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its debounce resets, then calls
    // doClick, which passes the view on so the activity's switch can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_title, "field 'personalTitle' and method 'onViewClicked'");
    target.personalTitle = Utils.castView(view, R.id.personal_title, "field 'personalTitle'", TextView.class);
    personalTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    target.personalLayout = Utils.findRequiredViewAsType(source, R.id.personal_layout, "field 'personalLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_information, "field 'companyInformation' and method 'onViewClicked'");
    target.companyInformation = Utils.castView(view, R.id.company_information, "field 'companyInformation'", LinearLayout.class);
    companyInformationView = view;
    // The company details row goes to the no-argument onViewClicked instead, so its clicks never
    // reach the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_address1, "field 'choseAddress1' and method 'onViewClicked'");
    target.choseAddress1 = Utils.castView(view, R.id.chose_address1, "field 'choseAddress1'", TextView.class);
    choseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverDetail = Utils.findRequiredViewAsType(source, R.id.receiver_detail, "field 'receiverDetail'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", ContainsEmojiEditText.class);
    target.companyNumber = Utils.findRequiredViewAsType(source, R.id.company_number, "field 'companyNumber'", ContainsEmojiEditText.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", ContainsEmojiEditText.class);
    target.personNumber = Utils.findRequiredViewAsType(source, R.id.person_number, "field 'personNumber'", ContainsEmojiEditText.class);
    target.company_write_status = Utils.findRequiredViewAsType(source, R.id.company_write_status, "field 'company_write_status'", TextView.class);
    target.invoice_price = Utils.findRequiredViewAsType(source, R.id.invoice_price, "field 'invoice_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTitle = null;
    target.personalTitle = null;
    target.companyLayout = null;
    target.personalLayout = null;
    target.commitBtn = null;
    target.companyInformation = null;
    target.choseAddress1 = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverDetail = null;
    target.companyName = null;
    target.companyNumber = null;
    target.personName = null;
    target.personNumber = null;
    target.company_write_status = null;
    target.invoice_price = null;

    // Listener removal uses the views kept here, because the target's fields were just nulled.
    companyTitleView.setOnClickListener(null);
    companyTitleView = null;
    personalTitleView.setOnClickListener(null);
    personalTitleView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    companyInformationView.setOnClickListener(null);
    companyInformationView = null;
    choseAddressView.setOnClickListener(null);
    choseAddressView = null;
  }
}
