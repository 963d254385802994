/*
 * Binds MineGuanZhuActivity's three @BindView fields to views found by id in the activity's
 * window, and sets them back to null on unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType throws if an id is missing or the view has another type, so
 * the layout must contain all three.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.um.umei.R;
import com.um.umei.widget.TitleBar;

public class MineGuanZhuActivity_ViewBinding implements Unbinder {
  private MineGuanZhuActivity target;

  @UiThread
  public MineGuanZhuActivity_ViewBinding(MineGuanZhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineGuanZhuActivity_ViewBinding(MineGuanZhuActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvGuanzhulist = Utils.findRequiredViewAsType(source, R.id.rv_guanzhulist, "field 'rvGuanzhulist'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGuanZhuActivity target = this.target;
    // unbind works only once. The first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvGuanzhulist = null;
    target.smartRefresh = null;
  }
}
