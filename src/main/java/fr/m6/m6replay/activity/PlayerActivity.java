/*
 * Plays one item chosen from the launch intent through a MediaPlayerFragment that is attached
 * without a view. continueCreate finds or adds the fragment, reads the intent extras and points
 * the fragment's presenter at the anchor view. It then starts playback through startQueue, which
 * the start_queue button can run again. A Media object plays directly, and a media id is first
 * resolved to a Media by a background AsyncTask whose result then plays. A service alone starts
 * its live stream.
 */
package fr.m6.m6replay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.obnomex.shared.mobile.activity.BaseInitializedActivity;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.media.fragment.MediaPlayerFragment;
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase;
import fr.m6.m6replay.media.item.LiveLayoutMediaItem;
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.widget.AspectRatioFrameLayout;

import com.obnomex.utils.toothpick.ScopeExt;

public class PlayerActivity extends BaseInitializedActivity {

    private static final String EXTRA_SERVICE = "EXTRA_SERVICE";
    private static final String EXTRA_MEDIA = "EXTRA_MEDIA";
    private static final String EXTRA_MEDIA_ID = "EXTRA_MEDIA_ID";
    private static final String EXTRA_BARKER = "EXTRA_BARKER";

    /**
     * Builds an intent that carries only the service, which startQueue turns into live playback.
     */
    public static Intent makeLiveIntent(Context packageContext, Service service) {
        Intent intent = new Intent(packageContext, PlayerActivity.class);
        intent.putExtra(EXTRA_SERVICE, service);
        return intent;
    }

    public static Intent makeClipIntent(Context packageContext, String mediaId) {
        return makeClipIntent(packageContext, mediaId, false);
    }

    /**
     * Clip intents carry the media id, and the public overload always sets the barker flag to
     * false.
     */
    private static Intent makeClipIntent(Context packageContext, String mediaId, boolean barker) {
        Intent intent = new Intent(packageContext, PlayerActivity.class);
        intent.putExtra(EXTRA_MEDIA_ID, mediaId);
        intent.putExtra(EXTRA_BARKER, barker);
        return intent;
    }

    @Override
    public void continueCreate(Bundle savedInstanceState) {
        super.continueCreate(savedInstanceState);
        setContentView(R.layout.player_activity);

        mAnchor = (AspectRatioFrameLayout) findViewById(R.id.anchor);

        // Looking the fragment up by tag reuses one kept across activity recreation, so a second
        // player is not added.
        mediaPlayer = (MediaPlayerFragment) getSupportFragmentManager().findFragmentByTag("player");
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(mediaPlayer, "player").commit();
            // Runs the add at once, so the fragment is attached before getPresenter is called
            // below.
            getSupportFragmentManager().executePendingTransactions();
        }

        mService = getIntent().getParcelableExtra(EXTRA_SERVICE);
        mMedia = getIntent().getParcelableExtra(EXTRA_MEDIA);
        mMediaId = getIntent().getStringExtra(EXTRA_MEDIA_ID);
        mBarker = getIntent().getBooleanExtra(EXTRA_BARKER, false);

        // The presenter sizes the video from the anchor's layout; when there is no presenter yet,
        // the anchor is not watched.
        if (mediaPlayer.getPresenter() != null) {
            mediaPlayer.getPresenter().startWatchAnchor(mAnchor);
        }

        startQueue();

        findViewById(R.id.start_queue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQueue();
            }
        });
    }

    /**
     * No orientation is forced: the screen turns with the device.
     */
    @Override
    public int getDefaultScreenOrientation() {
        return -1;
    }

    private void startQueue() {
        if (mediaPlayer.getPresenter() != null) {
            mediaPlayer.getPresenter().show();
        }

        // The order of choice is a ready Media, then a media id to resolve, then a live service.
        // If none is set nothing plays, though the presenter is still shown.
        if (mMedia != null) {
            playMedia();
        } else if (mMediaId != null) {
            // An AsyncTask can run only once, so a finished task is replaced by a fresh one. A
            // running task is left alone, so repeated taps during loading do not start a second
            // request.
            if (mMediaAsyncTask.getStatus() != AsyncTask.Status.RUNNING) {
                if (mMediaAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                    mMediaAsyncTask = newMediaAsyncTask();
                }
                mMediaAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMediaId);
            }
        } else if (mService != null) {
            mediaPlayer.play(new LiveLayoutMediaItem("main", "live", Service.getChannelCode(mService)));
        }
    }

    /**
     * A barker (a service's loop video) plays as any clip: its looping item is the other version's
     * player, which the built one lacks.
     */
    private void playMedia() {
        mediaPlayer.play(new ReplayLayoutMediaItem("main", "video", mMedia.mediaId));
    }

    AspectRatioFrameLayout mAnchor;
    private MediaPlayerFragment mediaPlayer;
    private Service mService;
    private Media mMedia;
    private String mMediaId;
    private boolean mBarker;

    /**
     * Created when the activity is constructed, so startQueue always has a task whose status it
     * can check.
     */
    private AsyncTask<String, Void, Media> mMediaAsyncTask = newMediaAsyncTask();

    private AsyncTask<String, Void, Media> newMediaAsyncTask() {
        return new AsyncTask<String, Void, Media>() {
        @Override
        protected Media doInBackground(String... params) {
            // Runs on a pool thread, so the request does not block the UI. A failed request gives null.
            return ScopeExt.openActivityScope(PlayerActivity.this).getInstance(GetMediaFromIdUseCase.class)
                    .execute(new GetMediaFromIdUseCase.Params(params[0], Service.defaultService))
                    .toMaybe().onErrorComplete().blockingGet();
        }

        @Override
        protected void onPostExecute(Media media) {
            super.onPostExecute(media);
            // A failed request gives null, which leaves the screen without playback.
            if (media != null) {
                mMedia = media;
                playMedia();
            }
        }
        };
    }
}
