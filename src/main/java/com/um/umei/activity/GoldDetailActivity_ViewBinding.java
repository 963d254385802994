/*
 * Finds the coin-detail list and the pull-to-refresh container by id and stores them in the
 * activity's fields; unbind sets those fields back to null. findRequiredViewAsType fails when a
 * view is missing or has another type, so the searched root must contain both ids.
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

public class GoldDetailActivity_ViewBinding implements Unbinder {
  private GoldDetailActivity target;

  @UiThread
  public GoldDetailActivity_ViewBinding(GoldDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldDetailActivity_ViewBinding(GoldDetailActivity target, View source) {
    this.target = target;

    target.rvCoinDetail = Utils.findRequiredViewAsType(source, R.id.rv_coin_detail, "field 'rvCoinDetail'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldDetailActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running again on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoinDetail = null;
    target.smartRefresh = null;
  }
}
