/*
 * Shows a grid of pictures under a horizontal row of type labels, ten pictures per page with
 * refresh and load-more, using the request and navigation helpers of BaseFragment. initView
 * inflates the layout and calls noLazy, which sets up both lists and sends the first request, then
 * attaches the handlers; initData resets to page 1 and requests again. Every fetch goes through
 * getData, which records the type id in selectTypeId so load-more keeps the same filter. One
 * listener fills both lists: the label row is rebuilt only from page-1 responses, while pictures
 * are replaced on page 1 and appended on later pages. Opening a picture requires a stored token,
 * and without one the login screen opens instead.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.activity.SearchActivity;
import com.um.umei.adapter.ImageLabelAdapter;
import com.um.umei.adapter.PictureListAdapter;
import com.um.umei.base.BaseFragment;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.GridSpacingItemDecoration;
import com.um.umei.base.SpaceItemDecoration;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.PictureAtlasListBean;
import com.um.umei.bean.PictureBean;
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

public class PictureFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private RecyclerView recommendRv;
    private RecyclerView labelRv;
    private RelativeLayout searchRl;
    /**
     * Changed in place by the listener and read by the item-click handler by adapter position.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    private PictureListAdapter pictureAdapter;
    /**
     * Filled only from the typeList of page-1 responses, so the label row stays the same while
     * further pages load.
     */
    private List<PictureAtlasListBean.TypeListBean> labelList = new ArrayList<>();
    private ImageLabelAdapter labelAdapter;
    private TextView labelTv;
    /**
     * 1-based page last requested; refresh, label clicks and initData reset it to 1, load-more
     * increments it and a failure steps it back.
     */
    private int pageNo = 1;
    /**
     * Type id of the current filter. Every getData call overwrites it, and onLoadMore reuses it so
     * later pages keep the same filter.
     */
    private String selectTypeId = "";
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        recommendRv = view.findViewById(R.id.rv_recommend);
        labelRv = view.findViewById(R.id.rv_label);
        searchRl = view.findViewById(R.id.searchlayout);
        labelTv = view.findViewById(R.id.tv_label);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        recommendRv.setNestedScrollingEnabled(false);
        // noLazy must run before initEvent, because initEvent attaches click listeners to the
        // adapters that noLazy creates.
        noLazy();
        initEvent();
        return view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits the content to the system windows and sets a white status bar with dark text.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).
                statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        // Puts the label caption back to its unfiltered text and requests type "1" from page 1
        // with the loading flag set.
        labelTv.setText("全部");
        pageNo = 1;
        getData("1", true);
    }

    private void noLazy() {
        pictureAdapter = new PictureListAdapter(mActivity, pictureList);
        recommendRv.setAdapter(pictureAdapter);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recommendRv.setLayoutManager(manager);
        recommendRv.addItemDecoration(new GridSpacingItemDecoration(mActivity, 2, DensityUtil.dip2px(mActivity, 10), false));
        labelAdapter = new ImageLabelAdapter(mActivity, R.layout.item_imagelable, labelList);
        labelRv.setAdapter(labelAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        labelRv.setLayoutManager(linearLayoutManager);
        labelRv.addItemDecoration(new SpaceItemDecoration(mActivity, DensityUtil.dip2px(mActivity, 10)));
        // This request goes out as soon as the views are built, separately from the one initData
        // sends.
        getData("1", true);
    }


    private void initEvent() {
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity with a class is BaseFragment's helper.
                startActivity(SearchActivity.class);
            }
        });
        labelAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A chosen label's id becomes the filter and pageNo goes back to 1, so the
                // response replaces the pictures and rebuilds the label row.
                selectTypeId = labelList.get(position).getId();
                labelTv.setText(labelList.get(position).getName());
                pageNo = 1;
                getData(selectTypeId, true);
            }
        });

        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty stored token counts as logged out: a short message is shown and the
                // login screen opens instead of the picture detail.
                if (SharedPreferencesUtil.getInstance(mActivity).getSP("token").equals("")) {
                    ToastUtils.showShort(mActivity,"请先登录");
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(mActivity, PictureDetailActivity.class);
                    intent.putExtra("pId", pictureList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageNo = pageNo + 1;
        // Keeps the filter in selectTypeId and passes false as the loading flag, as onRefresh
        // does, unlike the label-click and initial loads.
        getData(selectTypeId, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        // Refresh drops any chosen label: the caption is reset and type "1" is fetched from page
        // 1.
        labelTv.setText("全部");
        getData("1", false);
    }

    private void getData(String id, boolean isLoading) {
        // Recording the id here lets onLoadMore request the next page with the same filter.
        selectTypeId = id;
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/common/picture/index", RequestMethod.POST);
        request.add("pageSize", "10");
        request.add("pageNo", pageNo + "");
        // An empty id sends no ptypeId field at all; the ids used in this class are "1" or a
        // label's id, which are sent as given.
        if (!"".equals(id)) {
            request.add("ptypeId", id + "");
        }
        // Request id 1 is passed to the BaseFragment helper and comes back to the listener as
        // what, which it does not inspect.
        doRequestWithToken(1, request, listener, false, isLoading);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            BaseBean baseObject = response.get().toJavaObject(BaseBean.class);
            if (baseObject.getStatus() == 200) {
                PictureAtlasListBean pictureAtlasListBean = JSONObject.parseObject(baseObject.getResult(), PictureAtlasListBean.class);
                // On page 1 both lists are replaced, so a refresh or a new filter also refreshes
                // the label row.
                if (pageNo == 1) {
                    pictureList.clear();
                    labelList.clear();
                    labelList.addAll(pictureAtlasListBean.getTypeList());
                    labelAdapter.notifyDataSetChanged();
                }
                pictureList.addAll(pictureAtlasListBean.getPictureList());
                pictureAdapter.notifyDataSetChanged();
                // Load-more stays on while rows exceed the current page: with rows 2, page 1
                // leaves it on and page 2 turns it off.
                smartRefreshLayout.setEnableLoadMore(pictureAtlasListBean.getRows() > pageNo);
            } else {
                ToastUtils.showShort(mActivity, baseObject.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            // Undoes the increment from onLoadMore so the next load-more asks for the failed page
            // again; page 1 is left unchanged.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    };
}
