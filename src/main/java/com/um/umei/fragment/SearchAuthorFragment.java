/*
 * Lists authors that match a search term, ten per page, in a vertical list with refresh and
 * load-more; tapping one opens that author's introduction. The term arrives through the arguments
 * set by newInstance and can later be replaced by an EventBus event tagged "search" while this
 * fragment is the visible one. Every fetch goes through getData with the current searchStr and
 * pageNo. One listener fills mList, replacing it on page 1 and appending on later pages. isShow is
 * kept current by setUserVisibleHint and gates both event handling and error messages, so a
 * fragment not shown to the user stays silent.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.activity.AuthorIntroductionActivity;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.DividerList;
import com.um.umei.base.ViewHolder;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.EventBusBean;
import com.um.umei.bean.GuanZhuBean;
import com.um.umei.nohttp.CallServer;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAuthorFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key written by newInstance and read in onCreateView.
     */
    private static final String SEARCH_CONTENT = "search_content";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private CommonAdapter<GuanZhuBean.ResultListBean> mAdapter;
    private int pageNo = 1;
    private List<GuanZhuBean.ResultListBean> mList = new ArrayList<>();
    private String searchStr = "";
    /**
     * True while the fragment reports itself visible to the user; read by onEvent and by the
     * listener's error branch.
     */
    private boolean isShow =false;

    /**
     * The term goes into the argument bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static SearchAuthorFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        SearchAuthorFragment fragment = new SearchAuthorFragment();
        bundle.putString(SEARCH_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_works, container, false);
        // Registration is guarded because onCreateView can run again for the same instance while
        // it is still registered; it is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        recyclerView = view.findViewById(R.id.rv_works);
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this call throws.
        searchStr = getArguments().getString(SEARCH_CONTENT);
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        mAdapter = new CommonAdapter<GuanZhuBean.ResultListBean>(getContext(), R.layout.item_my_guanzhu, mList) {
            @Override
            public void convert(ViewHolder holder, GuanZhuBean.ResultListBean resultListBean, int position) {
                holder.setText(R.id.tv_name, resultListBean.getName());
                holder.setText(R.id.tv_label, resultListBean.getSignName());
                // mContext is cast to BaseActivity, so the adapter's context must be a
                // BaseActivity. The photo is cropped to a circle, with the default header image as
                // placeholder.
                GlideUtils_v2.getInstance().glideLoad((BaseActivity) mContext, resultListBean.getPhoto(), holder.getView(R.id.iv_header),
                        new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerList(getContext(), 10));
        getData(true);
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), AuthorIntroductionActivity.class);
                // The tapped position indexes mList, which the adapter also shows.
                intent.putExtra("authorId", mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageNo = pageNo + 1;
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isShow mirrors the hint exactly, true when visible and false otherwise.
        if (getUserVisibleHint()) {
            isShow = true;
        }else {
            isShow = false;
        }
    }

    private void getData(boolean isLoading) {
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/common/search", RequestMethod.POST);
        request.add("key", searchStr);
        request.add("type", 2);
        request.add("pageSize", "10");
        // pageNo is added here as a number rather than as a string.
        request.add("pageNo", pageNo);
        request.add("token", SharedPreferencesUtil.getInstance(getContext()).getToken(currentTimeMillis));
        request.add("millisecond", currentTimeMillis);
        // The loading flag is passed through from the caller; request id 1 comes back to the
        // listener as what.
        CallServer.getInstance().request(getActivity(), 1, request, listener, true, isLoading);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            BaseBean baseObject = response.get().toJavaObject(BaseBean.class);
            if (baseObject.getStatus()== 200){
                GuanZhuBean guanZhuBean = JSONObject.parseObject(baseObject.getResult(), GuanZhuBean.class);
                // Page 1 means the first load, a refresh or a new search term, so earlier results
                // are dropped.
                if (pageNo == 1) {
                    mList.clear();
                }
                mList.addAll(guanZhuBean.getResultList());
                mAdapter.notifyDataSetChanged();
                // Load-more stays on while rows exceed the current page: with rows 4, page 3
                // leaves it on and page 4 turns it off.
                smartRefreshLayout.setEnableLoadMore(guanZhuBean.getRows() > pageNo);
            }else {
                // Errors are shown only while this fragment is visible. Status 209 gets a fixed
                // no-results message, and any other status shows the server's own message.
                if (isShow) {
                    if (baseObject.getStatus() == 209) {
                        ToastUtils.showShort(getContext(), "没有搜索到结果");
                    }else {
                        ToastUtils.showShort(getContext(),baseObject.getMsg());
                    }
                }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // Only the visible instance reacts, so other subscribed instances keep their results. The
        // event's tag must be non-null.
        if (bean.getTag().equals("search")&&isShow) {
            searchStr = bean.getContent();
            pageNo = 1;
            // Old results are cleared and the adapter notified before the request, so they
            // disappear even if the new search fails.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the event bus no longer delivers to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
