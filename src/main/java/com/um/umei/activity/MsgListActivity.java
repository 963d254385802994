/*
 * Lists the user's messages page by page with pull-to-refresh and load-more, showing each row's
 * title, content and creation date. onRefresh restarts from page 1 with an emptied list, and
 * onLoadMore advances pageNo. Both go through getData to one listener, which appends the returned
 * page to mList. Tapping a row opens MsgDetailActivity with that message's id under "msgId", the
 * extra MsgDetailActivity reads.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.RecyclerViewDivider;
import com.um.umei.base.ViewHolder;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.MsgListBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_msglist)
    RecyclerView rvMsglist;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Built in initView and given its click listener in initEvent, so initView must run before
     * initEvent.
     */
    private CommonAdapter<MsgListBean.ResultListBean> mAdapter;

    /**
     * Page last requested, starting at 1. onFailed steps it back after a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Shared by the adapter and the click handler, so row positions index this list directly.
     */
    private List<MsgListBean.ResultListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mAdapter = new CommonAdapter<MsgListBean.ResultListBean>(mContext, R.layout.item_message, mList) {

            @Override
            public void convert(ViewHolder holder, MsgListBean.ResultListBean bean, int position) {
                holder.setText(R.id.tv_msg_title, bean.getTitle());
                holder.setText(R.id.tv_msg_content, bean.getContent());
                holder.setText(R.id.tv_msg_time, bean.getCreateDate());
            }
        };
        rvMsglist.setAdapter(mAdapter);
        rvMsglist.setLayoutManager(new LinearLayoutManager(mContext));
        rvMsglist.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(mContext, R.color.divider_color)));
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void initEvent() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, MsgDetailActivity.class);
                intent.putExtra("msgId", mList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // Emptied before page 1 is requested; otherwise the refreshed rows would be appended after
        // the stale ones.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData(false);
    }

    private void getData(boolean isLoading) {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//usercenter/message", RequestMethod.POST);
        // The page number is sent as a string, and the page size is fixed at 10 rows.
        request.add("pageNo", "" + pageNo);
        request.add("pageSize", "10");
        doRequestWithToken(1, request, listener, true, isLoading);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both spinners are stopped on success, because either gesture may have started this
            // request.
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {

                MsgListBean bean = JSONObject.parseObject(baseBean.getResult(), MsgListBean.class);
                mList.addAll(bean.getResultList());
                mAdapter.notifyDataSetChanged();
                // Load-more turns off once pageNo reaches getRows(). For example, with getRows() 5
                // it turns off after page 5 arrives.
                smartRefresh.setEnableLoadMore(bean.getRows() > pageNo);
            } else {
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefresh.finishLoadMore(false);
            smartRefresh.finishRefresh(false);
            // Rolls back the load-more increment so the failed page is retried. pageNo is never
            // lowered below 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };
}
