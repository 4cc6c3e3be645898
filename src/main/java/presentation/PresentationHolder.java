package presentation;

import java.util.ArrayDeque;
import java.util.Queue;

import mvp.BaseView;
import tracking.Tracker;

/**
 * Where a presenter presents: the view that owns the screen and the navigator (tracker) that the
 * fragment hands in. Navigator callbacks made while no tracker is set wait in pendingCallbacks
 * until BaseTrackingFragment.updateTracker sets one.
 */
public final class PresentationHolder {
    public BaseView owner;
    public Tracker tracker;
    public final Queue<TrackerCallback> pendingCallbacks = new ArrayDeque<>();

    public interface TrackerCallback {
        void onTracker(Tracker tracker);
    }

    /** Runs the callback now when a tracker is set, else queues it for the next one. */
    public final void run(TrackerCallback callback) {
        Tracker current = tracker;
        if (current != null) {
            callback.onTracker(current);
        } else {
            pendingCallbacks.add(callback);
        }
    }
}
