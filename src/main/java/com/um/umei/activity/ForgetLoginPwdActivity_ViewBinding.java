/*
 * Connects ForgetLoginPwdActivity's annotated fields to their layout views and sends clicks on the
 * get-code label and the commit button to onViewClicked. Input layouts are only looked up and
 * cast, while the two clickable views also get a debouncing listener and are kept so unbind can
 * detach it. unbind nulls every field it set and refuses to run twice.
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
import com.um.umei.widget.EditextLayout;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdActivity target;

  /**
   * Holds the get-code view so its click listener can be removed in unbind.
   */
  private View securityCodeView;

  private View commitView;

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target) {
    // Without a given root, lookups start from the window's decor view, which contains the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.elMobile = Utils.findRequiredViewAsType(source, R.id.el_mobile, "field 'elMobile'", EditextLayout.class);
    target.elSecurityCode = Utils.findRequiredViewAsType(source, R.id.el_security_code, "field 'elSecurityCode'", EditextLayout.class);
    // The lookup message names both the field and the method, so a missing id reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_get_security_code, "field 'tvGetSecurityCode' and method 'onViewClicked'");
    target.tvGetSecurityCode = Utils.castView(view, R.id.tv_get_security_code, "field 'tvGetSecurityCode'", TextView.class);
    securityCodeView = view;
    // Clicks are debounced before reaching the handler, which filters rapid repeat taps that would
    // otherwise start several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.elNewpwd = Utils.findRequiredViewAsType(source, R.id.el_newpwd, "field 'elNewpwd'", EditextLayout.class);
    target.elRenewpwd = Utils.findRequiredViewAsType(source, R.id.el_renewpwd, "field 'elRenewpwd'", EditextLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The commit button uses the same shared handler, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLoginPwdActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elMobile = null;
    target.elSecurityCode = null;
    target.tvGetSecurityCode = null;
    target.elNewpwd = null;
    target.elRenewpwd = null;
    target.btnCommit = null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer reference it.
    securityCodeView.setOnClickListener(null);
    securityCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
