/*
 * Lists the user's collected pictures in a two-column paged grid and lets each item be removed
 * from the collection after a confirmation dialog. Page loads and deletions share one listener and
 * are told apart by request code: 1 for a page, 2 for a delete. A page reply clears or extends
 * pictureList and toggles load-more. A successful delete reloads from page one and posts
 * "delcollect" on the default EventBus. The fragment stays subscribed to EventBus from
 * onCreateView until onDestroy, and a "refreshList" event empties the grid and reloads page one.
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
import com.um.umei.activity.PictureDetailActivity;
import com.um.umei.adapter.PictureListAdapter;
import com.um.umei.base.GridSpacingItemDecoration;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.PictureBean;
import com.um.umei.bean.PictureListBean;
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

/**
 * 图片收藏列表
 */
public class CollectPicContentFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, PictureListAdapter.OnDeleteListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private PictureListAdapter pictureAdapter;
    /**
     * Handed to the adapter and only changed in place, so notifyDataSetChanged is enough to redraw
     * it.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    /**
     * 1-based page for the next list request; delete requests never change it.
     */
    private int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_works, container, false);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        recyclerView = view.findViewById(R.id.rv_works);

        // Guarded because onCreateView can run again while the fragment is still registered;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData creates the adapter that initEvent attaches listeners to, so this order must
        // stay.
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        pictureAdapter = new PictureListAdapter(getContext(), pictureList, true);
        recyclerView.setAdapter(pictureAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 2, DensityUtil.dip2px(getContext(), 10), false));

        getData();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // The adapter reports a delete with the item id, and the fragment asks for confirmation
        // before sending anything.
        pictureAdapter.setDeleteListener(this);
        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PictureDetailActivity.class);
                // Opens PictureDetailActivity with the same "pId" extra the author picture grid
                // uses.
                intent.putExtra("pId", pictureList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If this page request fails, onFailed rolls pageNo back.
        pageNo = pageNo+1;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Existing items stay visible until the page-one reply clears them.
        pageNo = 1;
        getData();
    }

    @Override
    public void delete(final String id) {
        // Nothing is removed unless the user confirms; the cancel button gets no listener.
        WarmTipDialog dialog = new WarmTipDialog(getActivity());
        dialog.setTitle("确认取消收藏么？");
        dialog.setOnCancelClickListener("再想想", null);
        dialog.setOnConfirmClickListener("确定", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                // id is declared final so this callback can capture it.
                deleteCollect(id);
            }
        });
        dialog.show();
    }

    private void getData() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//sc/index", RequestMethod.POST);
        request.add("pageSize", "10");
        request.add("pageNo", pageNo+"");
        // type 0 is sent both here and in deleteCollect.
        request.add("type", 0);
        request.add("token", SharedPreferencesUtil.getInstance(getContext()).getToken(timestamp));
        request.add("millisecond", timestamp);
        // Request code 1 sends the reply to the page branch of the listener.
        CallServer.getInstance().request(getActivity(), 1, request, listener, true, false);
    }

    private void deleteCollect(String id) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Deletion uses its own endpoint and sends no paging fields.
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/sc_del", RequestMethod.POST);
        request.add("id", id);
        request.add("type", 0);
        request.add("token", SharedPreferencesUtil.getInstance(getContext()).getToken(timestamp));
        request.add("millisecond", timestamp);
        // Request code 2 sends the reply to the delete branch of the listener; the two flags are
        // the reverse of those in getData.
        CallServer.getInstance().request(getActivity(), 2, request, listener, false, true);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both indicators are finished on every reply, delete replies included.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();

            BaseBean bean  = response.get().toJavaObject(BaseBean.class);
            if (bean.getStatus()==200){
                if (what==1) {
                    // Page one replaces the list and later pages append; load-more stays on while
                    // getRows() exceeds pageNo, e.g. getRows() 2 disables it after page 2.
                    PictureListBean pictureListBean = JSONObject.parseObject(bean.getResult(), PictureListBean.class);
                    if (pageNo==1) {
                        pictureList.clear();
                    }
                    pictureList.addAll(pictureListBean.getResultList());
                    pictureAdapter.notifyDataSetChanged();
                    smartRefreshLayout.setEnableLoadMore(pictureListBean.getRows() > pageNo);
                }
                if (what==2){
                    // Reloads from page one so the removed item drops out, then posts "delcollect"
                    // for other EventBus subscribers.
                    onRefresh(smartRefreshLayout);
                    EventBus.getDefault().post("delcollect");
                }

            }else if (bean.getStatus()==209){
                // Status 209 only redraws the current list; any other non-200 status is ignored
                // with no message.
                pictureAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            // Only page loads move pageNo, so only a failed page load beyond page one steps it
            // back; a failed delete leaves it alone.
            if (what == 1 && pageNo > 1) {
                pageNo--;
            }
        }
    };


    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Unlike onRefresh, this clears the grid at once and shows it empty until page one
        // arrives; any other event string is ignored.
        if (TextUtils.equals("refreshList", event)) {
            pageNo = 1;
            pictureList.clear();
            pictureAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, which pairs with the guarded register in
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
