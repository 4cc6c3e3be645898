/*
 * Fills the info panel inherited from PlayerInfoView with one item's text and timing, and uses a
 * MediaUnitListAdapter for its list of media units. bindContent gives each child view its text and
 * shows it only when the value is present, and otherwise sets it to GONE. setPlayingPosition
 * forwards the current index to that same adapter.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.m6.m6replay.util.TimeUtils;
import fr.m6.m6replay.model.replay.MediaUnit;
import media.playlist.MediaUnitListAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PlayerInfoView2 extends PlayerInfoView<MediaUnitListAdapter> {
    /**
     * Formats start and end times as 24-hour hours and minutes in the default locale and time
     * zone. SimpleDateFormat is not thread-safe, and bindContent is its only user here.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	public PlayerInfoView2(Context context) {
        super(context);
    }

    public PlayerInfoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerInfoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerInfoView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void bindContent(String fallbackSerieTitle, String title, String description, long airtime, long startTime, long endTime, MediaUnit mediaUnit) {
        MediaUnitListAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setMediaUnit(mediaUnit);
        }
        // The list title shows only when an adapter exists and has at least one item after
        // receiving the media unit.
        getListTitleView().setVisibility(adapter != null && adapter.getCount() > 0 ? View.VISIBLE : View.GONE);

        // This binding always hides the image view.
        getImageView().setVisibility(View.GONE);

        // fallbackSerieTitle goes to the title view and title to the subtitle view; each view is
        // hidden when its string is null or empty.
        TextView titleView = getTitleView();

        // Title view
        if (!TextUtils.isEmpty(fallbackSerieTitle)) {
            titleView.setText(fallbackSerieTitle);
            titleView.setVisibility(View.VISIBLE);
        }
        else {
            titleView.setVisibility(View.GONE);
        }

        // Subtitle view
        TextView subtitleView = getSubTitleView();

        if (!TextUtils.isEmpty(title)) {
            subtitleView.setText(title);
            subtitleView.setVisibility(View.VISIBLE);
        }
        else {
            subtitleView.setVisibility(View.GONE);
        }

        // Episode view
        TextView episodeView = getEpisodeView();

        if (!TextUtils.isEmpty(null)) {
            episodeView.setText(null);
            episodeView.setVisibility(View.VISIBLE);
        }
        else {
            episodeView.setVisibility(View.GONE);
        }

        // Duration view
        TextView durationView = getDurationView();

        // Only a positive airtime is shown, read as milliseconds; zero or a negative value hides
        // the duration.
        if (airtime > 0L) {
			Context context = getContext();
			TimeUnit ms = TimeUnit.MILLISECONDS;
            durationView.setText(TimeUtils.formatDuration(context, airtime, ms));
            durationView.setVisibility(View.VISIBLE);
        }
        else {
            durationView.setVisibility(View.GONE);
        }

        // Description view
        TextView descriptionView = getDescriptionView();

        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
        else {
            descriptionView.setVisibility(View.GONE);
        }

        // Progress bar
        TextView startTimeView = getStartView();
		TextView endTimeView = getEndView();
		View progressBarView = getLiveProgressBar();
		
        // Equal start and end times, such as both zero, hide the start, end and progress bar
        // together. Otherwise both are formatted as epoch milliseconds, e.g. 3600000 and 7200000
        // show as 01:00 and 02:00 in a UTC time zone.
        if (startTime != endTime) {
            startTimeView.setText(timeFormat.format(startTime));
            endTimeView.setText(timeFormat.format(endTime));
            startTimeView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            progressBarView.setVisibility(View.VISIBLE);
        }
        else {
            startTimeView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            progressBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no adapter is set.
     */
    public void setPlayingPosition(int position) {
        MediaUnitListAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setPlayingPosition(position);
        }
    }
}
