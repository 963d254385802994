/*
 * Fills the picture-comment activity's comment list and refresh container from the layout, and
 * empties them on unbind. Construct it only after the activity's content view is set; otherwise
 * the required lookups fail.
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

public class PictureCommentActivity_ViewBinding implements Unbinder {
  private PictureCommentActivity target;

  @UiThread
  public PictureCommentActivity_ViewBinding(PictureCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCommentActivity_ViewBinding(PictureCommentActivity target, View source) {
    this.target = target;

    target.rvCommentlist = Utils.findRequiredViewAsType(source, R.id.rv_commentlist, "field 'rvCommentlist'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCommentActivity target = this.target;
    // Copying target to a local before nulling the field lets the clears below still reach the
    // activity while making unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommentlist = null;
    target.smartRefresh = null;
  }
}
