/*
 * Binds the title bar, the WebView and the progress bar of QuestionDetailsActivity by id when
 * constructed, and nulls those fields in unbind. It has no listeners to remove, and it throws
 * IllegalStateException if unbind is called a second time.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.um.umei.R;
import com.um.umei.widget.TitleBar;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  private QuestionDetailsActivity target;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    // Searches the activity's decor view, so the ids are resolved anywhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webview = null;
    target.progressbar = null;
  }
}
