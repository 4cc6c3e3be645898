/*
 * Drives a reset-password form. onViewCreated binds the views, prefills the email from the
 * arguments, and wires both the reset button and the keyboard action to restart loader 0. The
 * callbacks create a UserInfoLoader with the typed email and disable the form while it runs. On
 * completion they either post ResetPasswordSuccessRunnable, which switches to the confirmation
 * page, or show the mapped error under the email field. The close button publishes the typed email
 * as the result and dismisses the dialog if there is one.
 */
package fr.m6.m6replay.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.obnomex.utils.toothpick.ScopeExt;
import com.google.android.material.textfield.TextInputLayout;

import fr.m6.m6replay.feature.account.fragment.BaseAccountFragment;
import app.account2.UserInfoLoader;
import account2.AccountRepository;
import account2.ApiResult;
import app.analytics.ListenerBroadcaster;
import com.sollevia.gigya.GigyaErrors;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import javax.inject.Inject;

import toothpick.Toothpick;

public class ResetPasswordFragment extends BaseAccountFragment {
    /**
     * Single loader id shared by restartLoader and destroyLoader, so a new request replaces any
     * loader still registered under it.
     */
    public static final int loaderId = 0;

    @Inject
    public AccountRepository mGigyaManager;
    /**
     * Null until onViewCreated binds it; the loader callbacks, the loading toggles and the success
     * runnable all check for null before use.
     */
    public ResetPasswordViews views;
    /**
     * Created once with the fragment and handed to every restartLoader call.
     */
    public LoaderManager.LoaderCallbacks loaderCallbacks = new ResetPasswordCallbacks(this);

    public static final class ResetPasswordCallbacks implements LoaderManager.LoaderCallbacks<ApiResult> {
        public final ResetPasswordFragment fragment;

        public ResetPasswordCallbacks(ResetPasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Loader<ApiResult> onCreateLoader(int id, Bundle args) {
            // The form is disabled as soon as a loader is created, and hideLoading in
            // onLoadFinished enables it again.
            fragment.showLoading();
            // The email is read when the loader is created, so each restart sends the text typed
            // at that moment; with no views bound, the loader gets null.
            return new UserInfoLoader(fragment.getActivity(), fragment.mGigyaManager, fragment.views != null ? fragment.views.emailField.getText().toString() : null);
        }

        @Override
        public void onLoadFinished(Loader<ApiResult> loader, ApiResult loginResult) {
            // Destroying the loader at once stops LoaderManager from delivering this same result
            // again when the fragment is reattached.
            LoaderManager.getInstance(fragment).destroyLoader(loaderId);
            fragment.hideLoading();

            // Error code 0 counts as success; any other code is mapped to a message, with the
            // generic account error string as the fallback.
            if (loginResult.getErrorCode() == 0) {
                ListenerBroadcaster.INSTANCE.notifyUserTokenRefreshed();
                // Posting to the helper's view queue runs the page switch after this callback has
                // returned.
                fragment.helper.view.post(new ResetPasswordSuccessRunnable(this));
            } else {
                final String errorMessage = GigyaErrors.getErrorMessage(fragment.getActivity(), loginResult.getErrorCode(),
                    fragment.getString(StringResources.account_generic_error));
                if (fragment.views != null) {
                    // Setting the text alone is not enough; enabling the error area makes it show
                    // under the field.
                    fragment.views.emailInputLayout.setError(errorMessage);
                    fragment.views.emailInputLayout.setErrorEnabled(true);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<ApiResult> loader) {
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutResources.account_reset_password;
    }

    @Override
    public final void showLoading() {
        // Besides the base loading state, both inputs are disabled, so the email can't change and
        // reset can't be sent twice while a request runs.
        super.showLoading();
        if (views != null) {
            views.emailField.setEnabled(false);
            views.resetButton.setEnabled(false);
        }
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        if (views != null) {
            views.emailField.setEnabled(true);
            views.resetButton.setEnabled(true);
        }
    }

    @Override
    public final String getTitle(Context context) {
        // The title reuses the login title string, formatted with the app's display name.
        return context.getString(StringResources.account_login_title, context.getString(StringResources.all_appDisplayName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection in onCreate sets mGigyaManager before any click can create a loader that needs
        // it.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        views = new ResetPasswordViews();
        views.viewSwitcher = (ViewSwitcher) view.findViewById(ViewIds.switcher);
        views.emailField = (EditText) view.findViewById(ViewIds.email);
        views.resetButton = (Button) view.findViewById(ViewIds.reset_password);
        views.closeButton = (Button) view.findViewById(ViewIds.close);
        views.emailInputLayout = (TextInputLayout) view.findViewById(ViewIds.email_input_layout);
        views.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restartLoader, not initLoader, so every tap starts a new request even when a
                // loader with this id still exists.
                LoaderManager.getInstance(ResetPasswordFragment.this).restartLoader(loaderId, null, loaderCallbacks);
            }
        });
        views.successEmail = (TextView) view.findViewById(ViewIds.success_email);
        views.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result becomes the email as currently typed, and is null only when the views
                // are missing.
                setResult(views != null ? views.emailField.getText().toString() : null);
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });

        views.emailField.setText(getEmailArg());
        // The result stays null until the close button sets it.
        setResult(null);
        views.emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, so an enter key that reports no specific
                // action also submits; other actions return false and keep their default handling.
                if ((id == EditorInfo.IME_ACTION_DONE) || (id == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    LoaderManager.getInstance(ResetPasswordFragment.this).restartLoader(loaderId, null, loaderCallbacks);
                    return true;
                }
                return false;
            }
        });

        // This broadcast fires on each view creation, and favorite-removal tracking runs only when
        // no source argument was given.
        ListenerBroadcaster.INSTANCE.notifyUserEmailVerified();
        if (getSourceArg() == null){
            ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
        }
    }

    /**
     * Holder for the bound views; on success, the runnable writes the email into successEmail and
     * switches viewSwitcher to child 1.
     */
    public static final class ResetPasswordViews {
        public ViewSwitcher viewSwitcher;
        public EditText emailField;
        public Button resetButton;
        public Button closeButton;
        public TextView successEmail;
        public TextInputLayout emailInputLayout;
    }
}
