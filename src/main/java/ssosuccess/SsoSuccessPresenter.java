package ssosuccess;

import tracking.Tracker;

/**
 * The SSO success step. Written from its callers: SsoPresenter.Navigator extends its Navigator, and
 * SsoRouter implements the one step left of it, closing SSO and opening the app's home link.
 */
public final class SsoSuccessPresenter {

    public interface Navigator extends Tracker {
        void closeAndOpenDeepLink();
    }
}
