/*
 * Applies the ApiResult of an account save to the owner fragment of a
 * SettingsEditAccountFragment.SaveAccountCallback. It first hides the parent's loading indicator
 * when the parent is a LoadingHost. An error code of 0 counts as success: the fields are
 * repopulated, listeners get the refreshed account, a snackbar confirms the change and the screen
 * backs out. Otherwise each listed error is sent to the email field, the birth-date field or a
 * long toast.
 */
package fr.m6.m6replay.fragment.settings;

import android.widget.Toast;

import authentication.AuthenticationExtensions;

import media.SnackbarHelper;

import account2.ApiError;
import account2.BirthYearError;
import account2.ApiResult;
import account2.MessageError;

import app.analytics.ListenerBroadcaster;

import app.resources4.StringResources;

import gigya.user.GigyaUserInfo;

import app.ui2.TextViewUtils;

import settingsui.LoadingHost;

public final class EditAccountRunnable implements Runnable {

  public final SettingsEditAccountFragment.SaveAccountCallback mOwner;
  public final ApiResult<?> mResult;

  public EditAccountRunnable(SettingsEditAccountFragment.SaveAccountCallback owner, ApiResult<?> result) {
    mOwner = owner;
    mResult = result;
  }

  @Override
  public final void run() {
    if (mOwner.owner.getParentFragment() instanceof LoadingHost) {
      ((LoadingHost) mOwner.owner.getParentFragment()).hideLoading();
    }

    if (mResult.getErrorCode() == 0) {
      if (mOwner.owner.views != null) {
        mOwner.owner.populateFields();
      }

      // The result data is cast to the user-info type before conversion to an account, so a
      // success result must carry that type or the cast throws.
      ListenerBroadcaster.INSTANCE.notifyUserRefreshed(AuthenticationExtensions.INSTANCE.toAccount((GigyaUserInfo) mResult.getData()));

      if (mOwner.owner.getView() != null) {
        SnackbarHelper.make(
                mOwner.owner.getView(),
                StringResources.all_infoEditSuccess_message,
                0)
            .show();
      }

      if (mOwner.owner.getActivity() != null) {
        mOwner.owner.getActivity().onBackPressed();
      }
    } else if (!mResult.getErrors().isEmpty()) {
      for (ApiError fieldError : mResult.getErrors()) {
        // A MessageError always shows the fixed invalid-email text rather than its own message,
        // while a BirthYearError shows its own message.
        if (fieldError instanceof MessageError) {
          if (mOwner.owner.views != null) {
            TextViewUtils.setTextOrHide(
                mOwner.owner.views.emailError,
                mOwner.owner.getString(StringResources.account_emailInvalid_error));
          }
        } else if (fieldError instanceof BirthYearError) {
          if (mOwner.owner.views != null) {
            TextViewUtils.setTextOrHide(
                mOwner.owner.views.birthDateError, fieldError.getErrorMessage(mOwner.owner.requireContext()));
          }
        } else {
          Toast.makeText(
                  mOwner.owner.requireContext(),
                  fieldError.getErrorMessage(mOwner.owner.requireContext()),
                  Toast.LENGTH_LONG)
              .show();
        }
      }
    }
  }
}
