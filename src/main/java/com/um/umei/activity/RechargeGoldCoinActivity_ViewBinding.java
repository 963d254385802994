/*
 * Connects RechargeGoldCoinActivity to its layout: each annotated field is filled by looking up
 * its view id in a source view, and the seven clickable views get listeners that forward to
 * onViewClicked. The clickable views are kept in fields so that unbind can detach their listeners
 * and then clear the activity's fields.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.um.umei.R;

public class RechargeGoldCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private RechargeGoldCoinActivity target;

  /**
   * Hold the views that got click listeners, so unbind can remove them later.
   */
  private View layWxpayClickView;
  private View layAlipayClickView;
  private View btnPayClickView;
  private View rlOnemonthClickView;
  private View rlOneyearClickView;
  private View rlForeverClickView;
  private View tvDrectBuyClickView;

  @UiThread
  public RechargeGoldCoinActivity_ViewBinding(RechargeGoldCoinActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeGoldCoinActivity_ViewBinding(final RechargeGoldCoinActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field, saved, and then given
    // a listener.
    View view;
    // Throws an exception naming the field if the id is missing or the view is not an ImageView,
    // so a layout change shows up at bind time rather than as a later null.
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // The description names both the field and onViewClicked, so an error message shows both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.lay_wxpay, "field 'layWxpay' and method 'onViewClicked'");
    target.layWxpay = Utils.castView(view, R.id.lay_wxpay, "field 'layWxpay'", LinearLayout.class);
    layWxpayClickView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap, for instance
    // on the pay button, does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_alipay, "field 'layAlipay' and method 'onViewClicked'");
    target.layAlipay = Utils.castView(view, R.id.lay_alipay, "field 'layAlipay'", LinearLayout.class);
    layAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button must be a Button; a different widget with this id fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRmbOnemonth = Utils.findRequiredViewAsType(source, R.id.tv_rmb_onemonth, "field 'tvRmbOnemonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_onemonth, "field 'rlOnemonth' and method 'onViewClicked'");
    target.rlOnemonth = Utils.castView(view, R.id.rl_onemonth, "field 'rlOnemonth'", RelativeLayout.class);
    rlOnemonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRmbOneyear = Utils.findRequiredViewAsType(source, R.id.tv_rmb_oneyear, "field 'tvRmbOneyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_oneyear, "field 'rlOneyear' and method 'onViewClicked'");
    target.rlOneyear = Utils.castView(view, R.id.rl_oneyear, "field 'rlOneyear'", RelativeLayout.class);
    rlOneyearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRmbForever = Utils.findRequiredViewAsType(source, R.id.tv_rmb_forever, "field 'tvRmbForever'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_forever, "field 'rlForever' and method 'onViewClicked'");
    target.rlForever = Utils.castView(view, R.id.rl_forever, "field 'rlForever'", RelativeLayout.class);
    rlForeverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The direct-buy view is both a click target and a TextView field, since the activity sets its
    // text and its selected state.
    view = Utils.findRequiredView(source, R.id.tv_drect_buy, "field 'tvDrectBuy' and method 'onViewClicked'");
    target.tvDrectBuy = Utils.castView(view, R.id.tv_drect_buy, "field 'tvDrectBuy'", TextView.class);
    tvDrectBuyClickView = view;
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
    RechargeGoldCoinActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes a second call fail the check above.
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.ivAlipay = null;
    target.layWxpay = null;
    target.ivWxpay = null;
    target.layAlipay = null;
    target.btnPay = null;
    target.tvRmbOnemonth = null;
    target.rlOnemonth = null;
    target.tvRmbOneyear = null;
    target.rlOneyear = null;
    target.tvRmbForever = null;
    target.rlForever = null;
    target.tvDrectBuy = null;

    // Removing each listener drops the anonymous object that holds target; then the saved view
    // reference itself is dropped.
    layWxpayClickView.setOnClickListener(null);
    layWxpayClickView = null;
    layAlipayClickView.setOnClickListener(null);
    layAlipayClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
    rlOnemonthClickView.setOnClickListener(null);
    rlOnemonthClickView = null;
    rlOneyearClickView.setOnClickListener(null);
    rlOneyearClickView = null;
    rlForeverClickView.setOnClickListener(null);
    rlForeverClickView = null;
    tvDrectBuyClickView.setOnClickListener(null);
    tvDrectBuyClickView = null;
  }
}
