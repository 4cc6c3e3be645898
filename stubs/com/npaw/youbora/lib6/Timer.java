// Stand-in for the NPAW Youbora v6 timer (com.npaw.youbora.lib6.Timer), which no registry here
// serves: once started, calls its listener every interval (in milliseconds) on the main thread
// with the time since the last call, until stopped.
package com.npaw.youbora.lib6;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Timer {
    public interface TimerEventListener {
        void onTimerEvent(long delta);
    }

    private final TimerEventListener listener;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long now = SystemClock.elapsedRealtime();
            long delta = now - lastTick;
            lastTick = now;
            listener.onTimerEvent(delta);
            if (running) handler.postDelayed(this, interval);
        }
    };

    public Timer(TimerEventListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    public void start() {
        if (running) return;
        running = true;
        lastTick = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
