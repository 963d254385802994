/*
 * Connects LoginActivity's annotated fields to views in its layout and sends clicks from five
 * views to onViewClicked, then undoes all of this in unbind. The constructor looks up each id
 * inside source and casts it to the field's declared type. Every click listener is a
 * DebouncingOnClickListener that forwards to the same handler, which picks the action from the
 * view id. The view references kept here exist only so that unbind can remove the listeners again.
 * unbind must be called at most once, because a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View tvForgetpwdView;
  private View tvRegisterView;
  private View wxLoginView;
  private View qqLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException, naming the field given in the description
    // string, if the id is missing or the view has a different type.
    target.elLoginMobile = Utils.findRequiredViewAsType(source, R.id.el_login_mobile, "field 'elLoginMobile'", EditextLayout.class);
    target.elLoginPassword = Utils.findRequiredViewAsType(source, R.id.el_login_password, "field 'elLoginPassword'", EditextLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores further clicks until the main thread has reset its flag, so
    // a fast double tap sends only one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tvForgetpwd' and method 'onViewClicked'");
    target.tvForgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tvForgetpwd'", TextView.class);
    tvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WeChat and QQ views have a click method but no field, so this reference is their only
    // handle for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_wxlogin, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qqlogin, "method 'onViewClicked'");
    qqLoginView = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elLoginMobile = null;
    target.elLoginPassword = null;
    target.btnLogin = null;
    target.tvForgetpwd = null;
    target.tvRegister = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
