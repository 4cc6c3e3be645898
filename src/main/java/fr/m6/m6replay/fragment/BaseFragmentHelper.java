/*
 * Works on behalf of a single fragment. It provides a Handler whose pending posts are cleared at
 * every onStop, sets the system bar and task colours, and passes key events down to child
 * fragments. Each key method walks the child fragment manager's fragments in list order and stops
 * at the first visible child that implements KeyEvent.Callback and returns true. It returns false
 * when no child handles the event.
 */
package fr.m6.m6replay.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Util class to perform operations for a fragment
 */
public final class BaseFragmentHelper implements KeyEvent.Callback {
    /**
     * Generic host interface
     */
    public interface Host {

    }

    public final Fragment fragment;
    /**
     * new Handler() binds to the looper of the constructing thread, so the helper must be created
     * on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();

    public BaseFragmentHelper(@NonNull Fragment fragment, @Nullable Host host) {
        this.fragment = fragment;

        // Of the lifecycle callbacks, only onStop does any work.
        fragment.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                // A null token removes every pending callback and message, so nothing posted
                // before the stop runs afterwards.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {

            }
        });
    }

    public final void setSystemBarColor(int color) {
        final Activity activity = fragment.requireActivity();
        final Window window = activity.getWindow();

        // The status bar and navigation bar get the same colour, and the task description carries
        // it as well.
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);

        // From Android P the int-icon constructor is used, with 0 for no icon; older versions fall
        // back to the Bitmap constructor with a null icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(null, 0, color));
        } else {
            //noinspection deprecation
            activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, color));
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            // Invisible children never receive the event, even when they implement
            // KeyEvent.Callback.
            if (child instanceof KeyEvent.Callback && child.isVisible() && ((KeyEvent.Callback)child).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            if (child instanceof KeyEvent.Callback && child.isVisible() && ((KeyEvent.Callback)child).onKeyLongPress(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // repeatCount is passed to the child unchanged.
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            if (child instanceof KeyEvent.Callback && child.isVisible() && ((KeyEvent.Callback)child).onKeyMultiple(keyCode, repeatCount, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // A key-up goes to the first visible child that claims it, which may differ from the child
        // that handled the matching key-down.
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            if (child instanceof KeyEvent.Callback && child.isVisible() && ((KeyEvent.Callback)child).onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

}
