/*
 * Keeps a process-wide singleton and a list of open activities so that exit() can finish all of
 * them in one call. The singleton is set in onCreate, so getInstance returns null before the
 * application has been created.
 */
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
        // Adding the same activity twice does nothing, so one removal is enough to unregister it.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * 移除Activity(在onDestroy里调用)
     */
    public void finishActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 关闭所有Activity，退出程序
     */
    public void exit() {
        // 复制一份再遍历，finish 会触发 onDestroy 里的移除
        List<Activity> activities = new ArrayList<>(mActivityList);
        mActivityList.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
