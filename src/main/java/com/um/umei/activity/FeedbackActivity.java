/*
 * Lets the user send feedback made of a typed message and one picture. Tapping the image opens a
 * single-choice album picker with camera, stores the chosen file's path and shows it as a preview.
 * Tapping commit checks that both text and picture are present, then posts them together with the
 * token-bearing request helper. The shared listener shows the server's message and closes the
 * screen only on status 200.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.GlideUtils_v2;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.iv_feedback_image)
    ImageView ivFeedbackImage;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Local path of the picked image. It stays empty until the album returns a result, and
     * postFeedback refuses to send while it is empty.
     */
    private String picturePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {


    }

    /**
     * Both bound views share this handler, and the view id picks the action.
     */
    @OnClick({R.id.iv_feedback_image, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_image:
                selectPhoto();
                break;
            case R.id.btn_commit:
                postFeedback();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto(){
        Widget widget = Widget.newDarkBuilder(mContext)
                .title("选择图片")
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                .toolBarColor(getResources().getColor(R.color.colorAccent))
                .build();

        Album.image(mContext)
                .singleChoice() // 单选。
                .widget(widget)
                .camera(true) // 同时开启相机
                .columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The picker runs in single-choice mode, so the first entry is the chosen
                        // file. Its path is kept for upload and also loaded into the image view as
                        // a preview.
                        picturePath = result.get(0).getPath();
                        GlideUtils_v2.getInstance().glideLoad((BaseActivity)mContext,picturePath,ivFeedbackImage, new RequestOptions().placeholder(R.mipmap.ic_launcher));
                    }
                })
                .start();//开始选择
    }


    /**
     * Handles the reply to the upload. The server's message is toasted in every case, but the
     * screen closes only on status 200, so after any other status the user can edit and resend.
     */
    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            JSONObject jsonObject = response.get();
            BaseBean baseBean = jsonObject.toJavaObject(BaseBean.class);
            showToast(baseBean.getMsg());
            if (baseBean.getStatus() == 200) {
                finish();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    private void postFeedback() {
        // Whitespace is trimmed first, so a message made only of spaces counts as empty.
        String content = etFeedbackContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showToast("还没有输入任何内容");
            return;
        }
        if(TextUtils.isEmpty(picturePath)){
            showToast("还没有选择图片");
            return;
        }

        // The text is added as a plain parameter and the image as a file part, so both checks
        // above must pass before this request is built.
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.1:8080/aceadmin/mobile/private/feelback", RequestMethod.POST);
        request.add("content", content);
        request.add("picture", new FileBinary(new File(picturePath)));

        // Request code 1 is passed back to the listener, which does not branch on it.
        doRequestWithToken(1, request, listener, false, true);

    }

}
