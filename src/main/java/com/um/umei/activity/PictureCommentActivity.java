/*
 * Shows a paged list of comments for a picture or a video and lets the user toggle a dz mark on
 * each comment. getData posts one page request for each non-empty id among pId and vId, and the
 * shared listener appends the results to mList, which the adapter displays. Pull-to-refresh resets
 * pageNo and clears the list, and load-more advances it. Like and unlike requests store the tapped
 * row in pos so that the listener can patch that row when the reply arrives. The request code in
 * the listener's what argument picks the branch: 1 for list pages, 2 for dz save, 3 for dz delete.
 */
package com.um.umei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.um.umei.R;
import com.um.umei.adapter.CommentListAdapter;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.RecyclerViewDivider;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.CommentBean;
import com.um.umei.bean.CommentListBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.SharedPreferencesUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh, load-more and adapter-click listener, so initEvent must register this
 * activity on smartRefresh and on mAdapter before any of those callbacks can fire.
 */
public class PictureCommentActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener,CommentListAdapter.OnZanClickListner {


    @BindView(R.id.rv_commentlist)
    RecyclerView rvCommentlist;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The adapter receives this same list instance, so every clear or addAll here must be followed
     * by notifyDataSetChanged for the rows to update.
     */
    private List<CommentBean> mList;
    private CommentListAdapter mAdapter;

    /**
     * The 1-based page sent with each list request: onLoadMore raises it, onRefresh and a
     * completed login reset it to 1, and a failed list request past page 1 lowers it again.
     */
    private int pageNo=1;
    /**
     * Filled from the intent extras. TextUtils.isEmpty treats a missing (null) extra as empty, so
     * getData skips that id.
     */
    private String pId="";
    private String vId="";
    private String token="";

    /**
     * Index of the row whose dz request is in flight. The listener reads it only when the reply
     * arrives, so a later tap overwrites the target row of an earlier pending reply.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
       // An empty token means no login, and doZanComment uses that to send the user to
       // LoginActivity instead of posting.
       token= SharedPreferencesUtil.getInstance(mContext).getSP("token");
        pId=getIntent().getStringExtra("pId");
        vId=getIntent().getStringExtra("vId");
        mList = new ArrayList<>();
        mAdapter = new CommentListAdapter(mContext, R.layout.item_comment, mList);
        rvCommentlist.setAdapter(mAdapter);
        rvCommentlist.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommentlist.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(mContext, R.color.divider_color)));
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initEvent() {
        //刷新加载相关
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        mAdapter.setOnZanClickListner(this);
    }

    @Override
    public void doZanComment(int pos, String commentId) {
        if(TextUtils.isEmpty(token)){
            showToast("请先登录");
            // Only the result code is checked in onActivityResult. A login screen that returns
            // 1004 causes a token reload and a full list reload.
            startActivityForResult(LoginActivity.class, null, 1003);
            return;
        }
        this.pos=pos;
        FastJsonRequest zanrequest = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/private/comment_dz_save",RequestMethod.POST);
        zanrequest.add("id", commentId);
        zanrequest.add("type", 0);
        // what=2 routes a status-200 reply to the branch that sets isDz to "1" and raises dzCount
        // by one.
        doRequestWithToken(2,zanrequest,listener,false,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list is cleared and reloaded from page 1 so that rows fetched before login are
        // requested again with the new token.
        if(resultCode==1004){
            // reload the token and the list after a successful login
            token= SharedPreferencesUtil.getInstance(mContext).getSP("token");
            this.pageNo = 1;
            this.mList.clear();
            mAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Override
    public void cancelZanComment(int pos, String commentId) {
        this.pos=pos;
        FastJsonRequest zanrequest = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/private/comment_dz_del",RequestMethod.POST);
        zanrequest.add("id", commentId);
        zanrequest.add("type", 0);
        // what=3 routes a status-200 reply to the branch that sets isDz to "0" and lowers dzCount
        // by one.
        doRequestWithToken(3,zanrequest,listener,false,true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request. If the request fails, onFailed steps it back so
        // the same page is asked for again.
        this.pageNo=this.pageNo+1;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared before the request, so the reply for page 1 replaces the old rows
        // instead of being appended to them.
        this.pageNo = 1;
        this.mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }


    /**
     * Either id may be passed as null or empty. Only the non-empty ones lead to a request in
     * getData.
     */
    public static void actionStart(Context mContext,String ppId,String vvId){
        Intent intent=new Intent(mContext,PictureCommentActivity.class);
        intent.putExtra("pId",ppId);
        intent.putExtra("vId",vvId);
        mContext.startActivity(intent);
    }

    /**
     * When both ids are set, two requests go out with the same what=1, and both pages are appended
     * to one list in whatever order the replies arrive.
     */
    private void getData(){
        if(!TextUtils.isEmpty(pId)){
            FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/common/picture/comment",RequestMethod.POST);
            request.add("pId", pId);
            request.add("pageNo", pageNo+"");
            request.add("pageSize", 10+"");
            doRequestWithToken(1,request,listener,true,true);
        }

        if(!TextUtils.isEmpty(vId)){
            FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/common/video/comment",RequestMethod.POST);
            request.add("vId", vId);
            request.add("pageNo", pageNo+"");
            request.add("pageSize", 10+"");
            doRequestWithToken(1,request,listener,true,true);
        }
    }

    /**
     * Handles replies for all three request kinds. The refresh and load-more indicators are
     * stopped first on both paths, whichever action started the request.
     */
    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            BaseBean base = response.get().toJavaObject(BaseBean.class);
            // Status 200 is the only success case. Any other status shows the server's message and
            // leaves the list unchanged.
            if(base.getStatus()== 200){
                if (what==1){
                    CommentListBean commentList = JSONObject.parseObject(base.getResult(),CommentListBean.class);
                    mList.addAll(commentList.getCommentList());
                    mAdapter.notifyDataSetChanged();

                    // getRows is parsed as an int and compared with the current page. With rows
                    // "3", load-more stays on at page 2 and turns off at page 3. A non-numeric
                    // value throws NumberFormatException.
                    smartRefresh.setEnableLoadMore(Integer.parseInt(commentList.getRows()) > pageNo);
                }

                if(what==2){
                    // dzCount is stored as a string. A value of "5" becomes "6" here, and the
                    // unlike branch below turns "6" back into "5".
                    int zanCount=Integer.parseInt(mList.get(pos).getDzCount())+1;
                    mList.get(pos).setIsDz("1");
                    mList.get(pos).setDzCount(""+zanCount);
                    mAdapter.notifyDataSetChanged();
                }

                if(what==3){
                    int zanCount=Integer.parseInt(mList.get(pos).getDzCount())-1;
                    mList.get(pos).setIsDz("0");
                    mList.get(pos).setDzCount(""+zanCount);
                    mAdapter.notifyDataSetChanged();
                }
            }else{
                showToast(base.getMsg());
            }

        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            smartRefresh.finishRefresh(false);
            smartRefresh.finishLoadMore(false);
            // Only list pages past the first are rolled back. For example, if going from page 2 to
            // page 3 fails, pageNo returns to 2 and the next load-more asks for page 3 again.
            if (what == 1 && pageNo > 1) {
                pageNo--;
            }
        }
    };
}
