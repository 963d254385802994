/*
 * Stores SelectLabelsActivity's title bar, two label grids and finish button from the given root
 * on the activity, and nulls them in unbind. It sets no click listeners; the activity attaches its
 * own in initEvent and in its adapters.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.um.umei.R;
import com.um.umei.widget.TitleBar;

public class SelectLabelsActivity_ViewBinding implements Unbinder {
  private SelectLabelsActivity target;

  @UiThread
  public SelectLabelsActivity_ViewBinding(SelectLabelsActivity target) {
    // With only the activity given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLabelsActivity_ViewBinding(SelectLabelsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvPictureLabels = Utils.findRequiredViewAsType(source, R.id.rv_picture_labels, "field 'rvPictureLabels'", RecyclerView.class);
    target.rvVideoLabels = Utils.findRequiredViewAsType(source, R.id.rv_video_labels, "field 'rvVideoLabels'", RecyclerView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLabelsActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvPictureLabels = null;
    target.rvVideoLabels = null;
    target.btnFinish = null;
  }
}
