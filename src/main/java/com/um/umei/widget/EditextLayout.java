/*
 * Input row that inflates its own layout into itself and takes its label and hint from XML
 * attributes. Callers read and write the text through it, without reaching the EditText.
 */
package com.um.umei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.um.umei.R;

/**
 * 输入框：左边标签，右边EditText
 */
public class EditextLayout extends LinearLayout {

    private EditText etContent;

    public EditextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this LinearLayout, so the
        // findViewById calls right after find them.
        LayoutInflater.from(context).inflate(R.layout.layout_editext, this, true);
        TextView tvLabel = findViewById(R.id.tv_el_label);
        etContent = findViewById(R.id.et_el_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditextLayout);
        String label = ta.getString(R.styleable.EditextLayout_el_label);
        String hint = ta.getString(R.styleable.EditextLayout_el_hint);
        // Recycled only after both strings are read; an attribute missing from the XML gives null,
        // which shows as empty.
        ta.recycle();

        tvLabel.setText(label);
        etContent.setHint(hint);
    }

    public void setInputType(int type) {
        etContent.setInputType(type);
    }

    /**
     * 输入的内容，去掉首尾空格
     */
    public String getContentStr() {
        // E.g. "  abc " returns "abc", and input made only of spaces returns an empty string.
        return etContent.getText().toString().trim();
    }

    public void setContentStr(String content) {
        etContent.setText(content);
    }
}
