/*
 * Runnable that takes a fragment and four strings at construction and, when run, passes the
 * strings in order to the handleAction method of the fragment's view model.
 */
package app.premium4;

import kotlin.jvm.internal.Intrinsics;

import fr.m6.m6replay.feature.premium.presentation.legacy.offers.AbstractBlocksPremiumOffersFragment;
import fr.m6.m6replay.fragment.BaseFragment;

import kotlin.reflect.KProperty;

/**
 * Forwards four strings to a premium offers fragment's view model when run. caseId 0 (in OfferActionRunnableOthers) expects a
 * MiroTraOfferFragment. Any other id expects an AbstractBlocksPremiumOffersFragment, and a
 * mismatch throws ClassCastException.
 */
public final class OfferActionRunnable implements Runnable {

    public final int caseId;

    public final BaseFragment fragment;

    public final String firstArg;

    public final String secondArg;

    public final String thirdArg;

    public final String fourthArg;

    /**
     * Stores the fragment and strings as given; none of them is checked until run().
     */
    public OfferActionRunnable(BaseFragment fragment, String firstArg, String secondArg, String thirdArg, String fourthArg, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every caseId, 0 included, casts the fragment to
        // AbstractBlocksPremiumOffersFragment.
        switch (this.caseId) {
            default: {
                AbstractBlocksPremiumOffersFragment abstractBlocksPremiumOffersFragment = (AbstractBlocksPremiumOffersFragment) this.fragment;
                String firstArg = this.firstArg;
                String secondArg = this.secondArg;
                String thirdArg = this.thirdArg;
                String fourthArg = this.fourthArg;
                KProperty<Object>[] delegatedProperties = AbstractBlocksPremiumOffersFragment.$$delegatedProperties;
                // A null fragment passes the cast and is then rejected here with
                // NullPointerException.
                Intrinsics.checkNotNullParameter(abstractBlocksPremiumOffersFragment, "this$0");
                // The view model is fetched when the runnable runs, not when it is constructed.
                abstractBlocksPremiumOffersFragment.getViewModel().handleAction(firstArg, secondArg, thirdArg, fourthArg);
                return;
            }
        }
    }
}
