/*
 * Profile screen that shows the masked phone number, the editable user name and the round avatar,
 * all read from SharedPreferences. From here the user can change the avatar, change the name, open
 * the password screen or log out. A picked avatar goes through the Album picker to updateHeadimg.
 * A name edit is sent by updateUserName when a jump in layout height shows the keyboard has
 * closed. Both post to the same endpoint through one listener, which tells them apart by request
 * code 1 or 2 and, on status 200, writes the new value back to SharedPreferences.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.BaseBean;
import com.um.umei.nohttp.FastJsonRequest;
import com.um.umei.nohttp.HttpListener;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.TitleBar;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_upload_header)
    ImageView ivUploadHeader;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_userphone)
    TextView tvUserphone;
    @BindView(R.id.btn_update_loginpwd)
    Button btnUpdateLoginpwd;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Local path of the last picked image; it stays empty until the picker returns.
     */
    private String headImgPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
    }

    HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            BaseBean baseBean = response.get().toJavaObject(BaseBean.class);
            if (baseBean.getStatus() == 200) {
                showToast(baseBean.getMsg());
                // Code 1 is the avatar upload, and the server's result string becomes the stored
                // "headerImg".
                if (what == 1) {
                    SharedPreferencesUtil.getInstance(mContext).putSP("headerImg", baseBean.getResult());
                }
                // Code 2 is the name change. The stored name is the EditText text as read when the
                // response arrives.
                if (what == 2) {
                    SharedPreferencesUtil.getInstance(mContext).putSP("name", etUsername.getText().toString());
                }
            } else {
                showToast(baseBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };

    /**
     * 软键盘高度
     */
    private int keyHeight = 0;


    @Override
    protected void initView() {
        // A third of the screen height is the threshold for treating a layout change as a keyboard
        // event. On a 1920-pixel screen that threshold is 640.
        keyHeight = getResources().getDisplayMetrics().heightPixels / 3;
        String phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
        // Masks the middle four digits of an 11-digit run; for example, 12345678901 becomes
        // 123****8901. A value that does not match the pattern is shown unchanged.
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvUserphone.setText(phone);
        etUsername.setText(SharedPreferencesUtil.getInstance(mContext).getSP("name"));
        GlideUtils_v2.getInstance().glideLoad((BaseActivity) mContext, SharedPreferencesUtil.getInstance(mContext).getSP("headerImg"), ivUploadHeader, new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Keyboard show and hide are detected from llContent's bounds, which relies on the
        // keyboard resizing this layout.
        llContent.addOnLayoutChangeListener(onLayoutChangeListener);

    }

    private View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Zero bottoms are skipped, so the first layout pass, where the old bounds are 0,
            // counts as neither event. A bottom that shrinks by more than keyHeight means the
            // keyboard appeared.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                showToast("软件盘出现");
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                showToast("软件盘消失");
                String userName = etUsername.getText().toString();
                updateUserName(userName);
            }
        }
    };

    @OnClick({R.id.iv_upload_header, R.id.btn_update_loginpwd, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_header:
                selectHeader();
                break;
            case R.id.btn_update_loginpwd:
                startActivity(ForgetLoginPwdActivity.class);
                break;
            case R.id.tv_logout:
                // Clears every stored preference and posts two string events for other
                // subscribers. Only then does it open the login screen and close this one.
                SharedPreferencesUtil.getInstance(mContext).removeAll();
                EventBus.getDefault().post("ExitLogin");
                EventBus.getDefault().post("refreshList");
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectHeader() {
        Widget widget = Widget.newDarkBuilder(mContext)
                .title("选择图片")
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                .toolBarColor(getResources().getColor(R.color.colorAccent))
                .build();

        Album.image(mContext)
                .singleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Single-choice mode is set, so only the first entry of the result is
                        // read.
                        headImgPath = result.get(0).getPath();
                        File file = new File(headImgPath);
                        updateHeadimg(file);
                        // Shows the local file as the round avatar straight away, without waiting
                        // for the upload to succeed.
                        Glide.with(mContext).load(new File(headImgPath)).apply(new RequestOptions().circleCrop()).into(ivUploadHeader);
                    }
                })
                .start();
    }

    /**
     * 修改头像
     */
    private void updateHeadimg(File file) {
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/updateUser", RequestMethod.POST);
        // Sends the image file as the "photo" field under request code 1, which the listener uses
        // to store the returned avatar value.
        request.add("photo", new FileBinary(file));
        doRequestWithToken(1, request, listener, false, true);
    }

    /**
     * 更改用户名
     */
    private void updateUserName(String userName) {
        // An empty name sends nothing, so clearing the field and closing the keyboard leaves the
        // stored name unchanged.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        FastJsonRequest request = new FastJsonRequest("http://203.0.113.10:8080/aceadmin/mobile/private/updateUser", RequestMethod.POST);
        request.add("name", userName);
        doRequestWithToken(2, request, listener, false, true);
    }
}
