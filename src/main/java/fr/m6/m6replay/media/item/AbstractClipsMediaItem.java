/*
 * Holds one Media and plays the clip at the current position. When loadMedia runs, it refreshes
 * the media's playability on the IO scheduler and blocks until the result arrives. If the media is
 * available, it builds a MediaUnit and passes it to the subclass through playMediaUnit. Otherwise
 * it puts an error item into the queue. Parceling keeps only the base position and the media id.
 */
package fr.m6.m6replay.media.item;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import androidx.annotation.NonNull;

import app.playback.MediaPlayerController;

import app.data.ProgramAssets;

import app.live.items.NextMediaObserver;

import app.premium.subscription3.PremiumDependencies;

import app.res3.StringResources;

import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.MediaPlayerError.LegacyMediaError;
import fr.m6.m6replay.media.queue.Queue;
import fr.m6.m6replay.media.usecase.MediaPlayabilityUseCase;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.NextMedia;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

/**
 * Base class for media that may contain clips.
 * <p>
 * Allows multi-clips management.
 */
public abstract class AbstractClipsMediaItem extends LegacyAbstractMediaItem {

    /**
     * Replaced by the result of the playability check in loadMedia. After a parcel round-trip,
     * only mediaId is set on it.
     */
    public Media mMedia;

    @SuppressWarnings("CanBeFinal")
    public transient NextMedia mNextMedia;
    /**
     * Cleared at the start of loadMedia and set again in both its branches.
     */
    public transient MediaUnit mMediaUnit;

    public AbstractClipsMediaItem(Media media) {
        super();
        mMedia = media;
    }

    public AbstractClipsMediaItem(Parcel in) {
        super(in);
        // Fields must be read in the same order writeToParcel writes them: base position first,
        // then the media id. A null id makes requireNonNull throw.
        mMedia = new Media();
        String mediaId = in.readString();
        Objects.requireNonNull(mediaId);
        mMedia.mediaId = mediaId;
    }

    @Override
    public final int getItemCount() {
        // A media with no clips still counts as one item, so position 0 stays valid. For example,
        // 0 clips gives 1 and 3 clips gives 3. With no clips, getCurrentClip returns null.
        return Math.max(mMedia.getClipCount(), 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after super so the order matches the Parcel constructor.
        dest.writeString(mMedia.mediaId);
    }

    @Override
    public final void loadMedia(@NonNull MediaPlayerController mediaPlayerController, @NonNull Queue queue) {
        boolean isMediaOk = true;

        // Cleared so a unit from an earlier load is never reused.
        mMediaUnit = null;

        // Let's get latest media info
        MediaPlayabilityUseCase mediaPlayabilityUseCase = new MediaPlayabilityUseCase(PremiumDependencies.getSubscriptionWithStoreInfoRepository());
        // The lambda captures this local copy because mMedia is reassigned on the next line.
        Media media = mMedia;
        // blockingGet holds the calling thread until the check finishes on the IO scheduler. A
        // failure is rethrown here, and when called from buildQueue it ends as the empty-queue
        // error.
        mMedia = Single.fromCallable(() -> mediaPlayabilityUseCase.checkPlayability(media)).subscribeOn(Schedulers.io()).blockingGet();

        if (mMedia.isAvailable()) {
            // This requires the controller to be a MediaFragment; any other type throws
            // ClassCastException.
            MediaFragment imMediaFragment = (MediaFragment) mediaPlayerController;

            // Check live program availability
            NextMediaObserver liveItemsObserver = imMediaFragment.injector.getInstance(NextMediaObserver.class);
            mNextMedia = CollectionsKt.firstOrNull(liveItemsObserver.observe(mMedia.mediaId));

            // The program is reloaded only when a next media exists and the program or its main
            // image is missing.
            if (mNextMedia != null && (mMedia.program == null || mMedia.program.getMainImage() == null)) {
                // Load program if not already loaded
                mMedia.program = ProgramAssets.loadProgram(Service.getCode(mMedia.getMainService()), mMedia.getProgramId());
            }

            Activity activity = imMediaFragment.activity;

            // The unit binds the current clip, which may be null, and the protection from
            // drmTypeManager. That manager is set in initialize, so initialize must run first.
            MediaUnit mediaUnit = new MediaUnit(mMedia, getCurrentClip(), drmTypeManager.adjustedProtection());
            mediaUnit.updateAssetUnit(activity);
            mMediaUnit = mediaUnit;
        } else {
            isMediaOk = false;

            // No protection is passed here. The unit only carries the media so postMediaError can
            // read its visible and playable flags.
            mMediaUnit = new MediaUnit(mMedia, getCurrentClip(), null);
            postMediaError(mediaPlayerController, mMediaUnit, queue);
        }

        if (mMediaUnit != null) {
            // Playback starts only on the available branch; the other branch has already placed an
            // error in the queue.
            if (isMediaOk) {
                playMediaUnit(mediaPlayerController, queue, mMediaUnit);
            }
        } else {
            // This should not happen
            throw new IllegalStateException("You must call setMediaUnit in createMediaUnit method");
        }
    }

    /**
     * Start playback of loaded {@link MediaUnit}
     */
    public abstract void playMediaUnit(MediaPlayerController mediaPlayerController, Queue queue, MediaUnit mediaUnit);


    public final Clip getCurrentClip() {
        // Returns a clip only when 0 ≤ position < clip count. For example, after reset the
        // position is -1, which gives null.
        return position > -1 && position < mMedia.getClipCount() ? mMedia.clips.get(position) : null;
    }

    /**
     * Checks run in order: a hidden media gives "unavailable"; a non-playable one gives the
     * temporary or unauthorized message; anything else gives a missing-asset error with no
     * message.
     */
    public final void postMediaError(@NonNull MediaPlayerController mediaPlayerController, @NonNull MediaUnit mediaUnit, @NonNull Queue queue) {
        Context context = ((MediaFragment) mediaPlayerController).activity;
        MediaPlayerError error;
        if (mediaUnit.media != null && !mediaUnit.media.visible) {
            // The media shouldn't have been shown
            error = new LegacyMediaError(LegacyMediaError.Type.ERROR_MEDIA_UNAVAILABLE,
                    context.getString(StringResources.player_defaultError_title),
                    context.getString(StringResources.player_contentUnavailable_error));
        } else if (mediaUnit.media != null && !mediaUnit.media.playable) {
            // The user cannot see the media
            if (mediaUnit.media.isTemporarilyUnavailable()) {
                // The media is temporarily unavailable
                error = new LegacyMediaError(LegacyMediaError.Type.ERROR_MEDIA_UNAUTHORIZED,
                        context.getString(StringResources.player_defaultError_title),
                        context.getString(StringResources.player_contentTemporaryUnavailable_error));
            } else {
                // The user cannot see the media
                error = new LegacyMediaError(LegacyMediaError.Type.ERROR_MEDIA_UNAUTHORIZED,
                        context.getString(StringResources.player_defaultError_title),
                        context.getString(StringResources.player_contentUnauthorized_error));
            }
        } else {
            // Unknown error
            error = new LegacyMediaError(LegacyMediaError.Type.ERROR_MEDIA_MISSING_ASSET,
                    context.getString(StringResources.player_defaultError_title), null);
        }

        // Replaces the queue's current item with this error.
        addError(error, queue);
    }
}
