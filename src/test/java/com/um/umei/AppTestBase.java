package com.um.umei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.um.umei.activity.LoginActivity;
import com.um.umei.fragment.MineFragment;
import com.um.umei.nohttp.CallServer;
import com.um.umei.server.StandInServer;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.widget.EditextLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against a fresh in-process stand-in server per test; the JVM's proxy setting
 * sends the app's fixed addresses to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // each test is a new app process: no subscribers left from the last one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // a click right before the last test ended leaves ButterKnife's debounce switched off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyHost", "127.0.0.1");
        online();
    }

    /** Ends what would outlive the test and post into the next one: requests, image loads, timers of live screens. */
    @After
    public void stopServer() {
        CallServer.getInstance().cancelAll();
        // the cancelled ones would leave it on the next test's looper
        pending().clear();
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        Glide.tearDown();
        server.stop();
    }

    /** Points the proxy at a closed port, so that requests fail as with no network, until online(); clears the last toast. */
    protected static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(String.valueOf(closed.getLocalPort()));
        }
        ShadowToast.reset();
    }

    protected void online() {
        proxy(String.valueOf(server.port()));
    }

    private static void proxy(String port) {
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyPort", port);
    }

    /** The requests sent and not yet answered on the main looper. */
    private static Set<?> pending() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(CallServer.getInstance(), "mRequestQueue"), "mRequests");
    }

    /** Runs the main looper until the answer of every request sent so far has been handed on. */
    protected static void waitForAnswers() {
        waitUntil(pending()::isEmpty);
    }

    /** Runs the main looper until the condition holds: the answers arrive from worker threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static MainActivity startApp() {
        return launch(MainActivity.class, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Launches the activity that {@code from} started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Logs in through LoginActivity with a seeded account (password 123456). */
    protected static void login(String phone) {
        LoginActivity login = signIn(launch(LoginActivity.class, new Intent()), phone, "123456");
        waitUntil(login::isFinishing);
    }

    protected static LoginActivity signIn(LoginActivity login, String phone, String password) {
        type(login, R.id.el_login_mobile, phone);
        type(login, R.id.el_login_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditextLayout) a.findViewById(id)).setContentStr(text);
    }

    /** A click, then the looper runs (a ButterKnife click blocks the next one until then). */
    protected static void click(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A pull of dy px on a SmartRefreshLayout: down (dy > 0) refreshes, up loads more. */
    protected static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static <T extends Fragment> T frag(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Shows the Mine tab, waits until its header shows name (请登录 when logged out) and returns its view. */
    protected static View mineTab(MainActivity main, String name) {
        ((ViewGroup) main.findViewById(R.id.maintab_view)).getChildAt(3).performClick();
        waitUntil(() -> {
            MineFragment f = frag(main.getSupportFragmentManager(), MineFragment.class);
            return f != null && f.getView() != null && text(f.getView(), R.id.tv_user_name).equals(name);
        });
        return frag(main.getSupportFragmentManager(), MineFragment.class).getView();
    }

    protected static String sp(String key) {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getSP(key);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of every TextView under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
