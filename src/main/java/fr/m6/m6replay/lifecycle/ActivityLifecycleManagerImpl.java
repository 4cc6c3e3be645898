/*
 * Hooks lifecycle observers onto each newly created activity. onActivityCreated asks every factory
 * in the list for an observer, in list order, and adds each non-null one to the activity's
 * Lifecycle. getInstance returns one shared instance, built on first access through the nested
 * holder class.
 */
package fr.m6.m6replay.lifecycle;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManagerImpl {

    private List<ActivityLifecycleObserverFactory> mObserverFactories;

    private static class SingletonHolder {
        private static final ActivityLifecycleManagerImpl sActivityLifeCycleManager = new ActivityLifecycleManagerImpl();
    }
    
    public static ActivityLifecycleManagerImpl getInstance() {
       return SingletonHolder.sActivityLifeCycleManager;
    }

    public ActivityLifecycleManagerImpl() {
        mObserverFactories = new ArrayList<>();
    }

    public void onActivityCreated(Activity activity, Lifecycle activityLifecycle) {
        for (ActivityLifecycleObserverFactory factory : mObserverFactories) {
            LifecycleObserver observer = factory.getActivityLifecycleObserver(activity);
            if (observer!=null)
                activityLifecycle.addObserver(observer);
        }
    }
}
