/*
 * Shows one picture set's detail page and sends the like, collect, follow, comment, buy and share
 * actions for it. The page loads through getData, and every request reports to one shared
 * listener, which branches on its request code (1 for details, 3 to 12 for actions) and updates
 * fields and views. allImas keeps every image name from the last load, while imgList holds the
 * subset the pager and preview show, limited by priceLimit unless isBuy is "1". The isZan,
 * isCollect and isGuanzhu flags pick which request a tap sends, and they change only when a
 * response succeeds. Taps made without a token open login, and its result triggers a reload.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.adapter.BannerAdapter;
import com.um.umei.adapter.CommentListAdapter;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.RecyclerViewDivider;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.CommentBean;
import com.um.umei.bean.PictureDetailsBean;
import com.um.umei.dialog.WarmTipDialog;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.nohttp.JavaBeanRequest;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the comment adapter's like callback, so like taps inside the comment list arrive at
 * doZanComment and cancelZanComment rather than at onViewClicked.
 */
public class PictureDetailActivity extends BaseActivity implements CommentListAdapter.OnZanClickListner{


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * The detail load switches these two tips: a VIP user sees llVipTip and llNormalTip is hidden.
     */
    @BindView(R.id.ll_normal_tip)
    LinearLayout llNormalTip;
    @BindView(R.id.ll_vip_tip)
    LinearLayout llVipTip;

    @BindView(R.id.rollpagerview)
    ViewPager mRollViewPager;
    @BindView(R.id.iv_author_header)
    ImageView ivAuthorHeader;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_label)
    TextView tvAuthorLabel;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;

    @BindView(R.id.tv_pics_title)
    TextView tvPicsTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.iv_zan_icon)
    ImageView ivZanIcon;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.iv_collect_icon)
    ImageView ivCollectIcon;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Shows "current/total", where total counts allImas and not imgList, so a locked set can read
     * 2/10 while only 3 pages exist.
     */
    @BindView(R.id.tv_pics_count)
    TextView tvPicsCount;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_lookall)
    ImageView ivLookall;

    /**
     * Built over commentList itself, so that list is cleared and refilled in place rather than
     * replaced, or the adapter would keep showing the old one.
     */
    private CommentListAdapter commentListAdapter;
    private BannerAdapter loopAdapter;

    /**
     * Image names for the pager and preview; the BannerAdapter holds this same list, so it is
     * mutated in place before notifyDataSetChanged.
     */
    private List<String> imgList = new ArrayList<>();
    private List<CommentBean> commentList = new ArrayList<>();

    /**
     * Count of images a non-buyer may view; overwritten from the server's priceLimit on every
     * detail load.
     */
    private int priceLimit=1;
    /**
     * Read from the "pId" intent extra; when it is empty, initData sends no request.
     */
    private String pictureId = "";
    private String authId = "";
    /**
     * Local counters that like and collect responses move by one, so the shown counts change
     * without a reload.
     */
    private int zanCount = 0;
    private int collectCount = 0;
    /**
     * Coins shown in the buy dialog; set to 0 for VIP users.
     */
    private int price =0;
    private boolean VIP=false;
    /**
     * True when every image may be viewed; it decides whether the last pager page shows the buy
     * tip and is passed to the preview screen.
     */
    private boolean isCanLookAll=false;
    /**
     * Empty means logged out; every user action checks it before sending a request.
     */
    private String token = "";
    /**
     * Prefix joined to each image name, as openShareBoard does for the thumbnail.
     */
    private String commonUrl="";
    private String pictureTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; onEvent receives posted strings
        // while the activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        pictureId = getIntent().getStringExtra("pId");
        token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
        // VIP status is stored as the string "1"; any other value, including a missing one, means
        // not VIP.
        VIP ="1".equals(SharedPreferencesUtil.getInstance(mContext).getSP("vip"));

        commentListAdapter = new CommentListAdapter(mContext, R.layout.item_comment, commentList);
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rvComment.setAdapter(commentListAdapter);
        rvComment.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(mContext, R.color.divider_color)));
        rvComment.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Without a picture id no request is sent and the page stays empty.
        if (!TextUtils.isEmpty(pictureId)) {
            getData(true);
        }

    }

    @Override
    protected void initEvent() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareBoard();
            }
        });
        // commentListAdapter is created in initView, so initView must have run before this line.
        commentListAdapter.setOnZanClickListner(this);
        mRollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist only for imgList, so a locked set's last page is index priceLimit-1;
                // with priceLimit 3 and 10 images, reaching index 2 shows the buy tip.
                if (position == imgList.size() - 1 && !isCanLookAll) {
                    showTipDialog();
                }
                // The pager gets pages only after a detail load has set allImas, so the total here
                // is always the full image count.
                tvPicsCount.setText(position+1 + "/" + allImas.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment screen opens only after this page has loaded at least one comment.
                if (commentList.size()>0){
                    PictureCommentActivity.actionStart(mContext,pictureId,"");
                }
            }
        });
        ivLookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1006 lets onActivityResult open the buy dialog when the preview
                // returns RESULT_OK (-1).
                ImagePreviewActivity.actionStartForResult((BaseActivity) mContext, imgList,commonUrl, isCanLookAll,1006);
            }
        });
    }

    @OnClick({R.id.ll_collect, R.id.ll_zan,R.id.ll_normal_tip, R.id.tv_buy, R.id.tv_guanzhu, R.id.tv_send_comment, R.id.iv_author_header})
    public void onViewClicked(View view) {
        // The login check runs before the switch, so every bound view here, including the recharge
        // tip and the author header, needs a token; request code 1003 is matched in
        // onActivityResult.
        if(TextUtils.isEmpty(token)){
            showToast("请先登录");
            startActivityForResult(LoginActivity.class,null,1003);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collect:
                // The flag reflects the last successful response, so a collected set sends the
                // removal request and an uncollected one sends the save request.
                if (isCollect)
                    cancelCollect();
                else
                    doCollect();
                break;
            case R.id.ll_normal_tip:
                startActivity(RechargeGoldCoinActivity.class);
                break;
            case R.id.ll_zan:
                if (isZan)
                    cancelZan();
                else
                    doZan();
                break;
            case R.id.tv_buy:
                showBuyDialog();
                break;
            case R.id.tv_guanzhu:
                if (isGuanzhu)
                    cancelFollow();
                else
                    doFollow();
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            case R.id.iv_author_header:
                // authId is filled only by a detail load.
                Intent intent = new Intent(mContext, AuthorIntroductionActivity.class);
                intent.putExtra("authorId", authId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share library so shares started from this screen can deliver their
        // callbacks to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 1004 is the login result; token and VIP are both read again because either may have
        // changed, then the details reload with isLoading true.
        if(requestCode==1003&&resultCode==1004){
            token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
            VIP ="1".equals(SharedPreferencesUtil.getInstance(mContext).getSP("vip"));
            getData(true);
        }
        if(requestCode==1006&&resultCode==-1){//预览页要求购买
            showBuyDialog();
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEvent(String evt){
        if(TextUtils.equals("VIP",evt)){
            VIP ="1".equals(SharedPreferencesUtil.getInstance(mContext).getSP("vip"));
            getData(false);
        }
    }

    /****************************************网络请求*************************************************/
    HttpListener<BaseBean> listener = new HttpListener<BaseBean>() {
        // All requests in this class use this listener; the what code given to doRequestWithToken
        // tells which result arrived.
        @Override
        public void onSucceed(int what, Response<BaseBean> response) {
            BaseBean baseBean = response.get();
            // Only status 200 runs the branches below; 408 on a purchase opens the recharge dialog
            // and any other status shows the server's msg as a toast.
            if (baseBean.getStatus() == 200) {
                if (what == 1) {
                    // The result field is a JSON string, parsed here into PictureDetailsBean.
                    PictureDetailsBean detailsBean = JSONObject.parseObject(baseBean.getResult(), PictureDetailsBean.class);
                    GlideUtils_v2.getInstance().glideLoad((BaseActivity) mContext, detailsBean.getPhoto(), ivAuthorHeader, new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());
                    authId = detailsBean.getAuthId();
                    tvAuthorName.setText(detailsBean.getAuthName());
                    tvAuthorLabel.setText(detailsBean.getSignName());
                    pictureTitle = detailsBean.getTitle();
                    tvPicsTitle.setText(detailsBean.getTitle());
                    // Price, like count, collect count and priceLimit go through Integer.parseInt,
                    // so the server must send them as integer strings or a NumberFormatException
                    // is thrown.
                    price = Integer.parseInt(detailsBean.getPrice());
                    tvPrice.setText("¥"+detailsBean.getPrice()+"金币");
                    tvTime.setText(detailsBean.getCreateDate());
                    zanCount = Integer.parseInt(detailsBean.getDzCount());
                    tvZan.setText(detailsBean.getDzCount());
                    tvCommentCount.setText("共" + detailsBean.getCommentCount() + "条评论");
                    collectCount = Integer.parseInt(detailsBean.getScCount());
                    tvShoucang.setText(detailsBean.getScCount());
                    tvScan.setText(detailsBean.getLlCount());
                    // A "1" turns a flag and its view on; any other value leaves both as they
                    // were.
                    if ("1".equals(detailsBean.getIsGz())) {
                        tvGuanzhu.setText("已关注");
                        isGuanzhu=true;
                    }
                    if ("1".equals(detailsBean.getIsDz())) {
                        ivZanIcon.setImageResource(R.drawable.zans);
                        isZan=true;
                    }
                    if ("1".equals(detailsBean.getIsSc())) {
                        ivCollectIcon.setImageResource(R.drawable.shoiucangs);
                        isCollect=true;
                    }
                    //是否允许看全部
                    if(TextUtils.equals("0",detailsBean.getPrice())){
                        tvBuy.setVisibility(View.GONE);
                        isCanLookAll=true;
                    }
                    // VIP users are treated as buyers: isBuy is set to "1" on the parsed bean so
                    // the branches below unlock every image, and price becomes 0.
                    if(VIP){
                        llVipTip.setVisibility(View.VISIBLE);
                        llNormalTip.setVisibility(View.GONE);
                        detailsBean.setIsBuy("1");
                        price =0;
                    }
                    if ("1".equals(detailsBean.getIsBuy())) {
                        tvBuy.setText("已购买");
                        isCanLookAll=true;
                        tvBuy.setClickable(false);
                    }
                    commonUrl = detailsBean.getCommonUrl();
                    priceLimit=Integer.parseInt(detailsBean.getPriceLimit());;
                    // Image names arrive as one comma-separated string; "a.jpg,b.jpg,c.jpg" gives
                    // three names and the counter starts at 1/3.
                    allImas= detailsBean.getUrl().split(",");
                    tvPicsCount.setText("1/" + allImas.length);
                    // Cleared and refilled in place because the pager adapter and the preview are
                    // handed this same list.
                    imgList.clear();
                    // isCanLookAll is set again from isBuy alone, so after a load its value
                    // follows isBuy whatever the price check above set.
                    if(detailsBean.getIsBuy().equals("1")){
                        isCanLookAll=true;
                        imgList.addAll(Arrays.asList(allImas));
                        Log.e("[imgList]", "[imgList]" + imgList.get(0));
                    }else {
                        isCanLookAll=false;
                        // Copies at most priceLimit names: with priceLimit 2 and 5 images only the
                        // first two are shown, and if priceLimit exceeds the count the length
                        // bound stops the loop.
                        for (int i=0;i<priceLimit&&i<allImas.length;i++){
                            imgList.add(allImas[i]);
                        }
                    }
                    // A new pager adapter is made on every load, with commonUrl as the prefix for
                    // its images.
                    loopAdapter = new BannerAdapter(mContext, imgList, detailsBean.getCommonUrl());
                    mRollViewPager.setAdapter(loopAdapter);
                    commentList.clear();
                    commentList.addAll(detailsBean.getCommentList());
                    commentListAdapter.notifyDataSetChanged();
                }
                if (what == 3) {//点赞
                    // The count moves locally by one to match the server's change, without
                    // reloading the details.
                    zanCount++;
                    ivZanIcon.setImageResource(R.drawable.zans);
                    tvZan.setText("" + zanCount);
                    isZan=true;
                }
                if (what == 4) {//取消点赞
                    zanCount--;
                    ivZanIcon.setImageResource(R.drawable.zan);
                    tvZan.setText("" + zanCount);
                    isZan=false;
                }
                if (what == 5) {//关注
                    tvGuanzhu.setText("已关注");
                    isGuanzhu=true;
                }
                if (what == 6) {//取消关注
                    tvGuanzhu.setText("关注");
                    isGuanzhu=false;
                }
                if (what == 7) {//收藏
                    ivCollectIcon.setImageResource(R.drawable.shoiucangs);
                    tvShoucang.setText("" + ++collectCount);
                    isCollect=true;
                    // Posts "refreshList" to other EventBus subscribers; onEvent here ignores it,
                    // since it reacts only to "VIP".
                    EventBus.getDefault().post("refreshList");
                }
                if (what == 8) {//取消收藏
                    ivCollectIcon.setImageResource(R.drawable.shoiucang);
                    tvShoucang.setText("" + --collectCount);
                    isCollect=false;
                    EventBus.getDefault().post("refreshList");
                }
                if (what == 9) {//评论成功
                    // The new comment appears through a reload, which refills commentList from the
                    // details.
                    etCommentContent.setText("");
                    commentList.clear();
                    getData(false);
                }
                if (what == 10) {//点赞评论成功
                    // pos is the comment index saved by the last doZanComment call; its count
                    // string is parsed and raised, so "4" becomes "5".
                    int zanNum = Integer.parseInt(commentList.get(pos).getDzCount())+1;
                    commentList.get(pos).setIsDz("1");
                    commentList.get(pos).setDzCount(""+zanNum);
                    commentListAdapter.notifyDataSetChanged();
                }
                if (what == 11) {//取消点赞评论
                    // Same as the like branch but for cancelZanComment, so "5" becomes "4".
                    int zanNum = Integer.parseInt(commentList.get(pos).getDzCount())-1;
                    commentList.get(pos).setIsDz("0");
                    commentList.get(pos).setDzCount(""+zanNum);
                    commentListAdapter.notifyDataSetChanged();
                }
                if (what == 12) {//支付成功
                    // Unlocks every name from allImas without reloading; the pager adapter shows
                    // the longer list after notifyDataSetChanged.
                    tvBuy.setText("已购买");
                    isCanLookAll=true;
                    tvBuy.setClickable(false);
                    imgList.clear();
                    imgList.addAll(Arrays.asList(allImas));
                    loopAdapter.notifyDataSetChanged();
                }
            }
            else if(baseBean.getStatus() == 408&&what == 12){
                // Only a purchase reply with 408 leads here; the same status on other codes falls
                // through to the toast.
                showRechargeDialog();
            }
            else {
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<BaseBean> response) {

        }
    };


    private void getData(boolean isLoading) {
        // Details use request code 1; isLoading is passed as the last argument of
        // doRequestWithToken, true on first load and after login, false on refreshes.
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/common/picture/detail", BaseBean.class);
        javaBeanRequest.add("pId", pictureId);
        doRequestWithToken(1, javaBeanRequest, listener, false, isLoading);
    }

    /**
     * Index of the comment whose like request is in flight, read by the what 10 and 11 handlers.
     */
    private int pos;
    @Override
    public void doZanComment(int pos, String id) {
        // Adapter callbacks bypass onViewClicked, so its login check is repeated here and in
        // cancelZanComment.
        if(TextUtils.isEmpty(token)){
            showToast("请先登录");
            startActivityForResult(LoginActivity.class,null,1003);
            return;
        }
        // Saved before sending so the success handler knows which entry of commentList to update.
        this.pos=pos;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/comment_dz_save", BaseBean.class);
        javaBeanRequest.add("id", id);
        javaBeanRequest.add("type", 0);
        doRequestWithToken(10, javaBeanRequest, listener, false, true);
    }

    @Override
    public void cancelZanComment(int pos, String id) {
        if(TextUtils.isEmpty(token)){
            showToast("请先登录");
            startActivityForResult(LoginActivity.class,null,1003);
            return;
        }
        this.pos=pos;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/comment_dz_del", BaseBean.class);
        javaBeanRequest.add("id", id);
        javaBeanRequest.add("type", 0);
        doRequestWithToken(11, javaBeanRequest, listener, false, true);
    }

    private void doZan() {
        // Codes 3 and 4 pair with the handlers that move zanCount and swap the like icon.
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/dz_save", BaseBean.class);
        javaBeanRequest.add("id", pictureId);
        javaBeanRequest.add("type", 0);
        doRequestWithToken(3, javaBeanRequest, listener, false, true);
    }

    private void cancelZan() {
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/dz_del", BaseBean.class);
        javaBeanRequest.add("id", pictureId);
        javaBeanRequest.add("type", 0);
        doRequestWithToken(4, javaBeanRequest, listener, false, true);
    }

    private void doFollow() {
        // Follow requests send authId, which holds the author's id only after a detail load.
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/fllow_save", BaseBean.class);
        javaBeanRequest.add("id", authId);
        doRequestWithToken(5, javaBeanRequest, listener, false, true);
    }

    private void cancelFollow() {
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/fllow_del", BaseBean.class);
        javaBeanRequest.add("id", authId);
        doRequestWithToken(6, javaBeanRequest, listener, false, true);
    }

    private void doCollect() {
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/sc_save", BaseBean.class);
        javaBeanRequest.add("id", pictureId);
        javaBeanRequest.add("type",0);
        doRequestWithToken(7, javaBeanRequest, listener, false, true);
    }

    private void cancelCollect() {
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/sc_del", BaseBean.class);
        javaBeanRequest.add("id", pictureId);
        javaBeanRequest.add("type",0);
        doRequestWithToken(8, javaBeanRequest, listener, false, true);
    }

    private void sendComment() {
        // On success, code 9's handler clears this box and reloads the details.
        String comment = etCommentContent.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            showToast("请输入内容");
            return;
        }
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private/comment_save", BaseBean.class);
        javaBeanRequest.add("id", pictureId);
        javaBeanRequest.add("type", 0);
        javaBeanRequest.add("comment", comment);
        doRequestWithToken(9, javaBeanRequest, listener, false, true);
    }

    private void pay() {
        // Code 12 success unlocks every image, and status 408 for this code opens the recharge
        // dialog; unlike the other requests it passes true as the fourth argument of
        // doRequestWithToken.
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>("http://203.0.113.10:8080/aceadmin/mobile/private//orders/add", BaseBean.class);
        javaBeanRequest.add("id", pictureId);
        javaBeanRequest.add("type", 0);
        doRequestWithToken(12, javaBeanRequest, listener, true, true);
    }


    /*****************************************其他逻辑**********************************************/
    public void showTipDialog(){
        // Shown on reaching the last allowed page; confirming calls pay at once, without showing
        // the price as showBuyDialog does.
        WarmTipDialog dialog = new WarmTipDialog(mContext);
        dialog.setTitle("查看全套需要购买，是否购买？");
        dialog.setOnCancelClickListener("取消",null);
        dialog.setOnConfirmClickListener("购买", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                pay();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void showBuyDialog() {
        WarmTipDialog dialog = new WarmTipDialog(mContext);
        // price holds the value from the last load, or 0 for VIP users.
        dialog.setTitle("确定花费"+price+"金币购买此图集？");
        dialog.setOnCancelClickListener("取消",null);
        dialog.setOnConfirmClickListener("确定", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                pay();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRechargeDialog() {
        WarmTipDialog dialog = new WarmTipDialog(mContext);
        // Opened when a purchase returns 408; confirming goes to RechargeGoldCoinActivity.
        dialog.setTitle("金币不足，去充值？");
        dialog.setOnCancelClickListener("再想想",null);
        dialog.setOnConfirmClickListener("去充值", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                startActivity(RechargeGoldCoinActivity.class);
            }
        });
        dialog.show();
    }
    /**
     * Shares a web card whose title is the app name, whose description is the set's title and
     * whose thumbnail is the first image joined to commonUrl, offering three share targets.
     */
    private void openShareBoard() {
        //详情还没加载成功时没有可分享的图
        if (allImas == null) {
            return;
        }
        UMWeb web = new UMWeb("https://www.pgyer.com/YOUR_APP_ID");
        web.setTitle(getResources().getString(R.string.app_name));
        web.setThumb(new UMImage(mContext, commonUrl+allImas[0]));
        Log.e("[imgList]", "[commonUrl]" + commonUrl+"[imgList]" + imgList);
        web.setDescription(pictureTitle);
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * Reports share results only as toasts; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("取消了");
        }
    };

    /**
     * Toggle states set by the detail load and flipped by action responses; onViewClicked uses
     * them to choose between the save and delete requests.
     */
    private boolean isZan,isCollect,isGuanzhu;
    /**
     * Every image name from the last detail load; null until then, which openShareBoard checks
     * before sharing.
     */
    private String[] allImas;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the EventBus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

}
