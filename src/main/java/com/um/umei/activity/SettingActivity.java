/*
 * Settings screen whose only wired action opens FeedbackActivity when the feedback row is tapped.
 * The row is found in onCreate, and BaseActivity calls initEvent only after onCreate, so
 * slFeedback is set by the time its listener is attached.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.view.View;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.widget.SettingLayout;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private SettingLayout slFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        slFeedback = findViewById(R.id.sl_feedback);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        slFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FeedbackActivity.class);
            }
        });
    }
}
