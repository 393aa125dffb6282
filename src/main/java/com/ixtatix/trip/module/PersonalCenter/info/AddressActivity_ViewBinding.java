/*
 * Wires AddressActivity's Butter Knife fields and its new_address click handler to their views,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the root
 * for finding views. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View newAddressView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // or the view has a different type.
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerView, "field 'addressRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_address, "field 'newAddress' and method 'onViewClicked'");
    target.newAddress = Utils.castView(view, R.id.new_address, "field 'newAddress'", TextView.class);
    newAddressView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next frame, so a
    // quick double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecyclerView = null;
    target.newAddress = null;

    // Removing the listener stops the view from calling into the activity after unbind.
    newAddressView.setOnClickListener(null);
    newAddressView = null;
  }
}
