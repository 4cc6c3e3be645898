package tracking;

/**
 * The navigator that a screen hands its presenter (BaseTrackingFragment.createTracker): the
 * presenter's navigation actions run against it. Each screen's navigator interface extends it.
 */
public interface Tracker {
}
