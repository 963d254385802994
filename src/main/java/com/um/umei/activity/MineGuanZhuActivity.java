/*
 * Shows the signed-in user's follow list as a paged, pull-to-refresh list of people, each with a
 * name, a sign name and a round avatar. initView builds an adapter over the shared mList, and
 * initData asks for page 1. SmartRefreshLayout gestures then drive onRefresh, which resets to page
 * 1, and onLoadMore, which asks for the next page. All requests go through getData to one
 * listener, which appends each returned page to mList, so mList backs both the adapter and the
 * item-click handler. Tapping a row opens AuthorIntroductionActivity with that row's id.
 */
package com.um.umei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.DividerList;
import com.um.umei.base.ViewHolder;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.GuanZhuBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.widget.TitleBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MineGuanZhuActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_guanzhulist)
    RecyclerView rvGuanzhulist;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initView. initEvent registers its click listener, so initView has to run first or
     * mAdapter is still null there.
     */
    private CommonAdapter<GuanZhuBean.ResultListBean> mAdapter;

    /**
     * One-based number of the page last requested. onLoadMore raises it before requesting, and
     * onFailed lowers it again so a failed page is asked for once more next time.
     */
    private int pageNo = 1;
    /**
     * Handed to the adapter by reference, so adding to or clearing this list, followed by
     * notifyDataSetChanged, is how the rows on screen change.
     */
    private List<GuanZhuBean.ResultListBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_guanzhu);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mAdapter = new CommonAdapter<GuanZhuBean.ResultListBean>(mContext, R.layout.item_my_guanzhu, mList) {

            @Override
            public void convert(ViewHolder holder, GuanZhuBean.ResultListBean bean, int position) {

                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_label, bean.getSignName());

                // The placeholder shows until the avatar loads, and circleCrop makes it round.
                GlideUtils_v2.getInstance().glideLoad((BaseActivity) mContext, bean.getPhoto(), holder.getView(R.id.iv_header), new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());
            }
        };
        rvGuanzhulist.setAdapter(mAdapter);
        rvGuanzhulist.setLayoutManager(new LinearLayoutManager(mContext));
        rvGuanzhulist.addItemDecoration(new DividerList(mContext, 10));
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void initEvent() {
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, AuthorIntroductionActivity.class);
                // The position indexes mList directly; this matches the adapter's positions
                // because the adapter was built over this same list.
                intent.putExtra("authorId", mList.get(position).getId());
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
        // Clearing before the request makes page 1 replace the old rows rather than be appended
        // after them. Notifying now stops the adapter from showing items that are gone from mList.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData(false);
    }

    private void getData(boolean isLoading) {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//usercenter/myFollow", RequestMethod.POST);
        // Page size is fixed at 10 rows per request.
        request.add("pageSize", "10");
        request.add("pageNo", pageNo);
        doRequestWithToken(1, request, listener, true, isLoading);
    }


    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both finish calls run on every success, so whichever gesture started the request
            // stops its spinner.
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                GuanZhuBean bean = JSONObject.parseObject(baseBean.getResult(), GuanZhuBean.class);
                mList.addAll(bean.getResultList());
                mAdapter.notifyDataSetChanged();
                // Load-more stays enabled only while getRows() is greater than the current page.
                // For example, getRows() 3 with pageNo 2 keeps it on, and after page 3 it turns
                // off.
                smartRefresh.setEnableLoadMore(bean.getRows() > pageNo);
            } else {
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefresh.finishLoadMore(false);
            smartRefresh.finishRefresh(false);
            // Undoes the increment from onLoadMore so the same page is requested again. A failure
            // on page 1 leaves pageNo at 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };
}
