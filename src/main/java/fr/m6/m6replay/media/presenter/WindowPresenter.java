package fr.m6.m6replay.media.presenter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the player in a window of its own, over other windows: a floating window from a service,
 * or a window bound to an activity's token. It follows the anchor when one is watched; otherwise
 * it takes half the screen width at 16:9 in the bottom corner. It has no full screen mode.
 */
public class WindowPresenter extends AbstractPresenter {

    private final WindowManager mWindowManager;
    private final DisplayMetrics mDisplayMetrics;

    private IBinder mToken;
    private int mType;
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * A floating window showing the given view.
     */
    public WindowPresenter(View view) {
        this(view.getContext());
        setView(view);
    }

    /**
     * A floating window, with no token.
     */
    public WindowPresenter(Context context) {
        this(context, null, defaultOverlayType());
    }

    public WindowPresenter(Context context, IBinder token, int type) {
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mToken = token;
        mType = type;
    }

    @SuppressWarnings("deprecation")
    private static int defaultOverlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * The window is added again with the new token and type when shown.
     */
    public void setToken(IBinder token, int type) {
        mToken = token;
        mType = type;
        View view = getView();
        if (mLayoutParams != null && view != null) {
            onRemoveView(view);
            onAddView(view, false);
        }
    }

    @Override
    public boolean canToggleFullScreen() {
        return false;
    }

    @Override
    protected void onAddView(View view, boolean fullScreen) {
        detachFromParent(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, mType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.token = mToken;
        applyBounds(params);
        mWindowManager.addView(view, params);
        mLayoutParams = params;
    }

    @Override
    protected void onRemoveView(View view) {
        if (mLayoutParams != null) {
            mWindowManager.removeView(view);
            mLayoutParams = null;
        }
    }

    @Override
    protected void onAnchorBoundsChanged(int left, int top, int right, int bottom) {
        View view = getView();
        if (mLayoutParams != null && view != null) {
            applyBounds(mLayoutParams);
            mWindowManager.updateViewLayout(view, mLayoutParams);
        }
    }

    private void applyBounds(WindowManager.LayoutParams params) {
        int[] bounds = getAnchorBounds();
        if (bounds != null) {
            params.x = bounds[0];
            params.y = bounds[1];
            params.width = bounds[2] - bounds[0];
            params.height = bounds[3] - bounds[1];
        } else {
            params.width = mDisplayMetrics.widthPixels / 2;
            params.height = params.width * 9 / 16;
            params.x = mDisplayMetrics.widthPixels - params.width;
            params.y = mDisplayMetrics.heightPixels - params.height;
        }
    }
}
