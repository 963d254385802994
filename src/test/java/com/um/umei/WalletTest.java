/*
 * Checks the wallet screen and its links, paging and refreshing of the gold detail list, and
 * buying plans through WeChat Pay and Alipay. Events collects every String posted on the default
 * EventBus, in posting order. wxPayAnswers launches WXPayEntryActivity, hands it a PayResp
 * carrying the given errCode and expects it to close, standing in for the WeChat reply. The vip
 * preference tells whether a plan purchase was recorded.
 */
package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.um.umei.activity.GoldCoinIntroduceActivity;
import com.um.umei.activity.GoldDetailActivity;
import com.um.umei.activity.MyWalletActivity;
import com.um.umei.activity.RechargeGoldCoinActivity;
import com.um.umei.utils.Md5;
import com.um.umei.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalletTest extends AppTestBase {

    /** Records the String events on the default bus. */
    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            seen.add(event);
        }
    }

    private static void wxPayAnswers(int errCode) {
        // A fresh entry screen for each answer, as each reply comes in its own launch.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void walletShowsBalanceAndOpensRechargeDetailAndIntroduction() {
        // Credited before login, so the balance already shows 50 when the wallet opens.
        server.creditGold("13800138000", 50);
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.ll_account).performClick();
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        assertEquals("50", text(wallet, R.id.tv_account_money));
        click(wallet, R.id.btn_recharge);
        next(wallet, RechargeGoldCoinActivity.class);
        click(wallet, R.id.btn_goldcoin_details);
        next(wallet, GoldDetailActivity.class);
        wallet.findViewById(R.id.ll_title_right).performClick();
        GoldCoinIntroduceActivity intro = next(wallet, GoldCoinIntroduceActivity.class);
        WebView web = intro.findViewById(R.id.webview);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/aceadmin/mobile/common/goldStruction", url.getPath());
        // The introduction page uses the same signing as the question pages: MD5 of the token
        // followed by the millisecond value.
        assertEquals(Md5.md5(sp("token") + url.getQueryParameter("millisecond")), url.getQueryParameter("token"));
    }

    @Test
    public void goldDetailPagesLoadsMoreAndRefreshes() throws Exception {
        // Three top-ups of 1, 2 and 3 give the three rows awaited below.
        for (int i = 1; i <= 3; i++) {
            server.creditGold("13800138000", i);
        }
        login("13800138000");
        GoldDetailActivity detail = launch(GoldDetailActivity.class, new Intent());
        RecyclerView rv = detail.findViewById(R.id.rv_coin_detail);
        View refresh = detail.findViewById(R.id.smart_refresh);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // a refresh that fails shows no row of the emptied list
        offline();
        pull(refresh, 300);
        // Waiting for layout to settle ensures the child count reflects the emptied adapter.
        waitUntil(() -> lastToast() != null && !rv.isLayoutRequested());
        assertEquals(0, rv.getChildCount());
        online();
        // one page at first, two after more top-ups: the refresh lets the list load more again
        for (int i = 4; i <= 12; i++) {
            server.creditGold("13800138000", i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(refresh, 300);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && !rv.isLayoutRequested());
        // The newest top-up, 12, comes first in the list.
        assertEquals("+12", text(rv.getChildAt(0), R.id.tv_money));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Scrolling to the last row reaches the bottom, where pulling up (negative distance) loads
        // the second page.
        rv.scrollToPosition(9);
        waitUntil(() -> !rv.canScrollVertically(1));
        pull(refresh, -300);
        // The second page adds the remaining 2 rows, making 12.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void planPaidByWeChatPostsEventsAndStoresVip() {
        login("13800138000");
        MainActivity main = startApp();
        mineTab(main, "小美").findViewById(R.id.ll_recharge).performClick();
        RechargeGoldCoinActivity pay = next(main, RechargeGoldCoinActivity.class);
        // Prices come from the server, so the yearly price is awaited before the others are read.
        waitUntil(() -> text(pay, R.id.tv_rmb_oneyear).equals("198元"));
        assertEquals("30元", text(pay, R.id.tv_rmb_onemonth));
        assertEquals("398元", text(pay, R.id.tv_rmb_forever));
        assertEquals("10元100金币", text(pay, R.id.tv_drect_buy));
        click(pay, R.id.rl_oneyear);
        click(pay, R.id.lay_wxpay);
        click(pay, R.id.btn_pay);
        // The WeChat app id is stored once the order is placed.
        waitUntil(() -> sp("WxPayAppid").equals("wx0000000000standin"));
        // The vip flag is not set until the payment result arrives.
        assertEquals("0", sp("vip"));

        Events events = new Events();
        EventBus.getDefault().register(events);
        wxPayAnswers(0);
        // A successful WeChat answer posts the success event, then the VIP event, and stores vip.
        assertEquals(Arrays.asList("WxPaySuccess", "VIP"), events.seen);
        assertEquals("1", sp("vip"));
        assertEquals("支付成功", lastToast());
    }

    @Test
    public void planPaidByAlipayAnswersUnpaid() {
        login("13800138000");
        RechargeGoldCoinActivity pay = launch(RechargeGoldCoinActivity.class, new Intent());
        waitUntil(() -> text(pay, R.id.tv_rmb_forever).equals("398元"));
        click(pay, R.id.rl_forever);
        click(pay, R.id.lay_alipay);
        // PayTask refuses a second payment within 3 s of device uptime; Robolectric's clock starts near 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(pay, R.id.btn_pay);
        waitUntil(() -> "支付失败".equals(lastToast()));
        assertEquals("0", sp("vip"));
    }

    @Test
    public void directTopUpOrFailedWeChatPayStoresNoVip() {
        login("13800138000");
        RechargeGoldCoinActivity pay = launch(RechargeGoldCoinActivity.class, new Intent());
        // A direct top-up buys gold rather than a plan.
        click(pay, R.id.tv_drect_buy);
        Events events = new Events();
        EventBus.getDefault().register(events);
        // errCode -2 is a failure: no events are posted.
        wxPayAnswers(-2);
        assertEquals("支付失败", lastToast());
        assertTrue(events.seen.isEmpty());
        // Even a successful answer after a direct top-up leaves vip unset.
        wxPayAnswers(0);
        assertEquals("0", sp("vip"));
    }
}
