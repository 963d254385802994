/*
 * Binds MyWalletActivity to its layout. The balance text and the title bar are looked up and
 * assigned. The recharge and details buttons also get debounced click listeners that call
 * onViewClicked on the activity. The button views are held here so that unbind can detach those
 * listeners. unbind nulls the activity fields first, and it throws IllegalStateException when the
 * bindings were already cleared.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.um.umei.R;
import com.um.umei.widget.TitleBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View btnRechargeView;

  private View btnGoldcoinDetailsView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    // The debounced listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goldcoin_details, "field 'btnGoldcoinDetails' and method 'onViewClicked'");
    target.btnGoldcoinDetails = Utils.castView(view, R.id.btn_goldcoin_details, "field 'btnGoldcoinDetails'", Button.class);
    btnGoldcoinDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountMoney = null;
    target.btnRecharge = null;
    target.btnGoldcoinDetails = null;
    target.titleBar = null;

    // Detaching the listeners drops the callbacks that refer to the activity, and the saved views
    // are then cleared.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnGoldcoinDetailsView.setOnClickListener(null);
    btnGoldcoinDetailsView = null;
  }
}
