/*
 * Shows video search results for one keyword in a two-column grid, fetched ten at a time from the
 * search endpoint with type 1. The keyword arrives through newInstance arguments and can later be
 * replaced by a "search" EventBus event, which restarts at page 1. getData builds every request,
 * and the shared listener either replaces videoList (page 1) or appends to it, then adjusts
 * whether load-more is allowed. A tap opens the detail screen for the video at that grid position.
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
import com.um.umei.activity.VideoDetailActivity;
import com.um.umei.adapter.VideoListAdapter;
import com.um.umei.base.GridSpacingItemDecoration;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.EventBusBean;
import com.um.umei.bean.VideoBean;
import com.um.umei.bean.VideoListBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchVideoResultFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key shared by newInstance and onCreateView for the keyword.
     */
    private static final String SEARCH_CONTENT = "search_content";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Mutated only in place (clear, addAll) and followed by notifyDataSetChanged, so the adapter
     * built from it sees the changes.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    private VideoListAdapter videoAdapter;

    /**
     * Current page, starting at 1; pull gestures and search events change it, and the reply
     * handlers read it.
     */
    private int pageNo = 1;

    private String searchStr = "";

    /**
     * True only while the visibility hint says this fragment is shown.
     */
    private boolean isShow = false;

    public static SearchVideoResultFragment newInstance(String search_content) {
        Bundle args = new Bundle();
        SearchVideoResultFragment fragment = new SearchVideoResultFragment();
        args.putString(SEARCH_CONTENT, search_content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_author_works, parent, false);

        // Prevents a second register call for the same instance when the view is rebuilt, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh);
        recyclerView = rootView.findViewById(R.id.rv_works);

        // Only valid for instances built with newInstance.
        searchStr = getArguments().getString(SEARCH_CONTENT);

        // Order matters: the adapter from initData must exist before initEvent sets its click
        // listener.
        initData();
        initEvent();
        return rootView;
    }

    private void initData() {
        videoAdapter = new VideoListAdapter(getContext(), videoList);
        recyclerView.setAdapter(videoAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 2, DensityUtil.dip2px(getContext(), 10), false));

        // First request shows results for the argument keyword; true goes to CallServer as its
        // last argument.
        getData(true);
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                // The tapped position indexes videoList directly to pick the id sent to the detail
                // screen.
                intent.putExtra("videoId", videoList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented first; onFailed reverts it, so a failed page 3 leaves pageNo at 2.
        pageNo++;
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging only; the current items remain visible until the page-1 reply replaces
        // them.
        pageNo = 1;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super stores the hint first, so reading it back gives the value just set.
        if (getUserVisibleHint()) {
            isShow = true;
        } else {
            isShow = false;
        }
    }

    private void getData(boolean isLoading) {
        // The same timestamp string is used for the token and for the millisecond field.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/common/search", RequestMethod.POST);
        request.add("key", searchStr);
        //搜索分类   0：图片 1：视频
        request.add("type", 1);
        request.add("pageSize", "10");
        request.add("pageNo", pageNo);
        request.add("token", SharedPreferencesUtil.getInstance(getContext()).getToken(currentTimeMillis));
        request.add("millisecond", currentTimeMillis);

        // Request code is always 1, and replies go to the single listener below.
        CallServer.getInstance().request(getActivity(), 1, request, listener, true, isLoading);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();

            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                // The result field is itself JSON text, parsed a second time into the list bean.
                VideoListBean bean = JSONObject.parseObject(baseBean.getResult(), VideoListBean.class);

                // Only a page-1 reply replaces the list; any later page is appended.
                if (pageNo == 1) {
                    videoList.clear();
                }
                videoList.addAll(bean.getResultList());
                videoAdapter.notifyDataSetChanged();

                // Load-more stays on only while getRows() is greater than pageNo, e.g. 2 rows at
                // page 2 turns it off.
                smartRefreshLayout.setEnableLoadMore(bean.getRows() > pageNo);//还有下一页时才能上拉加载
            } else {
                // Non-200 replies show a toast only when this fragment is visible: 209 gets the
                // no-results text, others the server message.
                if (isShow) {
                    if (baseBean.getStatus() == 209) {
                        ToastUtils.showShort(getContext(), "没有搜索到结果");
                    } else {
                        ToastUtils.showShort(getContext(), baseBean.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            // Rolls back a failed load-more but never goes below page 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // Every live result fragment receives the event; only the visible one restarts its search.
        if (bean.getTag().equals("search") && isShow) {
            //这里是多页面收到通知，但是只用当前显示的才执行操作
            searchStr = bean.getContent();
            pageNo = 1;
            // Emptied right away so stale results are not shown while page 1 loads.
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onCreateView registration.
        EventBus.getDefault().unregister(this);
    }
}
