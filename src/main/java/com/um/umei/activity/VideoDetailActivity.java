/*
 * Shows one video's detail screen: it takes a video id from the launching intent, fetches the
 * details, and fills the author block, counters, comment list and player from the reply. Every
 * request goes through doRequestWithToken with its own what code, and the single shared listener
 * branches on that code, so each action method is paired with a success branch by number (1
 * detail, 3/4 like, 5/6 follow, 7/8 collect, 9 comment, 10/11 comment like, 12 purchase). The
 * flags isZan, isGuanzhu and isCollect, together with the counts, mirror server state and decide
 * which request a tap sends. Videos not yet bought get a trial URL capped by priceLimit; when the
 * trial ends the player asks the user to buy, and a purchase, login or VIP change reloads the
 * details.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.adapter.CommentListAdapter;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.RecyclerViewDivider;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.CommentBean;
import com.um.umei.bean.VideoDetailsBean;
import com.um.umei.dialog.WarmTipDialog;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.nohttp.JavaBeanRequest;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.TitleBar;
import com.um.umei.widget.TryToSeeJzvdStd;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity implements CommentListAdapter.OnZanClickListner {


    /**
     * Plays the trial or full URL built in the detail branch, and reports full-screen taps and the
     * end of the trial through listeners set in initData and initEvent.
     */
    @BindView(R.id.videoplayer)
    TryToSeeJzvdStd videoplayer;
    @BindView(R.id.iv_author_header)
    ImageView ivAuthorHeader;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_label)
    TextView tvAuthorLabel;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.ll_normal_tip)
    LinearLayout llNormalTip;
    @BindView(R.id.ll_vip_tip)
    LinearLayout llVipTip;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_zan_icon)
    ImageView ivZanIcon;
    @BindView(R.id.iv_collect_icon)
    ImageView ivCollectIcon;


    /**
     * Created in initData, registered against the accelerometer in onResume and removed in
     * onPause.
     */
    private Jzvd.JZAutoFullscreenListener jzAutoFullscreenListener;
    /**
     * Backing list shared with the adapter; callers that reload clear it first, because the detail
     * branch appends with addAll.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    /**
     * Replaced by the detail response's priceLimit before any trial URL is built; the default of 1
     * only holds until then.
     */
    private int priceLimit = 1;  //未购买时播放地址中的end参数
    private String videoId = "";
    private String authId = "";
    /**
     * These three flags are read by onViewClicked to choose between the add and remove request,
     * and each success branch flips its flag.
     */
    private boolean isGuanzhu;
    private boolean isZan;
    private boolean isCollect;
    /**
     * The counts are parsed from the detail reply, then moved by one after each like or collect
     * success so the screen updates without a reload.
     */
    private int zanCount = 0;
    private int collectCount = 0;
    /**
     * Shown in the buy dialog; the detail branch forces it to 0 for VIP users.
     */
    private int price = 0;
    private boolean VIP = false;
    /**
     * An empty token means not logged in; every click handler and comment-like callback checks it
     * before sending a private request.
     */
    private String token = "";
    private String videoThumb = "";

    private SensorManager sensorManager;
    /**
     * Set from the detail field way, true only when it equals "1"; onFullScreen uses it to choose
     * a separate vertical player activity over in-place full screen.
     */
    private boolean isVerticalVideo;
    private String videoTitle;
    private String videoUrl;
    /**
     * Request code for the vertical player activity; onActivityResult uses it to resume or pause
     * playback afterwards.
     */
    private static final int VIDEO_VERTICAL_PLAY = 0;

    /**
     * Holds the list position of the most recent comment-like tap, so response 10 or 11 knows
     * which comment to update.
     */
    private int pos; //点赞评论的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        // Registers for string events handled by onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // These Jzvd orientation fields are static, so the landscape full-screen and portrait
        // normal settings apply to every Jzvd player in the process.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void initView() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        // Login state is read once here and again after login or a VIP event; VIP is true only
        // when the stored value is exactly "1", so a missing value means not VIP.
        token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
        VIP = "1".equals(SharedPreferencesUtil.getInstance(mContext).getSP("vip"));
        commentListAdapter = new CommentListAdapter(mContext, R.layout.item_comment, commentList);
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rvComment.setAdapter(commentListAdapter);
        rvComment.addItemDecoration(new RecyclerViewDivider(mContext, RecyclerView.VERTICAL, 1, ContextCompat.getColor(mContext, R.color.divider_color)));
        // Nested scrolling is turned off so the comment list does not take scroll gestures as a
        // nested scrolling child.
        rvComment.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        jzAutoFullscreenListener = new Jzvd.JZAutoFullscreenListener();//实现了SensorEventListener
        // Vertical videos open VideoVerticalActivity with the current title and URL, and its
        // result comes back under VIDEO_VERTICAL_PLAY; other videos clear this listener and enter
        // window full screen on the same player.
        videoplayer.setFullScreenListener(new TryToSeeJzvdStd.FullScreenListener() {
            @Override
            public void onFullScreen() {
                if (isVerticalVideo) {
                    Intent intent = new Intent(mContext, VideoVerticalActivity.class);
                    intent.putExtra("videoTitle", videoTitle);
                    intent.putExtra("videoUrl", videoUrl);
                    startActivityForResult(intent, VIDEO_VERTICAL_PLAY);
                } else {
                    videoplayer.setFullScreenListener(null);
                    videoplayer.startWindowFullscreen();
                }
            }
        });
        // Nothing is fetched when the intent has no videoId, so the screen keeps its layout
        // defaults.
        videoId = getIntent().getStringExtra("videoId");
        if (!TextUtils.isEmpty(videoId)) {
            getData(true);
        }
    }


    @Override
    protected void initEvent() {
        // The title bar's right button opens the share board.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareBoard();
            }
        });
        // The adapter calls doZanComment or cancelZanComment when a comment's like control is
        // tapped.
        commentListAdapter.setOnZanClickListner(this);


        //试看结束时提示购买
        videoplayer.setShowPayTipListener(new TryToSeeJzvdStd.ShowPayTipListener() {
            @Override
            public void showPayTipDialog() {
                showTipDialog();
            }
        });

        // Opens the comment page for this video, passing an empty first argument and the video id.
        tvCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureCommentActivity.actionStart(mContext,"",videoId);
            }
        });

    }

    /**
     * Each listed view needs a login: without a token the user is sent to LoginActivity with
     * request code 1003, and a result code of 1004 then triggers a reload in onActivityResult.
     */
    @OnClick({R.id.tv_guanzhu, R.id.tv_send_comment,
            R.id.ll_zan, R.id.ll_collect, R.id.ll_normal_tip, R.id.iv_author_header, R.id.tv_buy})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(token)) {
            showToast("请先登录");
            startActivityForResult(LoginActivity.class, null, 1003);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_guanzhu: //关注作者
                if (isGuanzhu) {
                    cancelFollow();
                } else {
                    doFollow();
                }
                break;
            case R.id.tv_send_comment: //发表评论
                sendComment();
                break;
            case R.id.ll_zan:
                if (isZan) { //取消点赞
                    cancelZan();
                } else {
                    doZan();
                }
                break;
            case R.id.ll_collect: //收藏
                if (isCollect) {
                    cancelCollect();
                } else {
                    doCollect();
                }
                break;
            // The normal (non-VIP) tip leads to the gold-coin recharge screen.
            case R.id.ll_normal_tip:
                startActivity(RechargeGoldCoinActivity.class);
                break;
            case R.id.tv_buy:
                // Asks for confirmation first; pay runs only from the dialog's confirm button.
                showBuyDialog();
                break;
            case R.id.iv_author_header: //跳转作者介绍页面
                Intent intent = new Intent(mContext, AuthorIntroductionActivity.class);
                intent.putExtra("authorId", authId);
                startActivity(intent);
                break;
        }
    }


    /**
     * The share SDK gets the result first so that share callbacks complete. A result code of 1004
     * re-reads token and VIP and reloads with a cleared comment list. For the vertical player,
     * isNoPay true pauses this player, and otherwise playback restarts here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) { //登录成功刷新UI
            token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
            VIP = "1".equals(SharedPreferencesUtil.getInstance(mContext).getSP("vip"));
            commentList.clear();
            getData(true);
        }
        if (requestCode == VIDEO_VERTICAL_PLAY) {
            boolean isNoPay = data.getBooleanExtra("isNoPay", false);
            if (isNoPay) {
                videoplayer.onStatePause();
            } else {
                videoplayer.startVideo();
            }
        }
    }

    /**
     * Runs on the main thread and reacts only to the string "VIP". The "refreshList" strings this
     * activity posts also reach this method, and they are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (TextUtils.equals("VIP", message)) {
            //VIP状态变化，重新请求详情
            VIP = "1".equals(SharedPreferencesUtil.getInstance(mContext).getSP("vip"));
            commentList.clear();
            getData(false);
        }
    }


    /**
     * Detail request under what 1; isLoading is passed as the last argument, so silent refreshes
     * after a comment or a VIP change call it with false.
     */
    private void getData(boolean isLoading) {
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/common/video/detail", BaseBean.class);
        request.add("vId", videoId);
        doRequestWithToken(1, request, listener, false, isLoading);
    }


    /**
     * 点赞
     */
    private void doZan() {
        // Sent under what 3 with the video id and type 1; the success branch adds one to zanCount.
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/dz_save", BaseBean.class);
        request.add("id", videoId);
        request.add("type", 1);
        doRequestWithToken(3, request, listener, false, true);
    }

    /**
     * 取消点赞
     */
    private void cancelZan() {
        // Sent under what 4; the success branch subtracts one from zanCount and restores the plain
        // icon.
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/dz_del", BaseBean.class);
        request.add("id", videoId);
        request.add("type", 1);
        doRequestWithToken(4, request, listener, false, true);
    }

    /**
     * 关注作者
     */
    private void doFollow() {
        // Uses authId, which is only filled by the detail response, under what 5.
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/fllow_save", BaseBean.class);
        request.add("id", authId);
        doRequestWithToken(5, request, listener, false, true);
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Sent under what 6; success resets the button text to "关注".
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/fllow_del", BaseBean.class);
        request.add("id", authId);
        doRequestWithToken(6, request, listener, false, true);
    }

    /**
     * 收藏
     */
    private void doCollect() {
        // Sent under what 7; success adds one to collectCount and posts "refreshList".
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/sc_save", BaseBean.class);
        request.add("id", videoId);
        request.add("type", 1);
        doRequestWithToken(7, request, listener, false, true);
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Sent under what 8; success subtracts one from collectCount and posts "refreshList".
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/sc_del", BaseBean.class);
        request.add("id", videoId);
        request.add("type", 1);
        doRequestWithToken(8, request, listener, false, true);
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // TextUtils.isEmpty checks only length, so text made of spaces passes and is sent.
        String content = etCommentContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/comment_save", BaseBean.class);
        request.add("id", videoId);
        request.add("type", 1);
        request.add("comment", content);
        doRequestWithToken(9, request, listener, false, true);
    }


    /**
     * 点赞评论
     */
    @Override
    public void doZanComment(int pos, String commentId) {
        // The adapter calls this directly, not through onViewClicked, so the login check is
        // repeated here.
        if (TextUtils.isEmpty(token)) {
            showToast("请先登录");
            startActivityForResult(LoginActivity.class, null, 1003);
            return;
        }
        this.pos = pos;
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/comment_dz_save", BaseBean.class);
        request.add("id", commentId);
        request.add("type", 1);
        doRequestWithToken(10, request, listener, false, true);
    }

    /**
     * 取消点赞评论
     */
    @Override
    public void cancelZanComment(int pos, String commentId) {
        if (TextUtils.isEmpty(token)) {
            showToast("请先登录");
            startActivityForResult(LoginActivity.class, null, 1003);
            return;
        }
        // The position is stored before the request, and the what 11 branch reads it when the
        // reply arrives.
        this.pos = pos;
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/comment_dz_del", BaseBean.class);
        request.add("id", commentId);
        request.add("type", 1);
        doRequestWithToken(11, request, listener, false, true);
    }


    private void pay() {
        // Purchase under what 12; the fourth argument is true here and false in every other
        // request of this activity.
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private//orders/add", BaseBean.class);
        request.add("id", videoId);
        request.add("type", 1);
        doRequestWithToken(12, request, listener, true, true);
    }


    /**
     * Shared by every request. Only status 200 runs the what branches; status 408 on the purchase
     * opens the recharge dialog; any other status shows the server's msg.
     */
    HttpListener<BaseBean> listener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            BaseBean baseBean = response.get();
            if (baseBean.getStatus() == 200) {
                if (what == 1) {
                    // The result string is parsed as JSON into VideoDetailsBean; the parseInt
                    // calls below throw NumberFormatException if a count or price is null or not
                    // numeric.
                    VideoDetailsBean videoDetailsBean = JSONObject.parseObject(baseBean.getResult(), VideoDetailsBean.class);
                    GlideUtils_v2.getInstance().glideLoad(((BaseActivity) mContext), videoDetailsBean.getPhoto(), ivAuthorHeader, new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());
                    authId = videoDetailsBean.getAuthId();
                    tvAuthorName.setText(videoDetailsBean.getAuthName());
                    tvAuthorLabel.setText(videoDetailsBean.getSignName());
                    tvVideoTitle.setText(videoDetailsBean.getTitle());
                    price = Integer.parseInt(videoDetailsBean.getPrice());
                    tvPrice.setText("¥" + videoDetailsBean.getPrice() + "金币");
                    tvTime.setText(videoDetailsBean.getCreateDate());
                    zanCount = Integer.parseInt(videoDetailsBean.getDzCount());
                    tvZan.setText(videoDetailsBean.getDzCount());
                    tvCommentCount.setText("共" + videoDetailsBean.getCommentCount() + "条评论");
                    collectCount = Integer.parseInt(videoDetailsBean.getScCount());
                    tvShoucang.setText(videoDetailsBean.getScCount());
                    tvScan.setText(videoDetailsBean.getLlCount());
                    priceLimit = Integer.parseInt(videoDetailsBean.getPriceLimit());

                    // The cover URL is the common prefix joined directly to the relative path,
                    // with no separator added.
                    videoThumb = videoDetailsBean.getCommonPUrl() + videoDetailsBean.getPurl();
                    //加载封面图
                    Glide.with(mContext).load(videoThumb).into(videoplayer.thumbImageView);
                    Log.e("[videoThumb]", "[videoThumb][URL]" + videoThumb);


                    // A VIP user is treated as a buyer: price becomes 0 and isBuy is overwritten
                    // to "1" before the URL and buy-button steps read it.
                    if (VIP) {
                        //VIP显示VIP提示，并视为已购买
                        llVipTip.setVisibility(View.VISIBLE);
                        llNormalTip.setVisibility(View.GONE);
                        price = 0;
                        videoDetailsBean.setIsBuy("1");
                    }


                    videoTitle = videoDetailsBean.getTitle();
                    // For example, with commonUrl "a/", url "v.mp4", sign "s" and priceLimit 30, a
                    // buyer gets "a/v.mp4?sign=s" and a non-buyer gets
                    // "a/v.mp4?sign=s&start=0&end=30".
                    if (videoDetailsBean.getIsBuy().equals("1")) { //已经购买过，显示完整视频
                        videoUrl = videoDetailsBean.getCommonUrl() + videoDetailsBean.getUrl() + "?sign=" + videoDetailsBean.getSign();
                    } else {
                        videoUrl = videoDetailsBean.getCommonUrl() + videoDetailsBean.getUrl() + "?sign=" + videoDetailsBean.getSign() + "&start=0&end=" + priceLimit;
                    }

                    Log.e("[videoplayer]", "[videoTitle]" + videoTitle);
                    videoplayer.setUp(videoUrl, videoTitle, 0);

                    String way = videoDetailsBean.getWay();
                    isVerticalVideo = !TextUtils.isEmpty(way) && "1".equals(way);

                    // The buy button is disabled and setPayed(true) tells the player to play
                    // through without the trial stop.
                    if ("1".equals(videoDetailsBean.getIsBuy())) {
                        tvBuy.setText("已购买");
                        tvBuy.setClickable(false);
                        videoplayer.setPayed(true); //已购买，不再拦截播放
                    }
                    // These branches only set their flags to true; a false reply leaves the
                    // current flag and icon as they are.
                    if ("1".equals(videoDetailsBean.getIsGz())) { //是否关注
                        tvGuanzhu.setText("已关注");
                        isGuanzhu = true;
                    }
                    if ("1".equals(videoDetailsBean.getIsDz())) { //是否点赞
                        ivZanIcon.setImageResource(R.drawable.zans);
                        isZan = true;
                    }

                    if ("1".equals(videoDetailsBean.getIsSc())) { //是否收藏
                        ivCollectIcon.setImageResource(R.drawable.shoiucangs);
                        isCollect = true;
                    }

                    // Appends to the shared list, which is why every reload caller clears
                    // commentList first.
                    commentList.addAll(videoDetailsBean.getCommentList());
                    commentListAdapter.notifyDataSetChanged();

                    getVideoSize();
                }

                // Counts change locally by one, so for example "12" likes become 13 without
                // another detail request.
                if (what == 3) { //点赞
                    zanCount++;
                    ivZanIcon.setImageResource(R.drawable.zans);
                    tvZan.setText(zanCount + "");
                    isZan = true;
                }

                if (what == 4) { //取消点赞
                    zanCount--;
                    ivZanIcon.setImageResource(R.drawable.zan);
                    tvZan.setText(zanCount + "");
                    isZan = false;
                }

                if (what == 5) { //关注作者
                    tvGuanzhu.setText("已关注");
                    isGuanzhu = true;
                }

                if (what == 6) { //取消关注作者
                    tvGuanzhu.setText("关注");
                    isGuanzhu = false;
                }

                if (what == 7) { //收藏
                    ivCollectIcon.setImageResource(R.drawable.shoiucangs);
                    collectCount++;
                    tvShoucang.setText(collectCount + "");
                    isCollect = true;
                    // Other subscribers can refresh their lists; this activity's own onEvent
                    // ignores the message.
                    EventBus.getDefault().post("refreshList");
                }

                if (what == 8) { //取消收藏
                    ivCollectIcon.setImageResource(R.drawable.shoiucang);
                    collectCount--;
                    tvShoucang.setText(collectCount + "");
                    isCollect = false;
                    EventBus.getDefault().post("refreshList");
                }

                // After a comment is posted, the input is cleared and the details are reloaded
                // silently so the new comment appears from the server.
                if (what == 9) { //发表评论成功
                    etCommentContent.setText("");
                    commentList.clear();
                    getData(false);
                }

                if (what == 10) { //点赞评论
                    // The stored count string is parsed and incremented, for example "5" becomes
                    // "6", and isDz is set to "1" before the adapter redraws.
                    int favCount = Integer.parseInt(commentList.get(pos).getDzCount()) + 1;
                    commentList.get(pos).setIsDz("1");
                    commentList.get(pos).setDzCount(favCount + "");
                    commentListAdapter.notifyDataSetChanged();
                }

                if (what == 11) { //取消点赞评论
                    // Same as the like branch but in reverse, for example "6" becomes "5" and isDz
                    // is set to "0".
                    int favCount = Integer.parseInt(commentList.get(pos).getDzCount()) - 1;
                    commentList.get(pos).setIsDz("0");
                    commentList.get(pos).setDzCount(favCount + "");
                    commentListAdapter.notifyDataSetChanged();
                }

                // Reloading after payment rebuilds the URL without the end limit and marks the
                // video as bought.
                if (what == 12) { //付款成功
                    commentList.clear();
                    getData(true);
                }

            } else if (baseBean.getStatus() == 408 && what == 12) {
                showRechargeDialog();
            } else {
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {
            // Only a failed detail request is handled: the buy button is disabled, the player's
            // control visibility is set so that one control shows, and the start image is updated.
            if (what == 1) {
                tvBuy.setClickable(false);
                videoplayer.setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                videoplayer.updateStartImage();
            }
        }
    };

    private void getVideoSize() {
        if (!TextUtils.isEmpty(videoUrl)) {


        }
    }

    /**
     * Called when the trial ends; confirm starts the purchase and closes the dialog, and cancel
     * has no action.
     */
    public void showTipDialog() {
        WarmTipDialog dialog = new WarmTipDialog(mContext);
        dialog.setTitle("查看完整视频需要购买，是否购买？");
        dialog.setOnCancelClickListener("取消", null);
        dialog.setOnConfirmClickListener("购买", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                pay();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The title uses the current price, which is 0 for VIP users and otherwise the parsed detail
     * price.
     */
    private void showBuyDialog() {
        WarmTipDialog dialog = new WarmTipDialog(mContext);
        dialog.setTitle("确定花费" + price + "金币购买此视频？");
        dialog.setOnCancelClickListener("取消", new WarmTipDialog.OnCancelClickListener() {
            @Override
            public void cancelClick() {
            }
        });
        dialog.setOnConfirmClickListener("确定", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                pay();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown only for status 408 on the purchase; confirm opens the recharge screen.
     */
    private void showRechargeDialog() {
        WarmTipDialog dialog = new WarmTipDialog(mContext);
        dialog.setTitle("金币不足，去充值？");
        dialog.setOnCancelClickListener("再想想", null);
        dialog.setOnConfirmClickListener("去充值", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                startActivity(RechargeGoldCoinActivity.class);
            }
        });
        dialog.show();
    }

    /**
     * Shares a fixed download link titled with the app name, using the current title text as the
     * description and videoThumb as the thumbnail, so both are empty until the detail loads; QQ,
     * WeChat and WeChat Moments are offered.
     */
    private void openShareBoard() {
        String title = tvVideoTitle.getText().toString();
        UMWeb web = new UMWeb("https://download.example/app");
        web.setTitle(getResources().getString(R.string.app_name));//标题
        web.setThumb(new UMImage(mContext, videoThumb));  //缩略图
        web.setDescription(title);//描述


        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * Every share outcome is reported only by a toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("取消了");
        }
    };

    @Override
    protected boolean userDarkFont() {
        return false;
    }

    /**
     * When the player takes the back press itself, the activity does not close.
     */
    @Override
    public void onBackPressed() {
        if (TryToSeeJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listens to the accelerometer at normal delay so the auto full-screen listener can follow
        // device rotation while the screen is visible.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(jzAutoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(jzAutoFullscreenListener);
        // Pausing the activity also stops the sensor updates and pauses the current Jzvd playback.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

}
