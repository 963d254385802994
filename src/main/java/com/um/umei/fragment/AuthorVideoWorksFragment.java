/*
 * Shows one author's video works in a two-column grid with pull-to-refresh and paged load-more.
 * The author id travels from newInstance through the arguments bundle into onCreateView.
 * onCreateView builds the grid, attaches listeners and fetches page one. Each fetch posts pageNo
 * for that author, and the shared listener merges the reply into videoList and enables or disables
 * further loading. Tapping an item starts the video detail screen with that video's id.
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

/**
 * 作者页 视频作品
 * */
public class AuthorVideoWorksFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private VideoListAdapter videoAdapter;
    /**
     * Handed to the adapter once and only changed in place, so notifyDataSetChanged redraws
     * whatever the replies put here.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    /**
     * 1-based page for the next request; onRefresh sets it to 1, onLoadMore adds one, and onFailed
     * undoes a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Read from the "authorId" argument and sent as the id field with every page request.
     */
    private String authorId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_works, container, false);

        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        recyclerView = view.findViewById(R.id.rv_works);
        // Uses the same key that newInstance stores the author id under.
        authorId = getArguments().getString("authorId");

        // The order matters: viewEvent sets the click listener on videoAdapter, which only exists
        // after initData.
        initData();
        viewEvent();
        return view;
    }

    private void initData() {
        videoAdapter = new VideoListAdapter(getContext(), videoList);
        recyclerView.setAdapter(videoAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Two grid columns with a 10dp gap converted to pixels for this device.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 2, DensityUtil.dip2px(getContext(), 10), false));

        // The first page is fetched immediately, so the grid fills without a pull gesture.
        getData();
    }

    private void viewEvent() {

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                // The tapped position is looked up in videoList, the same list the adapter was
                // given, and its id goes out under the "videoId" extra.
                intent.putExtra("videoId", videoList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public static AuthorVideoWorksFragment newInstance(String authorId) {
        Bundle bundle = new Bundle();
        AuthorVideoWorksFragment fragment = new AuthorVideoWorksFragment();
        bundle.putString("authorId", authorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onFailed decrements it again if the request fails.
        pageNo = pageNo+1;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The current items are not cleared here; the page-one reply replaces them.
        pageNo = 1;
        getData();
    }

    private void getData() {
        // One timestamp is used both to build the token and as the millisecond field, so the two
        // match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//usercenter/myFollow/auther", RequestMethod.POST);
        request.add("id", authorId);
        request.add("pageSize", "10");
        request.add("pageNo", pageNo+"");
        // type 1 here, where the picture works fragment sends 0 to the same endpoint.
        request.add("type", 1);
        request.add("token", SharedPreferencesUtil.getInstance(getContext()).getToken(timestamp));
        request.add("millisecond", timestamp);
        CallServer.getInstance().request(getActivity(), 1, request, listener, true, false);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both refresh and load-more indicators are closed on every reply, whichever gesture
            // started the request.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            BaseBean bean  = response.get().toJavaObject(BaseBean.class);
            if (bean.getStatus()==200) {
                VideoListBean videoListBean = JSONObject.parseObject(bean.getResult(), VideoListBean.class);
                // On page one the list is replaced; on later pages the new videos are appended
                // after the existing ones.
                if (pageNo==1) {
                    videoList.clear();
                }
                videoList.addAll(videoListBean.getResultList());
                videoAdapter.notifyDataSetChanged();
                // Further loading is allowed only while getRows() is greater than pageNo; e.g.
                // getRows() 2 keeps it on after page 1 and disables it after page 2.
                smartRefreshLayout.setEnableLoadMore(videoListBean.getRows() > pageNo);
            }else{
                // A status other than 200 only shows the server's message; the list and pageNo are
                // left unchanged.
                ToastUtils.showShort(getActivity(), bean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishLoadMore(false);
            smartRefreshLayout.finishRefresh(false);
            // Reverts a failed load-more, e.g. page 2 failing sets pageNo back to 1; at page 1
            // nothing changes.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };
}
