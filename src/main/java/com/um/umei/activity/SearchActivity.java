/*
 * Search entry screen where the user either types a query or taps a hot label; both open
 * SearchResultActivity with the text in the "searchContent" extra. initData sends a POST request
 * for the hot labels. When the reply has status 200, the shared listener fills a flow layout with
 * them. Views are bound in onCreate.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.HotLabelBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.widget.TitleBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.flow_content)
    FlowLayout flowContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getHotLabels();
    }

    @Override
    protected void initEvent() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected with a toast and nothing is opened; whitespace-only text
                // is not empty for TextUtils.isEmpty, so it passes.
                String searchContent = etSearchContent.getText().toString();
                if (TextUtils.isEmpty(searchContent)) {
                    showToast("请输入内容");
                    return;
                }
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("searchContent", searchContent);
                startActivity(intent);
            }
        });
    }

    private void getHotLabels() {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/common/hotSearh", RequestMethod.POST);
        // Request code 1 comes back as what in the listener, which ignores it because this screen
        // makes only one request.
        doRequestWithToken(1, request, listener, true, true);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // The body is read as a BaseBean wrapper, and result holds the labels as a JSON array
            // string that is parsed only when status is 200; any other status leaves the flow
            // layout unchanged.
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                List<HotLabelBean> labelBeans = JSONObject.parseArray(baseBean.getResult(), HotLabelBean.class);
                // Each label uses the item_label layout, and tapping one opens the result screen
                // just as the search button does, with the label title as the query.
                FlowLayoutAdapter<HotLabelBean> adapter = new FlowLayoutAdapter<HotLabelBean>(labelBeans) {
                    @Override
                    public void bindDataToView(ViewHolder holder, int position, HotLabelBean data) {
                        holder.setText(R.id.tv_label, data.getTitle());
                    }

                    @Override
                    public void onItemClick(int position, HotLabelBean data) {
                        Intent intent = new Intent(mContext, SearchResultActivity.class);
                        intent.putExtra("searchContent", data.getTitle());
                        startActivity(intent);
                    }

                    @Override
                    public int getItemLayoutID(int position, HotLabelBean data) {
                        return R.layout.item_label;
                    }
                };
                flowContent.setAdapter(adapter);
            }
        }

        // Failures are ignored, so the label area stays empty.
        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };


}
