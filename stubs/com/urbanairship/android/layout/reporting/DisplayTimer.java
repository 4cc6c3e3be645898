// Stand-in for DisplayTimer of the Airship Android SDK, which no registry here serves: counts how
// long a screen has been shown, while its lifecycle is resumed.
package com.urbanairship.android.layout.reporting;

import android.os.SystemClock;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class DisplayTimer {
    private long resumeTime;
    private long displayTime;

    public DisplayTimer(LifecycleOwner owner, long restoredTime) {
        displayTime = restoredTime;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner lifecycleOwner) {
                resumeTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onPause(LifecycleOwner lifecycleOwner) {
                displayTime += SystemClock.elapsedRealtime() - resumeTime;
                resumeTime = 0;
            }
        });
    }

    /** The time shown so far, in milliseconds. */
    public long getTime() {
        return resumeTime > 0 ? displayTime + SystemClock.elapsedRealtime() - resumeTime : displayTime;
    }
}
