/*
 * Connects OlaCommenDialog's seven annotated views and its click handler for ButterKnife, and
 * clears them again in unbind. Each view is found by id under the decor view or a given source. A
 * missing view, or one of another type, fails with that field's description. The close, negative
 * and positive views get DebouncingOnClickListeners that forward to onViewClicked, and these views
 * are kept in fields so that unbind can remove the listeners.
 */
package com.ixtatix.trip.helper.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class OlaCommenDialog_ViewBinding implements Unbinder {
  private OlaCommenDialog target;

  private View closeView;

  private View negativeView;

  private View positiveView;

  @UiThread
  public OlaCommenDialog_ViewBinding(OlaCommenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OlaCommenDialog_ViewBinding(final OlaCommenDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDialogImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'mDialogImage'", ImageView.class);
    target.mDialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'mDialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_negative, "field 'mDialogNegative' and method 'onViewClicked'");
    target.mDialogNegative = Utils.castView(view, R.id.dialog_negative, "field 'mDialogNegative'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The column line is bound as a plain View, so no cast or type check is applied to it.
    target.mColumnLine = Utils.findRequiredView(source, R.id.column_line, "field 'mColumnLine'");
    view = Utils.findRequiredView(source, R.id.dialog_positive, "field 'mDialogPositive' and method 'onViewClicked'");
    target.mDialogPositive = Utils.castView(view, R.id.dialog_positive, "field 'mDialogPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OlaCommenDialog target = this.target;
    // Unbinding twice throws here; target is nulled first so the second call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mClose = null;
    target.mDialogImage = null;
    target.mDialogMessage = null;
    target.mDialogNegative = null;
    target.mColumnLine = null;
    target.mDialogPositive = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // by now.
    closeView.setOnClickListener(null);
    closeView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
