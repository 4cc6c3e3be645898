package fr.m6.m6replay.fragment;

import android.view.animation.Animation;

import fr.m6.m6replay.animation.SimpleAnimationListener;

import java.util.ArrayList;

/**
 * Listener for animations built by FragmentAnimationHelper. It applies the one-shot translation Z
 * override (overrideAlpha, 100 for an entering fragment) during the run and flushes queued actions
 * at the end.
 */
public final class FragmentAnimationListener extends SimpleAnimationListener {
    public final FragmentAnimationHelper owner;

    public float savedLayerValue;
    public final boolean useLayer;

    public FragmentAnimationListener(FragmentAnimationHelper owner, boolean useLayer) {
        this.owner = owner;
        this.useLayer = useLayer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The override is used once; the view's previous translation Z is saved so it can be
        // restored at the end.
        if (useLayer && owner.overrideAlpha != null && owner.fragment.getView() != null) {
            savedLayerValue = owner.fragment.getView().getTranslationZ();
            owner.fragment.getView().setTranslationZ(owner.overrideAlpha);
            owner.overrideAlpha = null;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.currentAnimation = null;

        if (useLayer && owner.fragment.getView() != null) {
            owner.fragment.getView().setTranslationZ(savedLayerValue);
        }

        // Run the actions that were waiting for the animation to finish
        ArrayList<Runnable> actions = new ArrayList<>(owner.pendingActions);
        // Copied and cleared before running, so an action queued by an action waits for the next
        // animation end instead of disturbing this loop.
        owner.pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
