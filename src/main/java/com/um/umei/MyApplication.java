package com.um.umei;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口，记录打开的Activity，便于退出程序时全部关闭
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    private List<Activity> mActivityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * 移除并关闭Activity
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityList.remove(activity);
        // 在onDestroy里调用时已是destroyed状态，不再finish(配置变化重建时会误关新的实例)
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有Activity，退出程序
     */
    public void exit() {
        // 复制一份再遍历，finish 会触发 onDestroy 里的移除
        List<Activity> activities = new ArrayList<>(mActivityList);
        mActivityList.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
