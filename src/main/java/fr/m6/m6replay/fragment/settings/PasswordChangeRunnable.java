/*
 * Applies a password-change ApiResult to the owner fragment of a
 * SettingsChangePasswordFragment.ChangePasswordCallback. It hides a LoadingHost parent's
 * indicator, then reacts to the error code.
 */
package fr.m6.m6replay.fragment.settings;

import account2.ApiResult;

import dialogs.ErrorDialogs;

import app.resources4.StringResources;

import media.SnackbarHelper;

import settingsui.LoadingHost;

public final class PasswordChangeRunnable implements Runnable {

  public PasswordChangeRunnable(SettingsChangePasswordFragment.ChangePasswordCallback owner, ApiResult result) {
    mOwner = owner;
    mResult = result;
  }

  @Override
  public final void run() {
    if (mOwner.owner.getParentFragment() instanceof LoadingHost) {
      ((LoadingHost) mOwner.owner.getParentFragment()).hideLoading();
    }

    // Code 0 backs out of the screen first, then shows the success snackbar only if the fragment
    // still has a view.
    if (mResult.getErrorCode() == 0) {
      mOwner.owner.getActivity().onBackPressed();
      if (mOwner.owner.getView() != null) {
        SnackbarHelper.make(
            mOwner.owner.getView(),
                StringResources.settings_accountPasswordSuccess_title,
                0)
            .show();
      }
    } else if (mResult.getErrorCode() == 400_006) {
      ErrorDialogs.showErrorDialog(
          mOwner.owner.requireContext(),
          -1,
          mOwner.owner.getString(StringResources.gigya_400006_password_error));
    } else {
      ErrorDialogs.showApiErrorDialog(mOwner.owner.requireContext(), mResult);
    }
  }

  public final ApiResult mResult;
  public final SettingsChangePasswordFragment.ChangePasswordCallback mOwner;
}
