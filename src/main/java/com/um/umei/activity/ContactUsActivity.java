/*
 * Builds a list of common questions from two string-array resources and opens the question detail
 * screen when a row is tapped. Each row takes its title and its id from the same index of the two
 * arrays.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;

/**
 * 联系我们：常见问题列表
 */
public class ContactUsActivity extends BaseActivity {

    private LinearLayout llQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        llQuestions = findViewById(R.id.ll_questions);
    }

    @Override
    protected void initView() {
        String[] titles = getResources().getStringArray(R.array.question_titles);
        String[] ids = getResources().getStringArray(R.array.question_ids);
        // The loop follows titles, so ids needs at least as many entries or ids[i] throws. Any
        // extra ids are ignored.
        for (int i = 0; i < titles.length; i++) {
            //每个问题一行，点击打开问题详情
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_question, llQuestions, false);
            ((TextView) item.findViewById(R.id.tv_sl_title)).setText(titles[i]);
            // Copied into a final local so each row's listener keeps its own id.
            final String id = ids[i];
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Every row sends the same base URL; only the id differs between questions.
                    bundle.putString("url", getString(R.string.question_url));
                    bundle.putString("id", id);
                    startActivity(QuestionDetailsActivity.class, bundle);
                }
            });
            llQuestions.addView(item);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
