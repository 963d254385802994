/*
 * Shows the user's picture labels and video labels as two four-column grids, lets the user toggle
 * them in edit mode, and posts the selection back. getLabels fetches both lists. The shared
 * listener tells its requests apart by request code, marks the user's existing labels as selected,
 * and fills the lists behind both adapters. The title bar's right button turns on isEditStatus and
 * shows the finish button; until then, taps on labels do nothing. The finish button runs
 * postLabels, which joins the selected ids and needs at least two of each kind. On a 200 reply the
 * screen closes.
 */
package com.um.umei.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.RecyclerViewDivider;
import com.um.umei.base.ViewHolder;
import com.um.umei.bean.BaseBean;
import com.um.umei.bean.LabelsBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.DensityUtil;
import com.um.umei.widget.TitleBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyLabelsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_picture_labels)
    RecyclerView rvPictureLabels;
    @BindView(R.id.rv_video_labels)
    RecyclerView rvVideoLabels;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Backing lists of the two grids. Each bean carries its own selected flag, and that flag is
     * the only record of the user's choice.
     */
    private List<LabelsBean.PictureTypeListBean> picTypeList = new ArrayList<>();
    private List<LabelsBean.VideoTypeListBean> videoTypeList = new ArrayList<>();
    /**
     * False until the title bar's right button is pressed; nothing in this class sets it back to
     * false.
     */
    private boolean isEditStatus;
    private CommonAdapter<LabelsBean.PictureTypeListBean> picAdapter;
    private CommonAdapter<LabelsBean.VideoTypeListBean> videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_labels);
        ButterKnife.bind(this);
    }

    private static final int LABEL_REQUEST_CODE = 1;
    private static final int FINISH_REQUEST_CODE = 2;

    @Override
    protected void initView() {
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        // convert redraws a cell from the bean's selected flag each time a row is bound, so a
        // recycled cell shows the state of the bean it now holds.
        picAdapter = new CommonAdapter<LabelsBean.PictureTypeListBean>(mContext, R.layout.item_label, picTypeList) {
            @Override
            public void convert(ViewHolder holder, LabelsBean.PictureTypeListBean pictureTypeListBean, int position) {
                holder.setText(R.id.tv_label, pictureTypeListBean.getName());
                if (pictureTypeListBean.isSelected()) {
                    holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.pink_round_corner_bg);
                    ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.gray_round_corner_bg);
                    ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                }
                holder.setOnItemClickListener(R.id.tv_label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside edit mode a tap on a label is ignored.
                        if (!isEditStatus)
                            return;
                        // The toggle updates the bean and this one cell directly, without
                        // notifying the adapter.
                        if (pictureTypeListBean.isSelected()) {
                            holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.gray_round_corner_bg);
                            ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                            pictureTypeListBean.setSelected(false);
                        } else {
                            holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.pink_round_corner_bg);
                            ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            pictureTypeListBean.setSelected(true);
                        }
                    }
                });
            }
        };
        rvPictureLabels.setAdapter(picAdapter);
        // Four labels per row, with a white divider of 10 dp, converted to pixels.
        rvPictureLabels.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPictureLabels.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10), Color.WHITE));

        // Uses the same display and toggle logic as the picture adapter, over the video list.
        videoAdapter = new CommonAdapter<LabelsBean.VideoTypeListBean>(mContext, R.layout.item_label, videoTypeList) {
            @Override
            public void convert(ViewHolder holder, LabelsBean.VideoTypeListBean videoTypeListBean, int position) {
                holder.setText(R.id.tv_label, videoTypeListBean.getName());
                if (videoTypeListBean.isSelected()) {
                    holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.pink_round_corner_bg);
                    ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.gray_round_corner_bg);
                    ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                }
                holder.setOnItemClickListener(R.id.tv_label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEditStatus)
                            return;
                        if (videoTypeListBean.isSelected()) {
                            holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.gray_round_corner_bg);
                            ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                            videoTypeListBean.setSelected(false);
                        } else {
                            holder.getView(R.id.tv_label).setBackgroundResource(R.drawable.pink_round_corner_bg);
                            ((TextView) holder.getView(R.id.tv_label)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            videoTypeListBean.setSelected(true);
                        }
                    }
                });
            }
        };
        rvVideoLabels.setAdapter(videoAdapter);
        rvVideoLabels.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvVideoLabels.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10), Color.WHITE));
    }

    @Override
    protected void initData() {
        getLabels();
    }

    @Override
    protected void initEvent() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters edit mode; the finish button becomes visible only from this point.
                isEditStatus = true;
                btnFinish.setVisibility(View.VISIBLE);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postLabels();
            }
        });
    }

    private void getLabels() {
        // A POST with no parameters; the reply reaches listener with what equal to
        // LABEL_REQUEST_CODE.
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private//usercenter/myTags", RequestMethod.POST);
        doRequestWithToken(LABEL_REQUEST_CODE, request, listener, false, true);
    }

    private void postLabels() {
        String picIds = "";
        // Joins the selected ids with commas; for example, ids 3 and 7 give "3,7," before the
        // trailing comma is removed.
        for (int i = 0; i < picTypeList.size(); i++) {
            if (picTypeList.get(i).isSelected()) {
                picIds += picTypeList.get(i).getId() + ",";
            }
        }
        // strip the trailing comma, if any label was selected
        if (picIds.lastIndexOf(",") >= 0) {
            picIds = picIds.substring(0, picIds.lastIndexOf(","));
        }

        String videoIds = "";
        for (int i = 0; i < videoTypeList.size(); i++) {
            if (videoTypeList.get(i).isSelected()) {
                videoIds += videoTypeList.get(i).getId() + ",";
            }
        }

        // Counts the selections. split drops trailing empty strings, so "3,7," gives two elements,
        // while "" or a single id such as "3" gives one. If either kind has fewer than two
        // selections, a toast is shown and nothing is sent.
        String[] videoIdArray = videoIds.split(",");
        String[] picIdArray = picIds.split(",");
        if (videoIdArray.length < 2 || picIdArray.length < 2) {
            showToast("每项至少选择两个标签");
            return;
        }

        // The check above ensures at least two video ids, so a comma is present and lastIndexOf is
        // not -1; for example, "3,7," becomes "3,7".
        videoIds = videoIds.substring(0, videoIds.lastIndexOf(","));

        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/user/regis_second");
        // pIds and vIds carry the comma-separated id lists; the reply reaches listener with
        // FINISH_REQUEST_CODE.
        request.add("pIds", picIds);
        request.add("vIds", videoIds);
        doRequestWithToken(FINISH_REQUEST_CODE, request, listener, false, true);
    }

    /**
     * Handles both requests, which what tells apart. Any status other than 200 only shows the
     * server's message.
     */
    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                if (what == LABEL_REQUEST_CODE) {
                    // The result field holds the label lists as JSON, which are parsed a second
                    // time into LabelsBean.
                    LabelsBean labelsBean = JSONObject.parseObject(baseBean.getResult(), LabelsBean.class);
                    //已有的标签先选中，之后只随点击改变
                    for (LabelsBean.PictureTypeListBean pictureTypeListBean : labelsBean.getPictureTypeList()) {
                        pictureTypeListBean.setSelected(pictureTypeListBean.getIsMine() == 1);
                    }
                    for (LabelsBean.VideoTypeListBean videoTypeListBean : labelsBean.getVideoTypeList()) {
                        videoTypeListBean.setSelected(videoTypeListBean.getIsMine() == 1);
                    }
                    // The new items are appended to the lists passed to the adapters in initView,
                    // and then both grids are told to redraw.
                    picTypeList.addAll(labelsBean.getPictureTypeList());
                    videoTypeList.addAll(labelsBean.getVideoTypeList());
                    picAdapter.notifyDataSetChanged();
                    videoAdapter.notifyDataSetChanged();
                }
                if (what == FINISH_REQUEST_CODE) {
                    showToast(baseBean.getMsg());
                    // A successful submit shows the server's message and closes the screen.
                    finish();
                }
            } else {
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };
}
