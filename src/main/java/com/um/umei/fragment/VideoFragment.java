/*
 * Shows a video screen made of a banner carousel, a horizontal row of category labels and a
 * two-column grid of videos, all filled from one paged POST endpoint. initView binds the views,
 * noLazy attaches adapters to three shared lists and fires the first request, and initEvent then
 * wires the clicks. getData records the category and page in the fields selectTypeId and pageNo,
 * and the shared listener uses pageNo to decide whether to rebuild everything (page 1) or only
 * append videos. The carousel is paused before every request and resumed in each callback.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.SearchActivity;
import com.um.umei.activity.VideoDetailActivity;
import com.um.umei.adapter.VideoLabelAdapter;
import com.um.umei.adapter.VideoListAdapter;
import com.um.umei.adapter.VideoLunboAdapter;
import com.um.umei.base.BaseFragment;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.GridSpacingItemDecoration;
import com.um.umei.base.SpaceItemDecoration;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.VideoAtlasListBean;
import com.um.umei.bean.VideoBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.DensityUtil;
import com.um.umei.utils.OnItemClickListener;
import com.um.umei.utils.ScalePageTransformer;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh and load-more listener interfaces so the SmartRefreshLayout can call
 * onRefresh and onLoadMore on this fragment directly.
 */
public class VideoFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private RecyclerView labelRv;
    private RecyclerView recommendRv;

    private VideoLabelAdapter labelAdapter;
    private VideoListAdapter videoListAdapter;
    private VideoLunboAdapter loopAdapter;
    private RollPagerView rollpagerview;
    private TextView labelTv;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * These three lists are handed to the adapters in noLazy; the listener clears and refills them
     * in place and then notifies the adapters, and the click handlers index into them by position.
     */
    private List<VideoAtlasListBean.TypeListBean> labelList = new ArrayList<>();
    private List<VideoBean> videoList = new ArrayList<>();
    private List<VideoAtlasListBean.BroadcastListBean> lunboList = new ArrayList<>();


    private RelativeLayout searchRl;

    /**
     * 1-based page of the video grid: set back to 1 for a fresh load, raised by load-more and
     * lowered again when a later page fails.
     */
    private int pageNo = 1;

    /**
     * Category sent as vtypeId. getData overwrites it on every call, so load-more keeps paging
     * whatever category was requested last. Empty means no vtypeId is sent.
     */
    private String selectTypeId = "";



    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);
        labelRv = view.findViewById(R.id.rv_label);
        recommendRv = view.findViewById(R.id.rv_recommend);
        searchRl=view.findViewById(R.id.searchlayout);
        labelTv = view.findViewById(R.id.tv_label);
        rollpagerview=view.findViewById(R.id.rollpagerview);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        recommendRv.setNestedScrollingEnabled(false);
        // A null hint view means the carousel shows no page indicator.
        rollpagerview.setHintView(null);

        // noLazy must run before initEvent, because initEvent registers click listeners on
        // labelAdapter and videoListAdapter, which noLazy creates.
        noLazy();
        initEvent();


        return view;

    }


    /**
     * Resets to page 1 of type "1" with the default label caption and shows the wait dialog.
     */
    @Override
    protected void initData() {
        rollpagerview.pause();
        labelTv.setText("全部");
        pageNo = 1;
        getData("1" , true);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
    /**
     * Builds the carousel, grid and label adapters on the shared lists, then requests the first
     * page.
     */
    private void noLazy(){

        loopAdapter = new VideoLunboAdapter(rollpagerview,mActivity,lunboList);
        // Each carousel page is drawn through a scaling page transformer.
        rollpagerview.getViewPager().setPageTransformer(false, new ScalePageTransformer( mActivity));
        rollpagerview.setAdapter(loopAdapter);




        videoListAdapter=new VideoListAdapter(mActivity,videoList);
        recommendRv.setAdapter(videoListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recommendRv.setLayoutManager(gridLayoutManager);
        // Two columns with 10dp gaps, converted to pixels for this device.
        recommendRv.addItemDecoration(new GridSpacingItemDecoration(mActivity,2, DensityUtil.dip2px(mActivity,10),false));


        //标签列表
        labelAdapter = new VideoLabelAdapter(mActivity, R.layout.item_imagelable, labelList);
        labelRv.setAdapter(labelAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRv.setLayoutManager(layoutManager);
        labelRv.addItemDecoration(new SpaceItemDecoration(mActivity, DensityUtil.dip2px(mActivity,10)));


        // Pauses the carousel and loads page 1 of type "1" with the wait dialog shown.
        rollpagerview.pause();
        //请求数据
        getData("1" , true);

    }


    private void initEvent() {
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // Tapping the search bar opens SearchActivity.
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(SearchActivity.class);
            }
        });




        // A label tap switches category and starts again from page 1, so the response rebuilds
        // labels, banners and videos for that category.
        labelAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rollpagerview.pause();
                selectTypeId = labelList.get(position).getId();
                labelTv.setText(labelList.get(position).getName());
                pageNo = 1;
                getData(selectTypeId , true);
            }
        });

        videoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // When the stored token is empty the user gets a toast and the login screen;
                // otherwise the tapped video's id is passed to VideoDetailActivity.
                if(SharedPreferencesUtil.getInstance(mActivity).getSP("token").equals("")){
                    ToastUtils.showShort(mActivity,"请先登录");
                    startActivity(LoginActivity.class);
                }else{
                    Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                    intent.putExtra("videoId",videoList.get(position).getId());
                    startActivity(intent);
                }
            }
        });


        // Banner taps go through the same token check but take the id from the banner's videoId.
        rollpagerview.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(SharedPreferencesUtil.getInstance(mActivity).getSP("token").equals("")){
                    ToastUtils.showShort(mActivity,"请先登录");
                    startActivity(LoginActivity.class);
                }else{
                    Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                    intent.putExtra("videoId",lunboList.get(position).getVideoId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Fetches the next page of the current category without a wait dialog. If it fails, onFailed
     * steps pageNo back: 2 goes to 3, fails, returns to 2, so the next pull asks for page 3 again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        rollpagerview.pause();
        pageNo++;
        getData(selectTypeId , false);
    }

    /**
     * Pull-to-refresh always returns to page 1 of type "1" and resets the caption, whichever label
     * was picked before.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        rollpagerview.pause();
        pageNo = 1;
        labelTv.setText("全部");
        getData("1" , false);
    }

    /**
     * 获取数据
     */
    private void getData(String selectTypeId , boolean showWaitDialog){
        // Stored so later load-more calls reuse this category.
        this.selectTypeId = selectTypeId;
        FastJsonRequest  request= new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/common/video/index", RequestMethod.POST);
        // Page size is fixed at 10, and the page number is sent as text.
        request.add("pageSize","10");
        request.add("pageNo",""+pageNo);
        // The category filter is added only when non-empty.
        if (!"".equals(selectTypeId)){
            request.add("vtypeId",""+selectTypeId);
        }
        // showWaitDialog is passed straight through: true for the first load and label taps, false
        // for pull gestures.
        doRequestWithToken(1, request , listener, false, showWaitDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * One listener serves every getData call, whatever started it.
     */
    HttpListener<JSONObject> listener=new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both indicators are finished on every success because the listener cannot tell
            // whether a refresh or a load-more started the request.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // The envelope is read as a BaseBean, and its result string is parsed into
            // VideoAtlasListBean only when the status is 200.
            BaseBean baseResultBean = response.get().toJavaObject(BaseBean.class);
            if (baseResultBean.getStatus()==200){
                VideoAtlasListBean bean = JSONObject.parseObject(baseResultBean.getResult(), VideoAtlasListBean.class);
                // Page 1 replaces labels, banners and videos; later pages skip this block and only
                // append videos.
                if (pageNo==1){
                    lunboList.clear();
                    labelList.clear();
                    videoList.clear();
                    labelList.addAll(bean.getTypeList());
                    labelAdapter.notifyDataSetChanged();
                    //轮播图
                    lunboList.addAll(bean.getBroadcastList());
                    loopAdapter.updateList(lunboList);
                }
                videoList.addAll(bean.getVideoList());
                videoListAdapter.notifyDataSetChanged();
                rollpagerview.resume();
                // Load-more stays on while rows exceeds the current page: with rows 3, page 2
                // keeps it on and page 3 turns it off.
                smartRefreshLayout.setEnableLoadMore(bean.getRows() > pageNo);
            }else {

                // On any status other than 200 the lists stay unchanged and the server's msg is
                // shown.
                rollpagerview.resume();
                ToastUtils.showShort(mActivity, baseResultBean.getMsg());

            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            rollpagerview.resume();
            // Passing false ends both indicators in their failed state.
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            // Page 1 is never decremented, so pageNo never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };


}
