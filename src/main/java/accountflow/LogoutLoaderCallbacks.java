package accountflow;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.account2.LogoutLoader;

import fr.m6.m6replay.fragment.account.CompleteProfileFragment;

/**
 * Logs the account out from the complete-profile form (loader 0), showing the form's loading state
 * while it runs, then leaves the flow.
 */
public final class LogoutLoaderCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {
    public final CompleteProfileFragment fragment;

    public LogoutLoaderCallbacks(CompleteProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        fragment.showLoading();
        return new LogoutLoader(fragment.requireContext(), fragment.mGigyaManager);
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean result) {
        LoaderManager.getInstance(fragment).destroyLoader(loader.getId());
        fragment.hideLoading();
        fragment.exitFlow();
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }
}
