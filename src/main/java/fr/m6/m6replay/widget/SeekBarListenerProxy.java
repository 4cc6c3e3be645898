/*
 * Sits between a SeekBar and the ClipSeekBar's own seekBarChangeListener. Each callback first
 * updates the ClipSeekBar's bubble and then forwards the same call when a listener is set.
 */
package fr.m6.m6replay.widget;

import android.view.View;
import android.widget.SeekBar;

/**
 * <p>Proxy listener, used to forward applications listener call and
 * update bubble status.</p>
 */
public final class SeekBarListenerProxy implements SeekBar.OnSeekBarChangeListener {

    public final ClipSeekBar clipSeekBar;

    public SeekBarListenerProxy(ClipSeekBar clipSeekBar) {
        this.clipSeekBar = clipSeekBar;
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Progress changes made in code leave the bubble where it is.
        if (fromUser) {
            ClipSeekBar.updateBubblePosition(clipSeekBar);
        }

        if (clipSeekBar.seekBarChangeListener != null) {
            clipSeekBar.seekBarChangeListener.onProgressChanged(sb, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
        // Positions the bubble as soon as a drag starts, before any progress change.
        ClipSeekBar.updateBubblePosition(clipSeekBar);

        if (clipSeekBar.seekBarChangeListener != null) {
            clipSeekBar.seekBarChangeListener.onStartTrackingTouch(sb);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        if (clipSeekBar.bubble != null) {
            // Hidden with INVISIBLE rather than GONE.
            clipSeekBar.bubble.setVisibility(View.INVISIBLE);
        }

        if (clipSeekBar.seekBarChangeListener != null) {
            clipSeekBar.seekBarChangeListener.onStopTrackingTouch(sb);
        }
    }
}
