/*
 * Binds BlueReturnActivity's views from a root view into the activity's fields, and sends clicks
 * on six of them to the activity's onViewClicked. Each click view is kept in a field of this
 * binding so that unbind can later remove its listener. Create one binding per activity instance
 * on the UI thread, after the layout is set. Call unbind once: it nulls the activity's fields,
 * then detaches the listeners.
 */
package com.ixtatix.trip.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class BlueReturnActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled in unbind, and a null value marks the binding as already
   * cleared.
   */
  private BlueReturnActivity target;

  /**
   * These six references let unbind reach the clickable views after the activity's own fields have
   * been set to null.
   */
  private View imageAdd0View;
  private View imageAdd1View;
  private View imageAdd2View;
  private View imageAdd3View;
  private View reportView;
  private View clearView;

  @UiThread
  public BlueReturnActivity_ViewBinding(BlueReturnActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    // Every lookup here is required and fails when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueReturnActivity_ViewBinding(final BlueReturnActivity target, View source) {
    // source is the root searched for every id below.
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text names the
    // field in the error raised when the view is missing or has the wrong type.
    target.mBlueLevel1 = Utils.findRequiredViewAsType(source, R.id.blue_level_1, "field 'mBlueLevel1'", LinearLayout.class);
    target.mMarkAddImg = Utils.findRequiredViewAsType(source, R.id.mark_add_img, "field 'mMarkAddImg'", TextView.class);
    // Clickable views are fetched as a plain View first, then cast. The same reference is stored
    // for the listener and for unbinding.
    view = Utils.findRequiredView(source, R.id.image_add0, "field 'mImageAdd0' and method 'onViewClicked'");
    target.mImageAdd0 = Utils.castView(view, R.id.image_add0, "field 'mImageAdd0'", ImageView.class);
    imageAdd0View = view;
    // All six listeners call the same onViewClicked, which must tell the views apart by the View
    // it receives. The debouncing base ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add1, "field 'mImageAdd1' and method 'onViewClicked'");
    target.mImageAdd1 = Utils.castView(view, R.id.image_add1, "field 'mImageAdd1'", ImageView.class);
    imageAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add2, "field 'mImageAdd2' and method 'onViewClicked'");
    target.mImageAdd2 = Utils.castView(view, R.id.image_add2, "field 'mImageAdd2'", ImageView.class);
    imageAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add3, "field 'mImageAdd3' and method 'onViewClicked'");
    target.mImageAdd3 = Utils.castView(view, R.id.image_add3, "field 'mImageAdd3'", ImageView.class);
    imageAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBlueLevel2 = Utils.findRequiredViewAsType(source, R.id.blue_level_2, "field 'mBlueLevel2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'onViewClicked'");
    target.mReport = Utils.castView(view, R.id.report, "field 'mReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field is bound as a field only and gets no click listener.
    target.mReportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mReportEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueReturnActivity target = this.target;
    // Makes unbind one-shot: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even a partly completed unbind is
    // never repeated.
    this.target = null;

    target.mBlueLevel1 = null;
    target.mMarkAddImg = null;
    target.mImageAdd0 = null;
    target.mImageAdd1 = null;
    target.mImageAdd2 = null;
    target.mImageAdd3 = null;
    target.mBlueLevel2 = null;
    target.mReport = null;
    target.mReportEdit = null;
    target.clear = null;

    // Each anonymous listener captures target, so removing it stops these views from holding the
    // activity alive.
    imageAdd0View.setOnClickListener(null);
    imageAdd0View = null;
    imageAdd1View.setOnClickListener(null);
    imageAdd1View = null;
    imageAdd2View.setOnClickListener(null);
    imageAdd2View = null;
    imageAdd3View.setOnClickListener(null);
    imageAdd3View = null;
    reportView.setOnClickListener(null);
    reportView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
