/*
 * Sells membership packages and a direct coin purchase, paid through WeChat Pay or Alipay. On
 * start it fetches the price list from the server and fills the package labels; taps then set
 * taoCanType (which package) and payType (which wallet), and the pay button asks the server to
 * create an order of that type. One HttpListener handles all three replies and tells them apart by
 * request code: 1 for prices, 2 for an Alipay order, 3 for a WeChat order. Alipay's verdict comes
 * back through mHandler on the main thread, WeChat's through the EventBus string handled in
 * onEvent; on success both store the vip flag unless the direct buy was chosen.
 */
package com.um.umei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.um.umei.R;
import com.um.umei.alipay.PayResult;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.InformationBean;
import com.um.umei.bean.WxpayBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeGoldCoinActivity extends BaseActivity {
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.lay_wxpay)
    LinearLayout layWxpay;
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.lay_alipay)
    LinearLayout layAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_rmb_onemonth)
    TextView tvRmbOnemonth;
    @BindView(R.id.rl_onemonth)
    RelativeLayout rlOnemonth;
    @BindView(R.id.tv_rmb_oneyear)
    TextView tvRmbOneyear;
    @BindView(R.id.rl_oneyear)
    RelativeLayout rlOneyear;
    @BindView(R.id.tv_rmb_forever)
    TextView tvRmbForever;
    @BindView(R.id.rl_forever)
    RelativeLayout rlForever;
    @BindView(R.id.tv_drect_buy)
    TextView tvDrectBuy;

    /**
     * Message.what that tags the Alipay result posted from the payment thread to mHandler; the
     * handler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Price of the direct buy as returned in the price reply; it stays "0" until that reply
     * arrives.
     */
    private String directPrice = "0";
    private String payMoney = "0";
    private int taoCanType = 0;//  /*type 0一个月;  1一年; 2 永久; 3 直充*/
    private int payType = 1;// 1 微信; 2 支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_gold_coin);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives WeChat payment
        // results only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Matches the default taoCanType of 0, so the highlighted package and the one ordered
        // agree before any tap.
        rlOnemonth.setSelected(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getTaoCan();
    }

    @OnClick({R.id.rl_oneyear, R.id.lay_wxpay, R.id.lay_alipay,
            R.id.rl_onemonth, R.id.btn_pay, R.id.rl_forever,
            R.id.tv_drect_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drect_buy:
                // Each package tap first clears all four highlights, so exactly one stays
                // selected.
                resetLayout();
                tvDrectBuy.setSelected(true);
                // The direct buy takes the server price held in directPrice, while the other cases
                // read the label text, which carries the "元" suffix added in the listener.
                payMoney = directPrice;
                taoCanType = 3;
                break;
            case R.id.rl_onemonth:
                resetLayout();
                taoCanType = 0;
                rlOnemonth.setSelected(true);
                payMoney = tvRmbOnemonth.getText().toString();
                break;
            case R.id.rl_oneyear:
                resetLayout();
                taoCanType = 1;
                rlOneyear.setSelected(true);
                payMoney = tvRmbOneyear.getText().toString();
                break;
            case R.id.rl_forever:
                resetLayout();
                taoCanType = 2;
                rlForever.setSelected(true);
                payMoney = tvRmbForever.getText().toString();
                break;
            case R.id.lay_wxpay:
                // Only swaps the two check images and payType; the package choice is left as it
                // was.
                ivAlipay.setImageResource(R.drawable.xuanze);
                ivWxpay.setImageResource(R.drawable.xuanzes);
                payType = 1;
                break;
            case R.id.lay_alipay:
                ivWxpay.setImageResource(R.drawable.xuanze);
                ivAlipay.setImageResource(R.drawable.xuanzes);
                payType = 2;
                break;
            case R.id.btn_pay:
                // payType is only ever 1 or 2, so exactly one order request goes out per tap,
                // carrying the current taoCanType.
                if (payType == 1) {
                    getWxPayInfo();
                }
                if (payType == 2) {
                    getAlipayInfo();

                }
                break;
        }
    }

    private void resetLayout() {
        tvDrectBuy.setSelected(false);
        rlOnemonth.setSelected(false);
        rlOneyear.setSelected(false);
        rlForever.setSelected(false);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in alipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("SDK_PAY_FLAG", "[resultStatus]" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Every "VIP" subscriber is told of the payment; the vip preference is
                        // written only for the three packages, since type 3 is the direct buy.
                        EventBus.getDefault().post("VIP");
                        if (taoCanType != 3) {
                            SharedPreferencesUtil.getInstance(RechargeGoldCoinActivity.this).putSP("vip", "1");
                        }
                        Toast.makeText(RechargeGoldCoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RechargeGoldCoinActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static final String PID = "";
    public static final String TARGET_ID = "";
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";

    /**
     * 支付宝支付业务
     */

    private void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeGoldCoinActivity.this);
                //orderInfo 可以直接从服务器拿到了
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 发起微信支付
     */
    private void wxpay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this.mContext, null);

        // The app id comes from the server's order reply, so registration happens for each payment
        // right before the request is sent.
        wxapi.registerApp(appid);
        String packageValue = "Sign=WXPay";
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;//扩展字段,这里固定填写Sign=WXPay
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // Only starts the WeChat app; no result comes back here, and success is learned solely
        // from the "WxPaySuccess" event in onEvent.
        wxapi.sendReq(request);
    }

    private void getTaoCan() {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/common/sller_setting");
        // Request code 1 routes the reply to the price-list branch of listener.
        doRequestWithToken(1, request, listener, true, true);
    }

    /**
     * 获取支付宝订单
     */
    private void getAlipayInfo() {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/createOrder_aplipay",
                RequestMethod.POST);
        // Only the package type is sent; the amount is not part of the request.
        request.add("type", taoCanType);
        // Request code 2 makes the listener pass the reply's result string to alipay as the order
        // info.
        doRequestWithToken(2, request, listener, false, true);
    }

    /**
     * 获取微信订单
     */
    private void getWxPayInfo() {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/createOrder_wx",
                RequestMethod.POST);
        request.add("type", taoCanType);
        // Request code 3 makes the listener parse the reply as WxpayBean and call wxpay.
        doRequestWithToken(3, request, listener, false, true);
    }

    /**
     * Shared by all three requests; a status other than 200 shows the server message and does
     * nothing else, whatever the request code.
     */
    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            BaseBean bean = response.get().toJavaObject(BaseBean.class);
            if (bean.getStatus() == 200) {
                if (what == 1) {
                    InformationBean taoCanBean = JSONObject.parseObject(bean.getResult(), InformationBean.class);
                    directPrice = taoCanBean.getGoldKey();
                    // For example, goldKey "6" and goldValue "60" give the label "6元60金币".
                    tvDrectBuy.setText(directPrice + "元" + taoCanBean.getGoldValue() + "金币");
                    // Type 0 fills the month label, 1 the year label and any other type the
                    // forever label; if several entries share a type, the last one wins.
                    for (int i = 0; i < taoCanBean.getTaocanList().size(); i++) {
                        InformationBean.TaocanListBean taocanlist = taoCanBean.getTaocanList().get(i);
                        if (taocanlist.getType() == 0) {
                            tvRmbOnemonth.setText(taocanlist.getMoney() + "元");
                        } else if (taocanlist.getType() == 1) {
                            tvRmbOneyear.setText(taocanlist.getMoney() + "元");

                        } else {
                            tvRmbForever.setText(taocanlist.getMoney() + "元");
                        }

                    }

                }
                if (what == 2) {
                    // The result string is used unchanged as the Alipay order info.
                    alipay(bean.getResult());
                }
                if (what == 3) {
                    WxpayBean wxpayBean = JSONObject.parseObject(bean.getResult(), WxpayBean.class);
                    // Stored under "WxPayAppid" before WeChat is launched.
                    SharedPreferencesUtil.getInstance(mContext).putSP("WxPayAppid",wxpayBean.getAppid());
                    wxpay(wxpayBean.getAppid(), wxpayBean.getPartnerid(), wxpayBean.getPrepayid(),
                            wxpayBean.getNoncestr(), wxpayBean.getTimestamp(), wxpayBean.getSign());
                }


            } else {
                showToast(bean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (TextUtils.equals(event, "WxPaySuccess")) {
            if (taoCanType != 3) {
                SharedPreferencesUtil.getInstance(this).putSP("vip", "1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called when registration did not
        // happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
