package accountflow;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account2.ApiResult;

import app.account2.ProfileCreateLoader;

import com.sollevia.gigya.model.Profile;

import fr.m6.m6replay.fragment.account.CompleteProfileFragment;

import gigya.user.GigyaUserInfo;

/**
 * Sends the completed profile (args "ARG_PROFILE" and "ARG_UID") for the complete-profile form,
 * showing its loading state while it runs; the step finishes on success, else the server's message
 * shows as the form's error.
 */
public final class UpdateProfileLoaderCallbacks implements LoaderManager.LoaderCallbacks<ApiResult<GigyaUserInfo>> {
    public final CompleteProfileFragment fragment;

    public UpdateProfileLoaderCallbacks(CompleteProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<ApiResult<GigyaUserInfo>> onCreateLoader(int id, Bundle args) {
        fragment.showLoading();
        Profile profile = args.getParcelable("ARG_PROFILE");
        return new ProfileCreateLoader(fragment.requireContext(), fragment.mGigyaManager, args.getString("ARG_UID"), profile);
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<GigyaUserInfo>> loader, ApiResult<GigyaUserInfo> result) {
        LoaderManager.getInstance(fragment).destroyLoader(loader.getId());
        fragment.hideLoading();
        if (result.getErrorCode() == 0) {
            fragment.finishStep();
        } else {
            fragment.showGenericError(result.getErrorMessage());
        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<GigyaUserInfo>> loader) {
    }
}
