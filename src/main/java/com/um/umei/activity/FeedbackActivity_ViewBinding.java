/*
 * Connects FeedbackActivity's annotated fields to the views in its layout and routes clicks on the
 * image and the commit button to its onViewClicked method. The constructor looks each id up under
 * a root view, casts it to the field's type, and installs a debouncing click listener. It keeps
 * both clickable views so that unbind can detach their listeners and clear every field it set.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.um.umei.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the image view.
   */
  private View feedbackImageView;

  private View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no explicit root, views are searched for under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_image, "field 'ivFeedbackImage' and method 'onViewClicked'");
    target.ivFeedbackImage = Utils.castView(view, R.id.iv_feedback_image, "field 'ivFeedbackImage'", ImageView.class);
    feedbackImageView = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding the tapped view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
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
    FeedbackActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedbackContent = null;
    target.ivFeedbackImage = null;
    target.btnCommit = null;

    // The listeners are removed as well as the fields, so the views no longer hold a reference
    // back to the activity.
    feedbackImageView.setOnClickListener(null);
    feedbackImageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
