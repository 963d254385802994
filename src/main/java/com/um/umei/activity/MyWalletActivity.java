/*
 * Wallet screen that shows the stored account balance and links to the recharge, gold coin details
 * and gold coin introduction screens. The balance is read again in onStart, so it refreshes each
 * time the screen becomes visible, for example after returning from recharge. Button clicks reach
 * onViewClicked through the ButterKnife binding.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.TitleBar;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_goldcoin_details)
    Button btnGoldcoinDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleBar.setRightLayoutVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the value stored under accountMoney; nothing in this class fetches it from the
        // server.
        tvAccountMoney.setText(SharedPreferencesUtil.getInstance(mContext).getSP("accountMoney"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right area, made visible in initView, opens the introduction
                // screen.
                startActivity(GoldCoinIntroduceActivity.class);
            }
        });
    }

    @OnClick({R.id.btn_recharge, R.id.btn_goldcoin_details})
    public void onViewClicked(View view) {
        // Dispatches on the view id; the binding routes both buttons here.
        switch (view.getId()) {
            case R.id.btn_recharge:
                startActivity(RechargeGoldCoinActivity.class);
                break;
            case R.id.btn_goldcoin_details:
                startActivity(GoldDetailActivity.class);
                break;
        }
    }
}
