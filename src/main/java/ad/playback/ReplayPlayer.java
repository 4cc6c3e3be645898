/*
 * Plays a replay media unit from its URI, starting at the saved resume position. The view holder
 * class comes from the unit's asset unit, and DRM metadata from the clip title. Expired media
 * skips the normal start and lets the media player continue with play().
 */
package ad.playback;

import android.net.Uri;

import player.content.ReplayDrmMetaData;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;
import player.PlayerComponent;
import app.player4.PlayerAttachable;
import app.resource.MediaSourceItem;
import app.resource.UriResource;

import java.util.ArrayList;
import java.util.List;

public abstract class ReplayPlayer extends BasePlayer {

    public final MediaUnit mediaUnit;

    public ReplayPlayer(SplashDescriptor splashDescriptor, MediaUnit unit) {
        super(splashDescriptor);
        mediaUnit = unit;
    }

    @Override
    public List<PlayerAttachable> createPlugins() {
        List<PlayerAttachable> result = new ArrayList<>();

        if (getBreakSource() != null) {
            result.addAll(new ArrayList<>());
        }

        return result;
    }

    @Override
    public final Class<? extends PlayerComponent<UriResource>> getResourceClass() {
        return mediaUnit.assetUnit.getPlayerComponentClass();
    }

    @Override
    public final MediaSourceItem createResource() {
        // A null URI makes createResource() return null, and BasePlayer.start() then calls
        // onStartFailed().
        Uri uri = mediaUnit.getUri();
        ReplayDrmMetaData drmMetaData = null;
        UriResource resource = null;

        if (uri != null) {
            Clip clip = mediaUnit.clip;

            // DRM metadata exists only when the clip and its title are present.
            if (clip != null && clip.title != null) {
                drmMetaData = new ReplayDrmMetaData(clip.title);
            }

            Asset asset = mediaUnit.assetUnit.getAsset();

            resource = new UriResource(
                    mediaUnit.getUri(),
                    resumePosition,
                    drmMetaData,
                    asset != null && asset.protection == Asset.Protection.SOFTWARE
            );
        }

        return resource;
    }

    @Override
    public void start() {
        // For expired media the player is not prepared here; the media player's play() is called
        // instead.
        if (mediaUnit.media.isExpired()) {
            MediaPlayer mediaPlayer = getMediaPlayer();

            if (mediaPlayer != null) {
                mediaPlayer.play();
            }

        } else {
            // The asset unit is refreshed first, so getResourceClass() and createResource() in
            // super.start() see the updated asset.
            mediaUnit.updateAssetUnit(getController() != null ? getController().getContext() : null);

            super.start();
        }
    }
}
