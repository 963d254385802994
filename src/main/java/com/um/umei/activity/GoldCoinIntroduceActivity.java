/*
 * Shows the gold-coin explanation page in a WebView. On data load it fetches a settings object
 * from the server, takes the page address from it, and appends a token and timestamp before
 * loading it. A Chrome client drives the progress bar and hides it when loading reaches 100. The
 * WebView is released when the activity is destroyed.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.InformationBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.yanzhenjie.nohttp.rest.Response;

public class GoldCoinIntroduceActivity extends BaseActivity {

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoin_introduce);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // WebChromeClient reports progress on a 0 to 100 scale, so the bar's maximum is set to
        // match.
        progressbar.setMax(100);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webview.setWebChromeClient(new MyWebViewClient());
        // Returning false lets this WebView load clicked links itself instead of handing them to
        // another app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Cache is bypassed, so every visit loads the page fresh from the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {
        // Request code 1 is passed back but ignored; the listener handles only this one request.
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/common/sller_setting");
        doRequestWithToken(1, request, listener, true, true);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            JSONObject jsonObject = response.get();
            BaseBean bean = jsonObject.toJavaObject(BaseBean.class);
            if (bean.getStatus() == 200) {
                // The settings JSON arrives as the result string of the BaseBean envelope and is
                // parsed a second time into InformationBean.
                InformationBean informationBean = JSONObject.parseObject(bean.getResult(), InformationBean.class);
                String currentTime = String.valueOf(System.currentTimeMillis());
                String token = SharedPreferencesUtil.getInstance(mContext).getToken(currentTime);
                // The timestamp that produced the token is sent with it as millisecond. For
                // example, time 1000 gives "...?token=<getToken(\"1000\")>&millisecond=1000".
                String url = informationBean.getGoldStructionUrl()+"?token="+token+"&millisecond="+currentTime;
                webview.loadUrl(url);
            }else{
                showToast(bean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is torn down empty.
        webview.removeAllViews();
        webview.destroy();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Despite its name, this extends WebChromeClient; it only mirrors load progress into the
     * progress bar.
     */
    private class MyWebViewClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressbar.setProgress(newProgress);
            // Once progress hits 100 the bar is hidden; it is never shown again for later loads on
            // this screen.
            if(newProgress==100){//加载完毕
                progressbar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
