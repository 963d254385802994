/*
 * Receives WeChat payment results. The SDK delivers the result intent to this Activity, which
 * passes it to the WeChat API and gets onResp back. On success it announces the payment over
 * EventBus, shows a toast and then closes itself. The API is created with the app id stored in
 * shared preferences under WxPayAppid, so that id must be saved before a payment starts.
 */
package com.um.umei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //appid在发起支付时保存(RechargeGoldCoinActivity)
        api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtil.getInstance(this).getSP("WxPayAppid"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Activity can receive a later result while it still exists; setIntent keeps
        // getIntent() current, and the new intent is handled the same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are acted on, but every response, pay or not, closes the Activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success; any other code shows the failure toast.
            if (resp.errCode == 0) {
                // Two plain string events are posted, so subscribers must match these exact
                // strings.
                EventBus.getDefault().post("WxPaySuccess");
                EventBus.getDefault().post("VIP");
                ToastUtils.showShort(this, "支付成功");
            } else {
                ToastUtils.showShort(this, "支付失败");
            }
        }
        finish();
    }
}
