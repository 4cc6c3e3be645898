/*
 * Plays a looping progress animation while a loader saves the profile with the "hasGivenInterests"
 * flag set, and finishes the step once both are done. The animator repeats in reverse with no
 * limit until onLoadFinished sets its repeat count to zero; the current pass then ends and
 * onAnimationEnd calls finishStep. onPause saves the play position and cancels the animator;
 * onResume restarts it from that position and re-attaches the loader. The animation holder is
 * created in onCreateView and cleared in onDestroyView.
 */
package fr.m6.m6replay.fragment.account;



import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account2.AccountRepository;

import accountflow.AccountStepFragment;

import animator.CancellableAnimatorListener;

import com.obnomex.utils.toothpick.ScopeExt;
import com.sollevia.gigya.model.Profile;

import fr.m6.m6replay.widget.LaserProgressView;

import gigya.user.ProfileDataKind;

import app.account2.ProfileCreateLoader;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import toothpick.Toothpick;

public class PostQualificationFragment extends AccountStepFragment {

    /**
     * Each pass of the animation lasts at least this long, so the screen stays up for at least
     * 4000 ms.
     */
    public static final long MIN_DURATION = TimeUnit.SECONDS.toMillis(4);

    @Inject
    public AccountRepository mGigyaManager;

    public AnimationViews        animationViews;
    public LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            Profile profile = mGigyaManager.getProfile();

            // The flag is written to the repository's profile just before the create loader is
            // built; this runs only when no loader with id 0 exists yet.
            profile.setCustomField("hasGivenInterests", true, ProfileDataKind.DATA);
            return new ProfileCreateLoader(getContext(), mGigyaManager, mGigyaManager.getAccount().getUidSignature(), profile);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // With a repeat count of zero the animator stops at the end of the current pass, which
            // calls finishStep through the listener.
            animationViews.animator.setRepeatCount(0);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The holder is created here because onViewCreated, onResume and onPause all read it.
        animationViews = new AnimationViews();

        View view = inflater.inflate(LayoutResources.account_post_qualification, container, false);

        animationViews.progressView = view.findViewById(ViewIds.progress);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        animationViews = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Random random = new Random();

        animationViews.animator = ObjectAnimator.ofFloat(animationViews.progressView, LaserProgressView.PROGRESS_PROPERTY, 0f, 1f)
                .setDuration(MIN_DURATION + random.nextInt(2000 + 1));
        animationViews.animator.setRepeatCount(ValueAnimator.INFINITE);
        // In REVERSE mode the bar fills and then empties on alternate passes, with no jump back to
        // the start.
        animationViews.animator.setRepeatMode(ValueAnimator.REVERSE);
        animationViews.animator.addListener(new CancellableAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() in onPause also fires onAnimationEnd. The cancelled flag keeps a pause
                // from finishing the step.
                if (!cancelled) {
                    finishStep();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (animationViews.animator != null) {
            animationViews.animator.start();
            // The play time is set after start so a resumed animation continues from the position
            // saved in onPause; on the first resume it is 0.
            animationViews.animator.setCurrentPlayTime(animationViews.playTime);
            // initLoader reuses an existing loader with id 0, so the profile is not submitted
            // again on each resume; if that load has already finished, its result is delivered
            // again and stops the restarted animation.
            LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (animationViews.animator != null) {
            // The position has to be read before cancel(), which ends the run.
            animationViews.playTime = animationViews.animator.getCurrentPlayTime();
            animationViews.animator.cancel();
        }
    }

    public static final class AnimationViews {
        public ObjectAnimator       animator;
        public LaserProgressView    progressView;
        /**
         * Play position in milliseconds saved across pause and resume.
         */
        public long                 playTime = 0;
    }
}
