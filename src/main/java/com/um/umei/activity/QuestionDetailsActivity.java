/*
 * Shows a web page inside the activity. The page URL and an id come from the intent. A token is
 * derived from the current time, and the id, token and time are added to the URL as query
 * parameters. A progress bar follows page loading and is hidden at 100. Back steps through the web
 * history before it closes the screen.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.TitleBar;

public class QuestionDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Despite the name, this extends WebChromeClient, because progress callbacks come from the
     * chrome client, not from WebViewClient.
     */
    private class MyWebViewClient extends WebChromeClient {

        public MyWebViewClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressbar.setProgress(newProgress);
            // The bar is hidden at 100 and nothing here makes it visible again, so later
            // navigations show no progress.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            }
            super.onProgressChanged(view, newProgress);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Both extras are read without checks. A missing extra is concatenated as the text "null"
        // in the URL below.
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        WebSettings webSettings = webview.getSettings();

        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);

        webview.setWebChromeClient(new MyWebViewClient());
        progressbar.setMax(100);
        // Setting a WebViewClient at all keeps link taps inside this WebView, and returning false
        // lets the WebView load the URL itself.
        webview.setWebViewClient(new WebViewClient() {
            //点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The same timestamp is passed to getToken and sent as millisecond, so the token and the
        // time parameter come from one value.
        String time = String.valueOf(System.currentTimeMillis());

        String token = SharedPreferencesUtil.getInstance(mContext).getToken(time);
        webview.loadUrl(url + "?id=" + id + "&token=" + token + "&millisecond=" + time);
    }

    @Override
    protected void initEvent() {
        // The listener is on the whole TitleBar, so a tap anywhere on it closes the activity.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionDetailsActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView's history. Only when there is none left does the key fall
        // through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Child views are removed before destroy, and the WebView must not be used after that.
        webview.removeAllViews();
        webview.destroy();
    }
}
