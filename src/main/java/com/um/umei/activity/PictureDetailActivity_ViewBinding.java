/*
 * Connects PictureDetailActivity's view fields to the views in a layout tree. Each view is looked
 * up by id, checked against the field type and assigned to the target. Seven of the views also get
 * a debounced click listener that calls target.onViewClicked. Those seven views are kept in this
 * object so that unbind can remove their listeners and null every target field. unbind may be
 * called once only, and a second call throws IllegalStateException.
 */
package com.um.umei.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.um.umei.R;
import com.um.umei.widget.TitleBar;

public class PictureDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PictureDetailActivity target;

  /**
   * Kept here because unbind must remove this view's click listener after the target's own field
   * has been nulled.
   */
  private View ivAuthorHeaderView;

  private View tvGuanzhuView;

  private View tvBuyView;

  private View llZanView;

  private View llCollectView;

  private View llNormalTipView;

  private View tvSendCommentView;

  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    // Uses the activity's decor view as the root for the search, so all ids are resolved within
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailActivity_ViewBinding(final PictureDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the description string if the id
    // is missing or the view has the wrong type.
    target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.rollpagerview, "field 'mRollViewPager'", ViewPager.class);
    // For clickable views, the view is found once and then cast separately, so the same View
    // object can be both assigned to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_author_header, "field 'ivAuthorHeader' and method 'onViewClicked'");
    target.ivAuthorHeader = Utils.castView(view, R.id.iv_author_header, "field 'ivAuthorHeader'", ImageView.class);
    ivAuthorHeaderView = view;
    // The debouncing listener filters rapid repeat clicks. Every clickable view here calls the
    // single onViewClicked method, which must then tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorLabel = Utils.findRequiredViewAsType(source, R.id.tv_author_label, "field 'tvAuthorLabel'", TextView.class);
    // This is the second clickable view, and it is wired the same way as the author header.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPicsCount = Utils.findRequiredViewAsType(source, R.id.tv_pics_count, "field 'tvPicsCount'", TextView.class);
    target.tvPicsTitle = Utils.findRequiredViewAsType(source, R.id.tv_pics_title, "field 'tvPicsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The buy view is the third clickable view, wired the same way.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvZan and tvShoucang are only text fields. The clickable areas are the llZan and llCollect
    // containers bound further down.
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.ivZanIcon = Utils.findRequiredViewAsType(source, R.id.iv_zan_icon, "field 'ivZanIcon'", ImageView.class);
    // Clicks on the whole llZan container reach onViewClicked, not clicks on ivZanIcon alone.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon is bound as a plain field and the llCollect container takes the clicks.
    target.ivCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_collect_icon, "field 'ivCollectIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment input is a plain field. Sending is triggered by clicking tvSendComment below.
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    tvSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llNormalTip is clickable, but llVipTip below is bound only as a field.
    view = Utils.findRequiredView(source, R.id.ll_normal_tip, "field 'llNormalTip' and method 'onViewClicked'");
    target.llNormalTip = Utils.castView(view, R.id.ll_normal_tip, "field 'llNormalTip'", LinearLayout.class);
    llNormalTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVipTip = Utils.findRequiredViewAsType(source, R.id.ll_vip_tip, "field 'llVipTip'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // ivLookall is bound with no listener, so any click handling for it must be set up elsewhere.
    target.ivLookall = Utils.findRequiredViewAsType(source, R.id.iv_lookall, "field 'ivLookall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 view fields are nulled so that the activity no longer holds references to the
    // released views.
    target.mRollViewPager = null;
    target.ivAuthorHeader = null;
    target.tvAuthorName = null;
    target.tvAuthorLabel = null;
    target.tvGuanzhu = null;
    target.tvPicsCount = null;
    target.tvPicsTitle = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.tvZan = null;
    target.tvShoucang = null;
    target.tvScan = null;
    target.tvTime = null;
    target.tvCommentCount = null;
    target.rvComment = null;
    target.ivZanIcon = null;
    target.llZan = null;
    target.ivCollectIcon = null;
    target.llCollect = null;
    target.etCommentContent = null;
    target.tvSendComment = null;
    target.llNormalTip = null;
    target.llVipTip = null;
    target.titleBar = null;
    target.ivLookall = null;

    // Removing each listener drops the anonymous class's reference to the target, and then the
    // stored view reference is cleared too.
    ivAuthorHeaderView.setOnClickListener(null);
    ivAuthorHeaderView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llNormalTipView.setOnClickListener(null);
    llNormalTipView = null;
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
  }
}
