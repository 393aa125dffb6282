/*
 * Connects NewOrEditAddressActivity's six view fields to its layout and wires both the close icon
 * and the confirm text to onViewClicked, which tells them apart by view id. unbind nulls every
 * field and detaches both listeners.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.utils.ContainsEmojiEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class NewOrEditAddressActivity_ViewBinding implements Unbinder {
  private NewOrEditAddressActivity target;

  private View closeView;

  private View makeSureView;

  @UiThread
  public NewOrEditAddressActivity_ViewBinding(NewOrEditAddressActivity target) {
    // Searches from the window's decor view, so all ids in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrEditAddressActivity_ViewBinding(final NewOrEditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    // Kept so unbind can remove this listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", ContainsEmojiEditText.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", ContainsEmojiEditText.class);
    target.receiverDetail = Utils.findRequiredViewAsType(source, R.id.receiver_detail, "field 'receiverDetail'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.make_sure, "field 'makeSure' and method 'onViewClicked'");
    target.makeSure = Utils.castView(view, R.id.make_sure, "field 'makeSure'", TextView.class);
    makeSureView = view;
    // Shares the same handler as close; the debouncing listener collapses taps in the same
    // main-thread frame into one call.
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
    NewOrEditAddressActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverDetail = null;
    target.makeSure = null;

    // Both listeners are detached so a late tap cannot reach the unbound activity.
    closeView.setOnClickListener(null);
    closeView = null;
    makeSureView.setOnClickListener(null);
    makeSureView = null;
  }
}
