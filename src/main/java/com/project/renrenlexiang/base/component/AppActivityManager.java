package com.project.renrenlexiang.base.component;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities: BaseActivity adds itself when created and removes itself when
 * destroyed.
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
