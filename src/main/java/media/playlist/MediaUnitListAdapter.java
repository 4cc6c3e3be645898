/*
 * ListAdapter contract that lets callers swap the shown media unit and mark which row is playing.
 */
package media.playlist;

import android.widget.ListAdapter;

import fr.m6.m6replay.model.replay.MediaUnit;

public interface MediaUnitListAdapter extends ListAdapter {
    void setMediaUnit(MediaUnit mediaUnit);

    void setPlayingPosition(int position);
}
