/*
 * Binds the registration screen's views into a RegisterActivity and releases them again. The
 * constructor looks up four input layouts, a text view and a button by id and stores each on the
 * activity. Clicks on the text view and the button both go to the activity's onViewClicked. unbind
 * reverses this once: it nulls the activity's fields and detaches both click listeners.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, so null means the binding is
   * released.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvGetSecurityCodeView;

  private View btnCommitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.elMobile = Utils.findRequiredViewAsType(source, R.id.el_mobile, "field 'elMobile'", EditextLayout.class);
    target.elSecurityCode = Utils.findRequiredViewAsType(source, R.id.el_security_code, "field 'elSecurityCode'", EditextLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_security_code, "field 'tvGetSecurityCode' and method 'onViewClicked'");
    target.tvGetSecurityCode = Utils.castView(view, R.id.tv_get_security_code, "field 'tvGetSecurityCode'", TextView.class);
    tvGetSecurityCodeView = view;
    // Both clickable views share onViewClicked, which tells them apart by the clicked view; the
    // debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.elUsername = Utils.findRequiredViewAsType(source, R.id.el_username, "field 'elUsername'", EditextLayout.class);
    target.elPwd = Utils.findRequiredViewAsType(source, R.id.el_pwd, "field 'elPwd'", EditextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elMobile = null;
    target.elSecurityCode = null;
    target.tvGetSecurityCode = null;
    target.btnCommit = null;
    target.elUsername = null;
    target.elPwd = null;

    tvGetSecurityCodeView.setOnClickListener(null);
    tvGetSecurityCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
