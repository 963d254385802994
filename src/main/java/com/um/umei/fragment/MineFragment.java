/*
 * Shows the signed-in user's profile page and keeps it in step with the login token held in
 * SharedPreferences. On creation it binds the views, wires the click handlers and calls
 * getUserInfo, which either paints a logged-out state or posts an account request whose listener
 * fills the header, VIP badge, balance, follow and collection counts. onResume, onActivityResult
 * and EventBus string events repaint or re-request the same views, so every path writes to the
 * same set of TextViews and ImageViews. Any entry that needs an account starts LoginActivity for a
 * result when the token is empty. The EventBus registration made in initView is paired with the
 * unregister in onDestroy.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.activity.ContactUsActivity;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MineCollectionActivity;
import com.um.umei.activity.MineGuanZhuActivity;
import com.um.umei.activity.MsgListActivity;
import com.um.umei.activity.MyInfoActivity;
import com.um.umei.activity.MyLabelsActivity;
import com.um.umei.activity.MyOrdersActivity;
import com.um.umei.activity.MyWalletActivity;
import com.um.umei.activity.RechargeGoldCoinActivity;
import com.um.umei.activity.SettingActivity;
import com.um.umei.base.BaseFragment;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.UserInfoBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;
import com.um.umei.widget.SettingLayout;
import com.um.umei.widget.TitleBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab fragment; also serves as the shared click listener for most rows on the page,
 * dispatching on view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private SettingLayout myLabelsSl, purchasedOrdersSl, contactUsSl, settingSl;
    private LinearLayout headerLl, accountLl,guanzhuLl,collectLl;
    private ImageView headerIv, vipLevelIv;
    private TextView userNameTv, vipLevelTv, vipEndTimeTv, accountTv, followNumTv, collectNumTv;
    private LinearLayout rechargeLl;
    private RelativeLayout topRl;
    private TitleBar titleBar;

    /**
     * Inflates the layout and binds every view before initEvent and getUserInfo run, because both
     * of those dereference the fields and would throw if called first.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Registration here must stay balanced with the unregister in onDestroy; a second register
        // on the same instance without an unregister would be rejected by EventBus.
        EventBus.getDefault().register(this);
        myLabelsSl = view.findViewById(R.id.sl_mine_labels);
        purchasedOrdersSl = view.findViewById(R.id.sl_mine_goods_purchased);
        contactUsSl = view.findViewById(R.id.sl_contact_us);
        settingSl = view.findViewById(R.id.sl_setting);
        headerLl = view.findViewById(R.id.ll_header);
        headerIv = view.findViewById(R.id.iv_mine_header);
        userNameTv = view.findViewById(R.id.tv_user_name);
        vipLevelTv = view.findViewById(R.id.tv_vip_level);
        vipEndTimeTv = view.findViewById(R.id.tv_vip_endtime);
        accountTv = view.findViewById(R.id.tv_account_money);
        followNumTv = view.findViewById(R.id.tv_follow_num);
        collectNumTv = view.findViewById(R.id.tv_collect_num);
        rechargeLl = view.findViewById(R.id.ll_recharge);
        vipLevelIv = view.findViewById(R.id.iv_vip_level);
        accountLl = view.findViewById(R.id.ll_account);
        guanzhuLl = view.findViewById(R.id.ll_guanzhu);
        topRl = view.findViewById(R.id.rl_top);
        titleBar = view.findViewById(R.id.title_bar);
        collectLl = view.findViewById(R.id.ll_collect);
        initEvent();
        // Fills the header as soon as the view exists, either with the logged-out placeholders or
        // with a network request.
        getUserInfo();

        return view;
    }

    /**
     * Pads the top RelativeLayout under the status bar so the immersive header does not overlap
     * it.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(topRl).init();
    }

    /**
     * Re-fetches the profile whenever the base class asks for data, so the header reflects the
     * server after the first load as well.
     */
    @Override
    protected void initData() {
        getUserInfo();
    }

    /**
     * Makes the title bar's right button visible and points every clickable row at onClick; the
     * title button gets its own listener because it is not a view id handled in the switch.
     */
    private void initEvent() {
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title button is gated by the same rule as the rows: an empty token sends the
                // user to login with request code 1003 and shows a please-log-in toast.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mActivity).getSP("token"))){
                    startActivityForResult(new Intent(mActivity,LoginActivity.class),1003);
                    ToastUtils.showShort(mActivity,"请先登录");
                }else {
                    startActivity(MsgListActivity.class);
                }
            }
        });
        myLabelsSl.setOnClickListener(this);
        purchasedOrdersSl.setOnClickListener(this);
        contactUsSl.setOnClickListener(this);
        settingSl.setOnClickListener(this);
        headerLl.setOnClickListener(this);
        accountLl.setOnClickListener(this);
        guanzhuLl.setOnClickListener(this);
        rechargeLl.setOnClickListener(this);
        collectLl.setOnClickListener(this);
    }

    /**
     * Reads the token once per click and branches on the clicked id. Contact us, settings and
     * collections open directly; the other rows open their screen only when a token exists and
     * otherwise start LoginActivity with request code 1003.
     */
    @Override
    public void onClick(View v) {
        String token = SharedPreferencesUtil.getInstance(mActivity).getSP("token");
        switch (v.getId()) {
            case R.id.sl_mine_labels://我的标签
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class),
                            1003);
                    ToastUtils.showShort(mActivity, "请先登录");
                } else {
                    startActivity(new Intent(mActivity, MyLabelsActivity.class));
                }
                break;
            case R.id.sl_mine_goods_purchased://我的订单
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class),
                            1003);
                    ToastUtils.showShort(mActivity, "请先登录");
                } else {
                    startActivity(new Intent(mActivity, MyOrdersActivity.class));
                }
                break;
            case R.id.sl_contact_us://联系我们
                startActivity(ContactUsActivity.class);
                break;
            case R.id.sl_setting://设置
                startActivity(SettingActivity.class);
                break;
            // The header row opens login without a toast when logged out, and the personal info
            // screen otherwise.
            case R.id.ll_header://个人信息
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class),
                            1003);
                } else {
                    startActivity(new Intent(mActivity, MyInfoActivity.class));
                }

                break;
            case R.id.ll_account://我的账户
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class),
                            1003);
                    ToastUtils.showShort(mActivity, "请先登录");
                } else {
                    startActivity(MyWalletActivity.class);
                }
                break;
            case R.id.ll_guanzhu://关注
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class),
                            1003);
                    ToastUtils.showShort(mActivity, "请先登录");
                } else {
                    startActivity(MineGuanZhuActivity.class);
                }
                break;
            case R.id.ll_collect://我的收藏
                startActivity(MineCollectionActivity.class);
                break;
            case R.id.ll_recharge://去充值
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class),
                            1003);
                    ToastUtils.showShort(mActivity, "请先登录");
                } else {
                    startActivity(RechargeGoldCoinActivity.class);
                }
                break;
        }

    }

    /**
     * Reacts to resultCode 1004 whatever the requestCode was, so any launched screen returning
     * that code triggers a repaint. It rebuilds the header purely from cached SharedPreferences
     * values rather than calling the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            vipLevelTv.setVisibility(View.VISIBLE);
            vipEndTimeTv.setVisibility(View.VISIBLE);
            vipLevelIv.setVisibility(View.VISIBLE);
            GlideUtils_v2.getInstance().glideLoad(mActivity,
                    SharedPreferencesUtil.getInstance(mActivity).getSP("headerImg"),
                    headerIv, new RequestOptions().placeholder(R.drawable.default_header)
                            .circleCrop().autoClone());
            userNameTv.setText(SharedPreferencesUtil.getInstance(mActivity).getSP("name"));
            // The stored expiry string is shown with a suffix, so an empty stored value still
            // yields a visible label with only the suffix.
            vipEndTimeTv.setText(SharedPreferencesUtil.getInstance(mActivity).getSP("outOfDate") + "到期");
            accountTv.setText(SharedPreferencesUtil.getInstance(mActivity).getSP("accountMoney"));
            followNumTv.setText(SharedPreferencesUtil.getInstance(mActivity).getSP("follow"));
            collectNumTv.setText(SharedPreferencesUtil.getInstance(mActivity).getSP("collection"));
            // Only the exact string "1" counts as VIP; any other value, including null, selects
            // the ordinary member text, white colour and grey badge.
            if ("1".equals(SharedPreferencesUtil.getInstance(mActivity).getSP("vip"))) {
                vipLevelTv.setText("VIP会员");
                vipLevelTv.setTextColor(ContextCompat.getColor(mActivity, R.color.orange));
                vipLevelIv.setImageResource(R.drawable.vips);
            } else {
                vipLevelTv.setText("普通会员");
                vipLevelTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                vipLevelIv.setImageResource(R.drawable.vip_huise);
            }
        }
    }

    /**
     * Runs on every return to the fragment. With no token it resets the avatar, name and all three
     * counters to their logged-out values; with a token it only refreshes the avatar and name from
     * the cache, leaving the counters as the last request or result left them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mActivity).getSP("token"))) {
            headerIv.setImageResource(R.drawable.default_header);
            userNameTv.setText("请登录");
            vipLevelTv.setVisibility(View.INVISIBLE);
            vipLevelIv.setVisibility(View.INVISIBLE);
            vipEndTimeTv.setVisibility(View.INVISIBLE);
            accountTv.setText("0");
            followNumTv.setText("0");
            collectNumTv.setText("0");
        } else {
            GlideUtils_v2.getInstance().glideLoad(mActivity,
                    SharedPreferencesUtil.getInstance(mActivity).getSP("headerImg"),
                    headerIv, new RequestOptions().placeholder(R.drawable.default_header)
                            .circleCrop().autoClone());
            userNameTv.setText(SharedPreferencesUtil.getInstance(mActivity).getSP("name"));
        }
    }

    /**
     * Logged out, it hides the VIP views without clearing the counters. Logged in, it posts the
     * account request with what = 1, and the response is handled in listener.
     */
    private void getUserInfo() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mActivity).getSP("token"))) {
            userNameTv.setText("请登录");
            vipLevelTv.setVisibility(View.INVISIBLE);
            vipEndTimeTv.setVisibility(View.INVISIBLE);
            vipLevelIv.setVisibility(View.INVISIBLE);

        } else {
            // doRequestWithToken comes from BaseFragment; the request carries no parameters of its
            // own here.
            doRequestWithToken(1, new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//usercenter/myaccount", RequestMethod.POST)
                    , listener, false, true);
        }
    }

    /**
     * Delivered on the main thread, so the handlers may touch views directly. "VIP" and
     * "delcollect" both re-fetch the profile; "ExitLogin" resets the header to the logged-out
     * state without touching the stored token. Each check is an independent if, so an unknown
     * string is simply ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

        if (TextUtils.equals("VIP", event)) {
            getUserInfo();
        }
        if (TextUtils.equals("ExitLogin", event)) {
            userNameTv.setText("请登录");
            vipLevelTv.setVisibility(View.INVISIBLE);
            vipLevelIv.setVisibility(View.INVISIBLE);
            vipEndTimeTv.setVisibility(View.INVISIBLE);
            accountTv.setText("0");
            followNumTv.setText("0");
            collectNumTv.setText("0");
        }
        if (TextUtils.equals("delcollect", event)) {
            getUserInfo();
        }

    }

    /**
     * Shared response handler for getUserInfo. It parses the envelope into BaseBean and only acts
     * when status is 200; other statuses leave the views unchanged.
     */
    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                // The result field holds the profile as a JSON string, which is parsed a second
                // time into UserInfoBean.
                UserInfoBean userInfoBean = JSONObject.parseObject(baseBean.getResult(), UserInfoBean.class);
                // The parsed profile is handed to UserInfoBean.saveToSp before the views are
                // updated.
                UserInfoBean.saveToSp(mActivity, userInfoBean);
                vipLevelTv.setVisibility(View.VISIBLE);
                vipLevelIv.setVisibility(View.VISIBLE);
                GlideUtils_v2.getInstance().glideLoad(mActivity, userInfoBean.getPhoto(), headerIv, new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());
                userNameTv.setText(userInfoBean.getName());
                // Here an empty expiry hides the label with GONE, collapsing its space, whereas
                // the logged-out paths use INVISIBLE and keep the space.
                if (TextUtils.isEmpty(userInfoBean.getOutOfDate())) {
                    vipEndTimeTv.setVisibility(View.GONE);
                } else {
                    vipEndTimeTv.setVisibility(View.VISIBLE);
                    vipEndTimeTv.setText(userInfoBean.getOutOfDate() + "到期");
                }
                accountTv.setText(userInfoBean.getAcountMoney());
                followNumTv.setText(userInfoBean.getFollow());
                collectNumTv.setText(userInfoBean.getCollection());
                // Uses the same "1"-means-VIP rule as onActivityResult, so both paths render the
                // badge identically.
                if ("1".equals(userInfoBean.getVip())) {
                    vipLevelTv.setText("VIP会员");
                    vipLevelTv.setTextColor(ContextCompat.getColor(mActivity, R.color.orange));
                    vipLevelIv.setImageResource(R.drawable.vips);
                } else {
                    vipLevelTv.setText("普通会员");
                    vipLevelTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    vipLevelIv.setImageResource(R.drawable.vip_huise);
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    /**
     * Unregisters from EventBus so no string event reaches a destroyed fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
