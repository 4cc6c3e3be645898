/*
 * Turns a click on a chapter view into a seek. The view's tag gives an index: for live content
 * that index goes straight to the media player's seekTo, and for clips it picks a chapter whose
 * start position goes to the playback controls.
 */
package fr.m6.m6replay.widget;

import android.view.View;

import fr.m6.m6replay.media.player.PlaybackControls;
import fr.m6.m6replay.model.replay.Clip;
import app.player2.ClipChapterController;

public final class ChapterClickListener implements View.OnClickListener {
    public final PlaylistClipsIndicator indicator;

    public ChapterClickListener(PlaylistClipsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View v) {
        PlaylistClipsIndicator.ClipSelectionListener listener = indicator.listener;
        if (listener != null) {
            // The tag must hold an Integer; a view with no tag unboxes null and throws
            // NullPointerException.
            int index = (Integer) v.getTag();
			
			// Assumes the listener is the ClipChapterController; any other listener type throws
			// ClassCastException.
			ClipChapterController controller = (ClipChapterController) listener;
            if (controller.isLive()) {
                // Skips the seek when the index already equals the player's position, so tapping
                // the current item again does nothing.
                if (index != controller.mediaPlayer.getPosition()) {
                    controller.mediaPlayer.seekTo(index);
                }
            }
            else if (controller.isClip()) {
                Clip.Chapter chapterData = controller.getChapter(index);
                // An index with no chapter, or a missing player, ends the click without any seek.
                if (chapterData != null) {
                    PlaybackControls control = controller.player;
					if (control != null) {
						control.seekTo(chapterData.startPosition);
					}
                }
            }
        }
    }
}
