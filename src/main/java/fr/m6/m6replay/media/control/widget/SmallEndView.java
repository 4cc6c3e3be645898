/*
 * A compact countdown bar showing a title with the remaining seconds and a subtitle. The countdown
 * runs on a Handler: a message with what 1 and the remaining milliseconds as a Long obj updates
 * the title. While at least one whole second remains, the message reposts itself one second later
 * with 1000 less; at zero it notifies finishListener. The label field is formatted into the title
 * on each tick.
 */
package fr.m6.m6replay.media.control.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources4.ColorResources;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import ui.media.control.LegacyTouchClipListener;
import androidx.core.content.res.ResourcesCompat;

import java.util.concurrent.TimeUnit;

public class SmallEndView extends LinearLayout {
    public EndScreen.CountdownListener finishListener;

    public TextView titleView;
    public TextView subtitleView;

    public String label;

    /**
     * The Handler binds to the Looper of the thread that constructs the view, so the view must be
     * created on a thread that has a Looper.
     */
    public Handler tickHandler = new Handler(this::handleTick);

    public SmallEndView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public SmallEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public SmallEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public SmallEndView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(LayoutResources.player_clip_small_countdown_view, this, true);
        setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorResources.player_buttons_bar_bg_color, null));

        // 3 dp vertical and 10 dp horizontal padding, truncated to whole pixels: 3 dp at density
        // 1.5 is 4.5, which becomes 4 px.
        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        titleView = findViewById(ViewIds.small_countdown_title);
        subtitleView = findViewById(ViewIds.small_countdown_subtitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subtitleView.setText(subTitle);
    }

    /**
     * Trace: obj 3000 shows 3 and posts 2000, then 2 and 1000, then 1 and 0; at 0 it shows 0 and
     * fires onCountdownFinished. A start of 2500 shows 2, then 1, then 500 ms reads as 0 seconds
     * and finishes, 2000 ms after the start. Any other message code returns false so the Handler's
     * default handling runs.
     */
    public boolean handleTick(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            // Countdown tick carrying the remaining time in milliseconds
            case 1:
                // obj must be a Long; unboxing throws for null or any other type.
                long timeRemaining = (long) msg.obj;
                updateCountdown(timeRemaining, label);
                if (TimeUnit.MILLISECONDS.toSeconds(timeRemaining) > 0) {
                    Message message = tickHandler.obtainMessage(1);
                    message.obj = timeRemaining - 1000;
                    tickHandler.sendMessageDelayed(message, 1000);
                } else {
                    if (finishListener != null) {
                        ((LegacyTouchClipListener) finishListener).onCountdownFinished();
                    }
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }

    public final void updateCountdown(long timeRemaining, String label) {
        // Seconds are truncated, so 1999 ms displays as 1.
        long countdownSeconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining);
        Resources resources = getContext().getResources();
        titleView.setText(resources.getString(
                StringResources.player_clipCountdown_title, countdownSeconds, label));
    }
}
