/*
 * Bundles three unrelated one-shot actions behind one runnable that can be passed wherever a
 * ThrowingRunnable or an RxJava Action is expected. The constructor stores a target and a type
 * code, and run() casts the target to the class that code selects and acts on it.
 */
package app.logout.dialog;

import kotlin.jvm.internal.Intrinsics;

import app.util.function.ThrowingRunnable;

import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel;
import fr.m6.m6replay.media.queue.item.ParentalCodeQueueItem;
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprPrivacyViewModel;

public final class ViewModelRunnable implements ThrowingRunnable, io.reactivex.functions.Action {
    /**
     * Type 0 selects the logout case and 1 the parental-code case; every other value, negative
     * ones included, selects the GDPR case.
     */
    public final int type;
    public final Object target;

    public ViewModelRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LogoutDialogViewModel logoutDialogViewModel = (LogoutDialogViewModel) this.target;
                // A null target throws here; a target of the wrong class for the type has already
                // failed at the cast above.
                Intrinsics.checkNotNullParameter(logoutDialogViewModel, "this$0");
                logoutDialogViewModel.getState().j(LogoutDialogViewModel.ViewState.Empty.INSTANCE);
                return;
            case 1:
                ParentalCodeQueueItem parentalCodeQueueItem = (ParentalCodeQueueItem) this.target;
                Intrinsics.checkNotNullParameter(parentalCodeQueueItem, "this$0");
                parentalCodeQueueItem.finish();
                return;
            default:
                GdprPrivacyViewModel gdprPrivacyViewModel = (GdprPrivacyViewModel) this.target;
                Intrinsics.checkNotNullParameter(gdprPrivacyViewModel, "this$0");
                gdprPrivacyViewModel.request = null;
                return;
        }
    }
}
