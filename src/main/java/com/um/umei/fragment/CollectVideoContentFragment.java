/*
 * Shows the user's collected videos in a two-column grid with pull-to-refresh, paged load-more,
 * opening an item, and removing an item from the collection. onCreateView binds the views and
 * registers with EventBus, then initData builds the adapter and requests the first page. Refresh
 * resets pageNo to 1 and load-more increments it, and both go through getData. Every response
 * arrives in the single listener, which uses the what code to tell page loads (1) from deletions
 * (2). A successful deletion reloads from page 1 and posts "delcollect", and an incoming
 * "refreshList" event clears the grid and reloads it.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.um.umei.dialog.WarmTipDialog;
import com.um.umei.nohttp.CallServer;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.DensityUtil;
import com.um.umei.utils.OnItemClickListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectVideoContentFragment extends Fragment implements OnRefreshListener,OnLoadMoreListener,VideoListAdapter.OnDeleteListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter receives this same list instance, so the list is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<VideoBean> videoList=new ArrayList<>();//视频列表数据
    private VideoListAdapter videoAdapter;
    /**
     * 1-based index of the last requested page. onFailed rolls it back when a load-more fails, so
     * the next attempt asks for the same page again.
     */
    private int pageNo=1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_author_works, container, false);
        smartRefreshLayout=v.findViewById(R.id.smart_refresh);
        recyclerView=v.findViewById(R.id.rv_works);
        // The guard matters because onCreateView can run again on the same instance when the view
        // is recreated, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
        return v;
    }
    private void initData() {
        // The adapter must exist before initEvent runs, since initEvent attaches the delete and
        // click listeners to it.
        videoAdapter=new VideoListAdapter(getContext(),videoList,true);
        recyclerView.setAdapter(videoAdapter);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The span count of 2 matches the grid layout manager, and the 10dp gap is converted to
        // pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(),2,DensityUtil.dip2px(getContext(),10),false));
        getData();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        videoAdapter.setDeleteListener(this);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(), VideoDetailActivity.class);
                // The position indexes videoList directly; this is valid because the adapter
                // renders this same list.
                intent.putExtra("videoId",videoList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request so that getData sends the next page.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo=1;
        getData();
    }

    /**
     * The adapter calls this through OnDeleteListener. The removal request goes out only on
     * confirm, and the cancel button has a null listener, so it just closes the dialog.
     */
    public void delete(final String id) {
        WarmTipDialog warmTipDialog=new WarmTipDialog(getActivity());
        warmTipDialog.setTitle("确认取消收藏么？");
        warmTipDialog.setOnCancelClickListener("再想想",null);
        warmTipDialog.setOnConfirmClickListener("确定", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                deleteCollect(id);
            }
        });
        warmTipDialog.show();
    }
    /**
     * 获取视频列表
     */
    private void getData() {
        // The token is built from this timestamp and the same timestamp is sent next to it, so
        // both must come from this one value.
        String millisecond=String.valueOf(System.currentTimeMillis());
        FastJsonRequest request=new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//sc/index", RequestMethod.POST);
        request.add("pageSize","10");
        request.add("pageNo",""+pageNo);
        request.add("type",1);
        request.add("token",SharedPreferencesUtil.getInstance(getContext()).getToken(millisecond));
        request.add("millisecond",millisecond);
        // what=1 routes the reply to the list branch of the listener.
        CallServer.getInstance().request(getActivity(),1,request,listener,true,false);
    }

    /**
     * 取消收藏
     */

    private void deleteCollect(final String id){
        String millisecond=String.valueOf(System.currentTimeMillis());
        FastJsonRequest request=new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/sc_del", RequestMethod.POST);
        request.add("id",id);
        request.add("type",1);
        request.add("token",SharedPreferencesUtil.getInstance(getContext()).getToken(millisecond));
        request.add("millisecond",millisecond);
        // what=2 routes the reply to the deletion branch of the listener.
        CallServer.getInstance().request(getActivity(),2,request,listener,false,false);
    }
    HttpListener<JSONObject> listener=new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both indicators are finished whatever the request was, so whichever one is showing
            // stops.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            BaseBean baseBean=response.get().toJavaObject(BaseBean.class);
            // Apart from stopping the indicators, nothing happens for any status other than 200 or
            // 209.
            if (baseBean.getStatus()==200){
                if (what==1){
                    VideoListBean data=JSONObject.parseObject(baseBean.getResult(), VideoListBean.class);
                    // Page 1 replaces the content and later pages append to it. For example, after
                    // a refresh the list is cleared and refilled with up to 10 items, while page 2
                    // adds the next items after them.
                    if (pageNo==1){
                        videoList.clear();
                    }
                    videoList.addAll(data.getResultList());
                    videoAdapter.notifyDataSetChanged();
                    // Load-more stays on only while getRows() exceeds the current page. For
                    // example, with rows 3, page 2 leaves it enabled and page 3 turns it off.
                    smartRefreshLayout.setEnableLoadMore(data.getRows() > pageNo);
                }
                if (what==2){
                    // The list is reloaded from page 1 instead of dropping the item locally, so
                    // the grid shows the server's current state.
                    onRefresh(smartRefreshLayout);
                    EventBus.getDefault().post("delcollect");
                }
            }else if (baseBean.getStatus()==209){
                videoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            // Only list loads roll back the page, and never below 1. For example, a load-more from
            // 2 to 3 that fails leaves pageNo at 2.
            if (what == 1 && pageNo > 1) {
                pageNo--;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string){
        // Unlike onRefresh, this clears the grid immediately, so old items disappear before the
        // reply arrives.
        if (TextUtils.equals("refreshList",string)){
            pageNo=1;
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
