/*
 * Lists the user's picture orders as a two-column grid with pull-to-refresh and paging.
 * onCreateView binds the views, builds the adapter around pictureList and loads page 1; refresh
 * resets pageNo to 1 and load-more increments it before calling getData. The single listener
 * finishes both refresh animations, replaces or appends pictureList depending on pageNo, and
 * enables load-more while the server reports more pages than the current one. A failed request
 * rolls pageNo back so the same page is asked for again.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.adapter.PictureListAdapter;
import com.um.umei.base.GridSpacingItemDecoration;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.PictureBean;
import com.um.umei.bean.PictureListBean;
import com.um.umei.nohttp.CallServer;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.DensityUtil;
import com.um.umei.utils.OnItemClickListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyPicOrdersFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PictureListAdapter pictureAdapter;
    /**
     * Backing list owned by the fragment and shared with the adapter, so it is mutated in place
     * and never reassigned.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    /**
     * One-based page index; every request sends it, and the listener reads it to decide between
     * replacing and appending.
     */
    private int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_works, container, false);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        recyclerView = view.findViewById(R.id.rv_works);
        initData();
        initEvent();
        return view;
    }

    /**
     * The adapter must exist before initEvent attaches its item click listener, so this runs first
     * in onCreateView.
     */
    private void initData() {
        pictureAdapter = new PictureListAdapter(getContext(), pictureList);
        recyclerView.setAdapter(pictureAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 2,
                DensityUtil.dip2px(getContext(), 10), false));
        // The first load is the only one that shows the loading indicator; refresh and load-more
        // rely on the layout's own animations.
        getData(true);

    }

    private void initEvent() {

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The position indexes pictureList directly, which stays valid because the adapter renders
        // that same list.
        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PictureDetailActivity.class);
                intent.putExtra("pId", pictureList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Advances the page before requesting it; onFailed undoes this step if the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getData(false);
    }

    private void getData(boolean isShowLoading) {
        // One timestamp is used both to derive the token and as the millisecond parameter, so the
        // pair sent matches.
        String millisecond = String.valueOf(System.currentTimeMillis());
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/orders", RequestMethod.POST);
        request.add("pageSize", "10");
        request.add("pageNo", pageNo + "");
        request.add("type", 0);
        request.add("token", SharedPreferencesUtil.getInstance(getContext()).getToken(millisecond));
        request.add("millisecond", millisecond);
        CallServer.getInstance().request(getActivity(), 1, request, listener, true, isShowLoading);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                PictureListBean pictureListBean = JSONObject.parseObject(baseBean.getResult(), PictureListBean.class);
                if (pageNo == 1) {
                    pictureList.clear();
                }
                pictureList.addAll(pictureListBean.getResultList());
                pictureAdapter.notifyDataSetChanged();
                // Load-more stays enabled only while getRows() exceeds the current page: with 3
                // pages, after page 3 loads, 3 > 3 is false and paging stops.
                smartRefreshLayout.setEnableLoadMore(pictureListBean.getRows() > pageNo);
            } else {
                ToastUtils.showShort(getActivity(), baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Passing false marks both gestures as unsuccessful.
            smartRefreshLayout.finishLoadMore(false);
            smartRefreshLayout.finishRefresh(false);
            // Page 1 is never decremented, so a failed refresh keeps pageNo at 1; a failed load of
            // page 4 drops it back to 3, and the next load-more retries page 4.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };

}
