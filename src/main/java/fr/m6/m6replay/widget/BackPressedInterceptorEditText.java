/*
 * Lets a screen react to the back key while this field has focus: onKeyPreIme sees the key before
 * the input method and calls the listener when the key is released.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * EditText which sends back button pressed events to its listener.
 */
public class BackPressedInterceptorEditText extends androidx.appcompat.widget.AppCompatEditText {

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public OnBackPressedListener backPressedListener;

    public BackPressedInterceptorEditText(Context context) {
        super(context);
    }

    public BackPressedInterceptorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressedInterceptorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_UP reaches the listener, so it fires once per press; a null
        // listener skips the call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (backPressedListener != null) {
                    backPressedListener.onBackPressed();
                }
            }
        }

        // The event is not consumed: the superclass result is returned in every case.
        return super.onKeyPreIme(keyCode, event);
    }
}
