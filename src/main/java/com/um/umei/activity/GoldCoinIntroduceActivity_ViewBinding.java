/*
 * Puts the gold-coin introduction screen's progress bar and web view into the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches a given root. Both lookups are required, so the layout must
 * contain both ids with matching types. unbind works once; a second call throws
 * IllegalStateException.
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

public class GoldCoinIntroduceActivity_ViewBinding implements Unbinder {
  private GoldCoinIntroduceActivity target;

  @UiThread
  public GoldCoinIntroduceActivity_ViewBinding(GoldCoinIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinIntroduceActivity_ViewBinding(GoldCoinIntroduceActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.webview = null;
  }
}
