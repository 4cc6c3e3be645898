/*
 * Drives the logout loader for the account settings screen. Creating the loader shows the parent
 * fragment's loading indicator. When the loader finishes, it is destroyed and the indicator is
 * hidden by a posted HideLoadingRunnable. The parent receives either call only if it implements
 * LoadingHost.
 */
package settingsui;

import android.os.Bundle;
import android.os.Handler;

import androidx.loader.content.Loader;

import app.account2.LogoutLoader;
import app.loader.LoaderManager;

import fr.m6.m6replay.fragment.settings.SettingsAccountFragment;

public final class AccountLoaderCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {
    public final SettingsAccountFragment fragment;

    public AccountLoaderCallbacks(SettingsAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Boolean> onCreateLoader(Bundle bundle) {
	// Display loading
        if (fragment.getParentFragment() instanceof LoadingHost) {
            ((LoadingHost) fragment.getParentFragment()).showLoading();
        }
	
        // The loader is given the fragment's context and its mGigyaManager field.
        return new LogoutLoader(fragment.getContext(), fragment.mGigyaManager);
    }

    /**
     * The Boolean result is not read; finishing the load only triggers cleanup.
     */
    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean result) {
	// Destroy this loader
        LoaderManager.create(fragment).destroyLoader(0);
	
        // Hide loading on a later pass of the main loop
        new Handler().post(new HideLoadingRunnable(this));
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }
}
