/*
 * Hides the parent fragment's loading indicator, if that parent is a LoadingHost, when the handler
 * runs this task after the logout load finishes.
 */
package settingsui;

public final class HideLoadingRunnable implements Runnable {
    public final AccountLoaderCallbacks owner;

    public HideLoadingRunnable(AccountLoaderCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Hide loading
        if (owner.fragment.getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) owner.fragment.getParentFragment()).hideLoading();
        }
    }
}
