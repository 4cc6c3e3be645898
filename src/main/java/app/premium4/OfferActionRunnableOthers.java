package app.premium4;

import kotlin.jvm.internal.Intrinsics;

import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment;
import fr.m6.m6replay.fragment.BaseFragment;

/**
 * Forwards four strings to a premium offers fragment's view model when run. caseId 0 expects a
 * MiroTraOfferFragment. Any other id expects an AbstractBlocksPremiumOffersFragment, and a
 * mismatch throws ClassCastException.
 */
// Cases of the merged class OfferActionRunnable whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class OfferActionRunnableOthers implements Runnable {

    public final int caseId;

    public final BaseFragment fragment;

    public final String firstArg;

    public final String secondArg;

    public final String thirdArg;

    public final String fourthArg;

    /**
     * The strings are kept as given, null included, and passed on unchanged in the same order.
     */
    public OfferActionRunnableOthers(BaseFragment fragment, String firstArg, String secondArg, String thirdArg, String fourthArg, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                MiroTraOfferFragment miroTraOfferFragment = (MiroTraOfferFragment) this.fragment;
                String firstArg = this.firstArg;
                String secondArg = this.secondArg;
                String thirdArg = this.thirdArg;
                String fourthArg = this.fourthArg;
                int defaultId = MiroTraOfferFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(miroTraOfferFragment, "this$0");
                // The view model is fetched when run executes, not when the runnable is built.
                miroTraOfferFragment.getViewModel().handleAction(firstArg, secondArg, thirdArg, fourthArg);
                return;
            }
            default:
                new OfferActionRunnable(this.fragment, this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, this.caseId).run();
        }
    }
}
