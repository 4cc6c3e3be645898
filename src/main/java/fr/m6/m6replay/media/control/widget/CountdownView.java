/*
 * Shows a countdown title and a subtitle in a padded bar, ticking once a second through a Handler
 * and notifying a listener when it reaches zero. startCountdown stores the title and listener and
 * posts the first message with no delay. Each message carries the milliseconds left, redraws the
 * title, and posts the next message one second later with 1000 ms less. reset removes all pending
 * messages, which stops both the ticks and the finish callback.
 */
package fr.m6.m6replay.media.control.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.listeners.EndScreenView;
import hu.welnovik.android.rtlmost.R;

import java.util.concurrent.TimeUnit;

public class CountdownView extends LinearLayout {

    private String mTitle;

    private TextView mTitleTextView;
    private TextView mSubTitleTextView;

    private EndScreenView.CountdownListener mCountdownListener;
    /**
     * Only messages whose what is 1 are handled, and their obj holds a Long with the milliseconds
     * left. The handler is bound to the looper of the thread that creates the view.
     */
    private Handler mCountdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = false;

            switch (msg.what) {
                case 1:
                    long countdownTime = (long) msg.obj;
                    updateCountdown(countdownTime, mTitle);
                    // Seconds are truncated, so a 2500 ms start ticks at 2500, 1500 and 500. At
                    // 500 ms the seconds value is 0, so the listener fires and no further tick is
                    // posted.
                    long countdownInSeconds = TimeUnit.MILLISECONDS.toSeconds(countdownTime);
                    if (countdownInSeconds > 0) {
                        sendCountdownMessage(countdownTime - 1000, 1000);
                    } else if (mCountdownListener != null) {
                        mCountdownListener.onCountdownFinished();
                    }
                    handled = true;
                    break;
                default:
                    break;
            }
            return handled;
        }
    });

    public CountdownView(Context context) {
        super(context);
        init(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.player_clip_small_countdown_view, this, true);

        setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.player_buttons_bar_bg_color, null));

        // Converts 3 dp of vertical padding and 10 dp of horizontal padding to pixels for the
        // current screen density.
        int border = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, border, padding, border);

        mTitleTextView = (TextView) findViewById(R.id.small_countdown_title);
        mSubTitleTextView = (TextView) findViewById(R.id.small_countdown_subtitle);
    }

    public void setSubTitle(String next) {
        mSubTitleTextView.setText(next);
    }

    public void updateCountdown(long ms, String title) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms);
        // The format string gets the whole seconds first and the title second.
        mTitleTextView.setText(getContext().getResources().getString(R.string.player_clipCountdown_title, seconds, title));
    }

    public void startCountdown(long delay, String title, EndScreenView.CountdownListener listener) {
        mTitle = title;
        mCountdownListener = listener;
        // A zero timeout posts the first tick without delay, so the starting value appears at
        // once.
        sendCountdownMessage(delay, 0);
    }

    public void reset() {
        stopCountdown();
    }

    private void sendCountdownMessage(long delay, long timeout) {
        Message message = mCountdownHandler.obtainMessage(1);
        message.obj = delay;
        mCountdownHandler.sendMessageDelayed(message, timeout);
    }

    private void stopCountdown() {
        // A null token removes every callback and message on this handler, which ends the tick
        // chain before the finish callback can run.
        mCountdownHandler.removeCallbacksAndMessages(null);
    }
}
