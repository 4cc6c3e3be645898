/*
 * List adapter for the chapters of the clip in the current media unit. Each row is bound with the
 * unit's media, its clip and one chapter.
 */
package media.playlist;

import android.content.Context;

import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.widget.media.MediaView;

import hu.welnovik.android.rtlmost.R;

import java.util.ArrayList;

public final class ChapterListAdapter extends MediaUnitAdapter<Clip.Chapter> {
    public ChapterListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.media_view_playlist_clips_list_config_item;
    }

    @Override
    public final void bindMediaView(MediaView mediaView, int position) {
        Clip.Chapter chapter = getItem(position);
        Media media = getMedia();
        MediaUnit mediaUnit = this.mediaUnit;
        // A null media unit passes a null clip along with the chapter.
        mediaView.setMediaContent(media, mediaUnit != null ? mediaUnit.clip : null, chapter);
    }

    /**
     * Replaces the items with the clip's chapter list, or with null when the unit or its clip is
     * null. It then refreshes every row.
     */
    @Override
    public final void setMediaUnit(MediaUnit mediaUnit) {
        this.mediaUnit = mediaUnit;
        ArrayList list = null;
        Clip clip = mediaUnit != null ? mediaUnit.clip : null;
        if (clip != null) {
            list = clip.chapters;
        }
        this.items = list;
        notifyDataSetChanged();
    }
}
