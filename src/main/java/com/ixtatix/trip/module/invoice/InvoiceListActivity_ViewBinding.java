/*
 * Connects InvoiceListActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view in the given root (the window's decor view by default), stores it in
 * the activity, and routes taps on next to onViewClicked through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.ixtatix.trip.module.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  private View nextView;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.invoiceRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_Recycler, "field 'invoiceRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // The debouncing listener drops a tap that comes right after another, so one double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.invoiceAllLl = Utils.findRequiredViewAsType(source, R.id.invoice_all_ll, "field 'invoiceAllLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceRecycler = null;
    target.next = null;
    target.invoiceAllLl = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
