/*
 * List adapter for the clips of the current media. Each row is bound with the media and one clip,
 * with no chapter.
 */
package media.playlist;

import android.content.Context;

import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.widget.media.MediaView;

import hu.welnovik.android.rtlmost.R;

public final class ClipListAdapter extends MediaUnitAdapter<Clip> {
    public ClipListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.media_view_playlist_chapters_list_config_item;
    }

    @Override
    public final void bindMediaView(MediaView mediaView, int position) {
        mediaView.setMediaContent(getMedia(), getItem(position), null);
    }

    @Override
    public final void setMediaUnit(MediaUnit mediaUnit) {
        // The unit must be stored before getMedia(), which reads this field; in the other order
        // the previous unit's clips would be listed.
        this.mediaUnit = mediaUnit;
        Media media = getMedia();
        this.items = media != null ? media.clips : null;
        notifyDataSetChanged();
    }
}
