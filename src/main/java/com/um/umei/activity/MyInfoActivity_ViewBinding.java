/*
 * Connects a MyInfoActivity to the views of its layout. The constructor looks up each required
 * view by id under a root view and stores it in the activity's field. For the header image, the
 * logout text and the password button it also installs a debounced click listener that forwards to
 * the activity's onViewClicked. Those three views are kept in this binding so that unbind can
 * later detach their listeners. unbind may run only once: it nulls the activity fields and the
 * listeners, and a second call throws.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.um.umei.R;
import com.um.umei.widget.TitleBar;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View ivUploadHeaderView;

  private View tvLogoutView;

  private View btnUpdateLoginpwdView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing id fails with a readable
    // message instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_upload_header, "field 'ivUploadHeader' and method 'onViewClicked'");
    target.ivUploadHeader = Utils.castView(view, R.id.iv_upload_header, "field 'ivUploadHeader'", ImageView.class);
    // Kept only so that unbind can remove this listener later.
    ivUploadHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share one handler, and the activity tells them apart by the id
        // of the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_loginpwd, "field 'btnUpdateLoginpwd' and method 'onViewClicked'");
    target.btnUpdateLoginpwd = Utils.castView(view, R.id.btn_update_loginpwd, "field 'btnUpdateLoginpwd'", Button.class);
    btnUpdateLoginpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no listener, so unbind has nothing to detach for them.
    target.tvUserphone = Utils.findRequiredViewAsType(source, R.id.tv_userphone, "field 'tvUserphone'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // target also serves as the bound flag: it is null once unbind has run, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadHeader = null;
    target.tvLogout = null;
    target.btnUpdateLoginpwd = null;
    target.tvUserphone = null;
    target.etUsername = null;
    target.titleBar = null;
    target.llContent = null;

    // Removing the listeners drops the anonymous callbacks that refer to the activity.
    ivUploadHeaderView.setOnClickListener(null);
    ivUploadHeaderView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    btnUpdateLoginpwdView.setOnClickListener(null);
    btnUpdateLoginpwdView = null;
  }
}
