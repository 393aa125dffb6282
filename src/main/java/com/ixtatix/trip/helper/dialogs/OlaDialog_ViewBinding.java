/*
 * Connects OlaDialog to its layout: the constructor finds each view by id in the source view,
 * stores it in the dialog's field, and gives the close icon and both buttons click listeners that
 * forward to onViewClicked. Those three views are also kept here so that unbind can remove their
 * listeners before nulling the dialog's fields; a second unbind throws.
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

public class OlaDialog_ViewBinding implements Unbinder {
  private OlaDialog target;

  private View viewClose;

  private View viewDialogNegative;

  private View viewDialogPositive;

  /**
   * A missing id or a view of the wrong type stops binding with an exception naming the field, so
   * the layout must contain every id used here.
   */
  @UiThread
  public OlaDialog_ViewBinding(final OlaDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    viewClose = view;
    // Debounced, so a second tap on close or a button that arrives before the listener re-enables
    // is dropped and cannot run a listener twice.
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
    viewDialogNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider is kept as a plain View, so no cast is needed.
    target.mColumnLine = Utils.findRequiredView(source, R.id.column_line, "field 'mColumnLine'");
    view = Utils.findRequiredView(source, R.id.dialog_positive, "field 'mDialogPositive' and method 'onViewClicked'");
    target.mDialogPositive = Utils.castView(view, R.id.dialog_positive, "field 'mDialogPositive'", TextView.class);
    viewDialogPositive = view;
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
    OlaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mClose = null;
    target.mDialogImage = null;
    target.mDialogMessage = null;
    target.mDialogNegative = null;
    target.mColumnLine = null;
    target.mDialogPositive = null;

    // Removing the listeners drops their references to the dialog, which they hold through target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewDialogNegative.setOnClickListener(null);
    viewDialogNegative = null;
    viewDialogPositive.setOnClickListener(null);
    viewDialogPositive = null;
  }
}
