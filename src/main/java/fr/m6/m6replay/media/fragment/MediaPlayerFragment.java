/*
 * Runs a MediaFragment player on behalf of a Fragment and passes lifecycle calls on to it.
 * onCreate opens a Toothpick scope for this fragment, builds and initializes the player from the
 * saved state, and gives the player's view to a FrameLayoutPresenter over the activity's content
 * frame. Start and resume reach the player after the superclass, pause and stop before it, and
 * onDestroy releases the presenter's hold on the view before destroying the player.
 */
package fr.m6.m6replay.media.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.presenter.FrameLayoutPresenter;
import fr.m6.m6replay.media.presenter.Presenter;

/**
 * A fragment without a view of its own, added to its activity by tag: it runs the player
 * (MediaFragment) through its lifecycle, and its presenter shows the player view over the
 * activity's content, where the activity places it.
 */
public class MediaPlayerFragment extends Fragment {

    /**
     * Set in onCreate; play and every lifecycle callback after it read it without a null check.
     */
    private MediaFragment player;
    private Presenter presenter;

    public static MediaPlayerFragment newInstance() {
        return new MediaPlayerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached, so the fragment must be added
        // before onCreate runs.
        Activity activity = requireActivity();
        player = new MediaFragment(activity, ScopeExt.openFragmentScope(this));
        player.initialize(savedInstanceState);
        // The activity's content view must already exist and be a FrameLayout, or this cast
        // throws.
        presenter = new FrameLayoutPresenter(activity, (FrameLayout) activity.findViewById(android.R.id.content));
        // The view is created with no container; placing it on screen is left to the presenter.
        presenter.setView(player.createView(LayoutInflater.from(activity), null, savedInstanceState));
    }

    /**
     * Null until onCreate has run.
     */
    @Nullable
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Needs onCreate to have run first, since that is where the player is created.
     */
    public void play(@NonNull MediaItem item) {
        player.playItem(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        player.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    public void onPause() {
        player.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        player.stop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The player's state goes into the same bundle that onCreate later passes back to
        // initialize and createView.
        player.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // The presenter drops its anchor and view before the player that created that view is
        // destroyed.
        presenter.stopWatchAnchor();
        presenter.setView(null);
        player.destroy();
        super.onDestroy();
    }
}
