/*
 * Calls one action on a stored target, and caseId picks which: 0 notifies the bookmark notifier, 1
 * sets the parental control state to an unlock info screen, 2 clears a cached time observable
 * under a lock, 3 disposes and drops a break subscription, and any other id sends a Loaded event
 * to the TcfStateManager. The target's runtime type must match its case, or the cast throws
 * ClassCastException before anything else runs.
 */
package app.action2;

import kotlin.jvm.internal.Intrinsics;

import app.res3.Icons;
import app.util.function.ThrowingRunnable;

import fr.m6.m6replay.feature.bookmark.usecase.MobileDeleteBookmarkUseCase;
import fr.m6.m6replay.feature.parentalcontrol.presentation.ParentalControlViewModel;
import fr.m6.m6replay.feature.time.api.DefaultTimeRepository;
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager;

import player.breaks.BreakSubscription;
import player.breaks.DefaultBreakSource;

import java.util.concurrent.locks.ReentrantLock;

public final class DispatchRunnable implements ThrowingRunnable {

    /**
     * Chooses the branch in run(). Values other than 0 through 3 all reach the default branch,
     * which expects a TcfStateManager.
     */
    public final int caseId;

    /**
     * Stored as Object and cast inside each branch, so one class can serve all five target types.
     */
    public final Object target;

    public DispatchRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                MobileDeleteBookmarkUseCase mobileDeleteBookmarkUseCase = (MobileDeleteBookmarkUseCase) this.target;
                // Throws NullPointerException if the target is null, before any field is read.
                Intrinsics.checkNotNullParameter(mobileDeleteBookmarkUseCase, "this$0");
                mobileDeleteBookmarkUseCase.bookmarkNotifier.notifyChange();
                return;
            case 1:
                ParentalControlViewModel parentalControlViewModel = (ParentalControlViewModel) this.target;
                Intrinsics.checkNotNullParameter(parentalControlViewModel, "this$0");
                // The title and description are read from the view model's resourceProvider when
                // the runnable runs, not when it is constructed.
                parentalControlViewModel.state.setValue(new ParentalControlViewModel.ViewState.Content2.Info(Icons.ic_unlock, parentalControlViewModel.resourceProvider.getTitle(), parentalControlViewModel.resourceProvider.getDescription()));
                return;
            case 2:
                DefaultTimeRepository defaultTimeRepository = (DefaultTimeRepository) this.target;
                Intrinsics.checkNotNullParameter(defaultTimeRepository, "this$0");
                // The lock is held only around the write. The finally block releases it on the
                // return path too.
                ReentrantLock lock = defaultTimeRepository.lock;
                lock.lock();
                try {
                    defaultTimeRepository.cachedTimeObservable = null;
                    return;
                } finally {
                    lock.unlock();
                }
            case 3:
                DefaultBreakSource defaultBreakSource = (DefaultBreakSource) this.target;
                Intrinsics.checkNotNullParameter(defaultBreakSource, "this$0");
                BreakSubscription breakSubscription = defaultBreakSource.source;
                // Dispose is called only when a subscription exists. Both fields are then nulled,
                // so a second run does nothing.
                if (breakSubscription != null) {
                    breakSubscription.dispose();
                }
                defaultBreakSource.source = null;
                defaultBreakSource.tracker = null;
                return;
            default:
                TcfStateManager tcfStateManager = (TcfStateManager) this.target;
                Intrinsics.checkNotNullParameter(tcfStateManager, "this$0");
                tcfStateManager.events.accept(TcfStateManager.Event.Loaded.INSTANCE);
                return;
        }
    }
}
