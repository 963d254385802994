/*
 * Loads one message by the id passed in the "msgId" intent extra and shows its title, creation
 * date and content. initData sends the request only when that extra is present. The listener
 * parses the result into MsgListBean.ResultListBean, the same type the message list uses for each
 * of its rows.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.MsgListBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.widget.TitleBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("msgId");
        // A missing or empty id returns without a request, so the three text views keep whatever
        // the layout gives them.
        if (TextUtils.isEmpty(id))
            return;
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//usercenter/message/detail", RequestMethod.POST);
        request.add("id", id);
        doRequestWithToken(1, request, listener, true, true);
    }

    @Override
    protected void initEvent() {

    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                // The result string is parsed as a single entry, not as a page of entries.
                MsgListBean.ResultListBean bean = JSONObject.parseObject(baseBean.getResult(), MsgListBean.ResultListBean.class);

                tvTitle.setText(bean.getTitle());
                tvTime.setText(bean.getCreateDate());
                tvContent.setText(bean.getContent());
            } else {
                // A status other than 200 shows only the server's message and leaves the views
                // unfilled.
                showToast(baseBean.getMsg());
            }
        }

        // A failed request is ignored: there is no toast and the views do not change.
        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

}
