/*
 * Lets the signed-in user change their password. submitPasswordChange checks the three fields,
 * showing or clearing each error text. When the form passes, it starts loader 0 with the uid and
 * both passwords. The callback's onCreateLoader shows loading on the parent if that parent is a
 * LoadingHost, and builds a ProfileCreateLoader from those arguments. onLoadFinished destroys
 * loader 0 and posts a PasswordChangeRunnable with the ApiResult to helper.handler, so the result
 * is handled after the callback returns.
 */
package fr.m6.m6replay.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnomex.utils.toothpick.ScopeExt;

import account2.AccountRepository;
import account2.ApiResult;

import app.account2.ProfileCreateLoader;
import com.sollevia.gigya.model.Profile;
import app.loader.LoaderManager;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui2.TextViewUtils;
import settingsui.LoadingHost;
import settingsui.Titled;

import fr.m6.m6replay.util.WindowUtils;
import androidx.loader.content.Loader;
import fr.m6.m6replay.fragment.AnimatedFragment;

import javax.inject.Inject;

import toothpick.Toothpick;

public class SettingsChangePasswordFragment extends AnimatedFragment implements Titled {

    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Null outside the span from onCreateView to onDestroyView; submitPasswordChange reads it
     * directly, so it must only be called while the view exists.
     */
    public ChangePasswordViews views;

    /**
     * The loader callbacks, with the fragment that PasswordChangeRunnable reports the result to.
     */
    public abstract static class ChangePasswordCallback implements LoaderManager.LoaderCallbacks {
        public final SettingsChangePasswordFragment owner;

        public ChangePasswordCallback(SettingsChangePasswordFragment owner) {
            this.owner = owner;
        }
    }

    public static final class ChangePasswordViews {
        public TextView currentPasswordError, newPasswordError, confirmPasswordError;
        public EditText currentPassword, newPassword, confirmPassword;
        public Button cancel, save;
    }

    public LoaderManager.LoaderCallbacks loaderCallbacks = new ChangePasswordCallback(this) {
        @Override
        public final Loader onCreateLoader(Bundle args) {
            // The loading indicator belongs to the parent fragment, and it is shown only when that
            // parent implements LoadingHost.
            if (getParentFragment() instanceof LoadingHost) {
                ((LoadingHost) getParentFragment()).showLoading();
            }

            // These keys must match the ones submitPasswordChange writes into the loader
            // arguments.
            String uid = args.getString("ARG_UID");
            String currentPassword = args.getString("ARG_OLD_PASSWORD");
            String newPassword = args.getString("ARG_NEW_PASSWORD");

            // The null is cast to Profile so the call resolves to the constructor overload that
            // takes a Profile; the current and new passwords are passed instead of a profile.
            return new ProfileCreateLoader(getActivity(), mGigyaManager, uid, (Profile) null, currentPassword, newPassword);
        }

        @Override
        public final void onLoadFinished(Loader loader, final Object data) {
            ApiResult apiResult = (ApiResult) data;
            // Removes loader 0, the same id submitPasswordChange starts, before the result is
            // handed on.
            LoaderManager.create(SettingsChangePasswordFragment.this).destroyLoader(0);
            helper.handler.post(new PasswordChangeRunnable(this, apiResult));
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // Not used
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.settings_change_password_fragment, container, false);

        views = new ChangePasswordViews();
        views.currentPasswordError = rootView.findViewById(ViewIds.current_password_error);
        views.newPasswordError = rootView.findViewById(ViewIds.new_password_error);
        views.confirmPasswordError = rootView.findViewById(ViewIds.confirm_password_error);
        views.currentPassword = rootView.findViewById(ViewIds.current_password);
        views.newPassword = rootView.findViewById(ViewIds.new_password);
        views.confirmPassword = rootView.findViewById(ViewIds.confirm_password);
        views.cancel = rootView.findViewById(ViewIds.cancel);
        views.save = rootView.findViewById(ViewIds.save);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        views = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        views.cancel.setOnClickListener(v -> getActivity().onBackPressed());
        views.confirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                // IME_NULL is the action id sent for the Enter key, so a hardware Enter submits
                // the form just like the Done action.
                case EditorInfo.IME_NULL:
                    submitPasswordChange(SettingsChangePasswordFragment.this);
                    return true;
                default:
            }

            return false;
        });

        views.save.setOnClickListener(v -> submitPasswordChange(SettingsChangePasswordFragment.this));
    }

    /**
     * Every field is checked even after an earlier one fails, so all error texts update in one
     * pass; isFormValid combines the results.
     */
    public static void submitPasswordChange(SettingsChangePasswordFragment fragment) {
        String currentPassword = fragment.views.currentPassword.getText().toString();
        String newPassword = fragment.views.newPassword.getText().toString();
        String confirmPassword = fragment.views.confirmPassword.getText().toString();

        // The boolean result of bindText is taken as that field's validity, and the error view is
        // given the empty-password message.
        boolean isFormValid = TextViewUtils.bindText(currentPassword,
                fragment.views.currentPasswordError,
                fragment.getString(StringResources.account_passwordEmpty_error),
                true);

        boolean isNewPasswordValid = TextViewUtils.bindText(newPassword,
                fragment.views.newPasswordError,
                fragment.getActivity().getString(StringResources.account_passwordEmpty_error),
                false);
        // A valid new password has its error view explicitly cleared and hidden.
        if (isNewPasswordValid) {
            TextViewUtils.setTextOrHide(fragment.views.newPasswordError, null);
        }
        isFormValid &= isNewPasswordValid;

        // The confirmation must be filled in, match the new password and differ from the current one
        if (TextViewUtils.bindText(confirmPassword,
                fragment.views.confirmPasswordError,
                fragment.getString(StringResources.account_passwordConfirmEmpty_error),
                false)) {
            // Traced: current "a", new "b", confirm "b" clears the error and passes; confirm "c"
            // shows the mismatch error; current "a", new "a", confirm "a" shows the same-password
            // error.
            if (!confirmPassword.equals(newPassword)) {
                TextViewUtils.setTextOrHide(fragment.views.confirmPasswordError, fragment.getString(StringResources.account_passwordConfirmMatch_error));
                isFormValid = false;
            } else if (!currentPassword.equals(newPassword)) {
                TextViewUtils.setTextOrHide(fragment.views.confirmPasswordError, null);
            } else {
                TextViewUtils.setTextOrHide(fragment.views.confirmPasswordError, fragment.getString(StringResources.account_passwordSame_error));
                isFormValid = false;
            }
        } else {
            isFormValid = false;
        }

        if (isFormValid) {
            Bundle args = new Bundle();
            args.putString("ARG_UID",
                    fragment.mGigyaManager.getAccount().getUid());
            // The argument keys match the ones read back in onCreateLoader.
            args.putString("ARG_OLD_PASSWORD", fragment.views.currentPassword.getText().toString());
            args.putString("ARG_NEW_PASSWORD", fragment.views.newPassword.getText().toString());

            LoaderManager.create(fragment).initLoader(0, args, fragment.loaderCallbacks);

            // The keyboard is hidden only after a valid submit; on failure it stays open so the
            // user can correct the fields.
            WindowUtils.hideKeyboard(fragment.getView());
        }
    }

    @Override
    public final String getTitle() {
        return "editer-mot-de-passe";
    }
}
