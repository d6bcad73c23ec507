/*
 * Process-wide registry of live activities behind a lazily created singleton. addActivity and
 * remove keep the list free of duplicates, and killActivity finishes every activity whose exact
 * class is listed. All list access is synchronized on the instance.
 */
package com.belviria.feiyu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds and removes itself) so that several of them can be
 * closed together.
 */
public class AppManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the given classes.
     */
    public void killActivity(Class<?>... classes) {
        List<Class<?>> targets = Arrays.asList(classes);
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : activities) {
                // Compares getClass for equality, so subclasses of a listed class are not matched.
                if (targets.contains(activity.getClass())) {
                    toFinish.add(activity);
                }
            }
            // Matches are dropped from the list under the lock and finished only after it is
            // released, so finish never runs while the list is locked or being iterated.
            activities.removeAll(toFinish);
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
