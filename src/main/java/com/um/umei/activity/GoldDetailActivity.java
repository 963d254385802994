/*
 * Lists the user's gold-coin history in a RecyclerView with pull-to-refresh and load-more paging.
 * Refresh resets to page one and clears the list, load-more moves to the next page, and both call
 * getData with the current pageNo. The shared listener appends each page's records, enables
 * load-more only while getRows() exceeds pageNo, and rolls pageNo back on a failed load-more. The
 * adapter and list come from initView, so they must exist before any response arrives.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.um.umei.bean.GoldCoinRecordBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GoldDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_coin_detail)
    RecyclerView rvCoinDetail;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private List<GoldCoinRecordBean.ResultListBean> mList;
    private CommonAdapter<GoldCoinRecordBean.ResultListBean> mAdapter;
    /**
     * One-based page sent to the server. Refresh sets it to 1, load-more increments it, and a
     * failure above page 1 decrements it.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoin_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        // Each row shows the record's title, creation date and price, binding the adapter to mList
        // so notifyDataSetChanged shows the appended data.
        mAdapter = new CommonAdapter<GoldCoinRecordBean.ResultListBean>(mContext, R.layout.item_gold_coin_detail, mList) {
            @Override
            public void convert(ViewHolder holder, GoldCoinRecordBean.ResultListBean resultListBean, int position) {
                holder.setText(R.id.tv_type,resultListBean.getTitle());
                holder.setText(R.id.tv_time,resultListBean.getCreateDate());
                holder.setText(R.id.tv_money,resultListBean.getPrice());
            }
        };
        rvCoinDetail.setAdapter(mAdapter);
        rvCoinDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoinDetail.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(mContext, R.color.divider_color)));
    }

    @Override
    protected void initData() {

        getData();

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so getData asks for the next page.
        pageNo++;
        getData();
        // The footer closes after a 2000 ms delay whether or not the response has arrived by then.
        smartRefresh.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and the view refreshed before the request, so page one replaces old
        // rows rather than adding to them.
        pageNo = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
        smartRefresh.finishRefresh(2000);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            JSONObject jsonObject = response.get();
            BaseBean baseBean = jsonObject.toJavaObject(BaseBean.class);
            if (baseBean.getStatus()==200){
                GoldCoinRecordBean goldCoinRecordBean = JSONObject.parseObject(baseBean.getResult(), GoldCoinRecordBean.class);
                // Records are appended, not replaced, which is what lets load-more grow the list
                // page by page.
                mList.addAll(goldCoinRecordBean.getResultList());
                mAdapter.notifyDataSetChanged();
                // For example, with getRows() at 3, load-more stays on after pages 1 and 2 and
                // turns off once pageNo reaches 3.
                smartRefresh.setEnableLoadMore(goldCoinRecordBean.getRows() > pageNo);
            }


        }
        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Undoing the increment lets the next load-more ask for the same page again; page 1 is
            // never decremented to 0.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };


    @Override
    protected void initEvent() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
    }

    private void getData() {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/private/usercenter/goldHistory", RequestMethod.POST);
        request.add("pageSize", "10");
        // pageSize is fixed at ten records per page, and pageNo is read here at call time, so
        // callers must set it before calling.
        request.add("pageNo", pageNo);
        doRequestWithToken(1, request, listener, true, true);
    }

}
