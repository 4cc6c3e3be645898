/*
 * Hosts an account flow in a child fragment container, swapping steps such as register, login,
 * reset password, complete profile, qualification, post-qualification and social linking. onCreate
 * injects the repository and qualification use case, reads the arguments and registers a back
 * callback. onViewCreated then sets the transition animations and, on first creation only, picks
 * the opening step. navigateNext checks connection, profile completeness and qualification in that
 * order to choose the next step or finish, and onDone reports the outcome to an AccountListener
 * component or closes the activity. On tablets the window background is replaced while the view
 * exists and reset when the view is destroyed.
 */
package fr.m6.m6replay.fragment.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import account.AccountBackCallback;
import account.AccountNavigator;
import account.AccountStep;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.playback.util.PlaybackMappersOthersKt;

import com.obnomex.utils.toothpick.ScopeExt;
import com.sollevia.gigya.model.Profile;

import androidx.core.content.ContextCompat;

import app.policy.DeviceConfig;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.account.AccountCallback;
import hu.welnovik.android.rtlmost.fragments.BaseFragment;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.manager.AccountRestriction;
import fr.m6.m6replay.model.Theme;

import gigya.user.GigyaUserInfo;

import java.util.Objects;

import javax.inject.Inject;

import account2.AccountRepository;
import account2.LoginProvider;

import profile.util.ProfileHelper;

import account.AccountQualifier;

import app.resources4.AnimationResources;
import app.resources4.ColorResources;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.feature.account.AccountListener;

import toothpick.Scope;
import toothpick.Toothpick;

import fr.m6.m6replay.util.WindowUtils;

public class AccountFragment extends BaseFragment implements AccountNavigator {
    /**
     * Format string that getTitle fills with the app display name when no origin is set.
     */
    public static final int DEFAULT_TITLE = StringResources.account_default_title;
    /**
     * Set in onCreate; onViewCreated and onDone read it, so neither may run before onCreate.
     */
    public AccountFragmentArgs mArgs;
    /**
     * Copied from argQuitIfNotLogged; when true, onDone closes the activity unless the user is
     * connected, complete and qualified.
     */
    public boolean mFinishable;
    public String mHostPage;
    /**
     * Null when the argument index is outside the Origin values.
     */
    public AccountRestriction.Origin mOrigin;
    public int mEnterAnim;
    public int mExitAnim;
    public int mPopEnterAnim;
    public int mPopExitAnim;
    /**
     * Set only when navigateNext opens the qualification step; onDone reports success only when
     * this is true and the user is qualified.
     */
    public boolean mQualificationRequested = false;
    /**
     * Copied from argSkippable and returned unchanged by isRegistrationFlow.
     */
    public boolean mRegister;
    /**
     * Both injected fields are filled by Toothpick in onCreate; isConnected, isProfileComplete and
     * isQualified dereference them and throw NullPointerException if called earlier.
     */
    @Inject
    public AccountQualifier mIsAccountQualifiedUseCase;
    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Animations come from fields set in onViewCreated, so a call made before that runs with all
     * four at 0. The flag only decides whether addToBackStack(null) is applied before commit().
     */
    public final void showFragment(AccountStep accountStep, boolean addToBackStack) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.setCustomAnimations(this.mEnterAnim, this.mExitAnim, this.mPopEnterAnim, this.mPopExitAnim);
        transaction.replace(ViewIds.fragment, accountStep, null);
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            Fragment fragment = childFragmentManager.findFragmentById(ViewIds.onboarding_fragment);
            if (fragment != null && fragment.isDetached()) {
                // Re-attaches the detached onboarding fragment
                transaction.attach(fragment);
            }
        }
        // In this class only showPostQualification, showResetPassword and the reset-password
        // opening screen pass true, so only those steps can be popped back to the previous one.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public final void showRegister() {
        showFragment(new RegisterFragment(), false);
    }

    @Override
    public final boolean onDone() {
        // Example: finishable, connected and complete but not qualified finishes the activity and
        // returns true with no listener call. Otherwise success needs both a qualification step
        // opened here and a qualified user, so a user already qualified on entry is reported with
        // false.
        boolean success;
        WindowUtils.hideKeyboard(getView());
        if (mFinishable && (!isConnected() || !isProfileComplete() || !isQualified())) {
            requireActivity().finish();
            return true;
        }
        if (!mQualificationRequested || !isQualified()) {
            success = false;
        } else {
            success = true;
        }
        int requestCode = mArgs.argRequestCode;
        AccountCallback callback = mArgs.argCallback;
        // With no AccountListener component, nothing receives the result, but true is still
        // returned.
        AccountListener resultListener = (AccountListener) getComponent(AccountListener.class);
        if (resultListener != null) {
            resultListener.onAccountResult(requestCode, success, callback);
        }
        return true;
    }

    @Override
    public final boolean dismiss() {
        WindowUtils.hideKeyboard(getView());
        // Dismissal goes through the activity's back press, so callbacks on its back dispatcher,
        // such as the one added in onCreate, get to handle it.
        requireActivity().onBackPressed();
        return true;
    }

    @Override
    public final void navigateNext() {
        // A disconnected user gets no navigation. A connected user with an incomplete profile is
        // sent to CompleteProfileFragment even when unqualified, because profile is checked before
        // qualification.
        if (isConnected()) {
            if (!isProfileComplete()) {
                showFragment(new CompleteProfileFragment(), false);
            } else if (!isQualified()) {
                mQualificationRequested = true;
                showFragment(new QualificationFragment(), false);
            } else {
                onDone();
            }
        }
    }

    @Override
    public final void showPostQualification() {
        showFragment(new PostQualificationFragment(), true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment scope is opened before injecting so the @Inject fields resolve from it;
        // mArgs is read next because later callbacks depend on it.
        Scope scope = ScopeExt.openFragmentScope(this);
        Toothpick.inject(this, scope);
        AccountFragmentArgs fromBundle = AccountFragmentArgs.fromBundle(requireArguments());
        mArgs = fromBundle;
        this.mRegister = fromBundle.argSkippable;
        this.mFinishable = fromBundle.argQuitIfNotLogged;
        int originIndex = fromBundle.argRestrictionOrigin;
        // Example: an index of -1, or one equal to the number of Origin values, yields null, and
        // getTitle falls back to the default title.
        this.mOrigin = originIndex >= 0 && originIndex < AccountRestriction.Origin.values().length ? AccountRestriction.Origin.values()[originIndex] : null;
        // Registers AccountBackCallback with this fragment on the activity's back dispatcher.
        PlaybackMappersOthersKt.addBackCallback(requireActivity().getOnBackPressedDispatcher(), this, new AccountBackCallback(this, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutResources.account, viewGroup, false);
        // Tablets get a bundled background image tinted with the theme colour as the window
        // background; onDestroyView swaps it for a ColorDrawable of Theme.w.
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            BundleDrawable.BundleDrawableBuilder bundleDrawableBuilder = new BundleDrawable.BundleDrawableBuilder(requireContext());
            BundlePath.Companion companion = BundlePath.Companion;
            Objects.requireNonNull(companion);
            bundleDrawableBuilder.setPath(BundlePath.registerBackgroundAndroidImage);
            bundleDrawableBuilder.setColor(ContextCompat.getColor(requireContext(), ColorResources.default_theme_c2));
            // RGB_565 stores no alpha and uses two bytes per pixel, half of ARGB_8888.
            bundleDrawableBuilder.setConfig(Bitmap.Config.RGB_565);
            bundleDrawableBuilder.prepare();
            requireActivity().getWindow().setBackgroundDrawable(bundleDrawableBuilder.build());
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            requireActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Theme.w));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int enterAnim;
        super.onViewCreated(view, bundle);
        // On phones all four animations stay 0, meaning no custom transition. The pop transitions
        // reuse the enter and exit slides.
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            enterAnim = AnimationResources.slide_in_left;
        } else {
            enterAnim = 0;
        }
        int exitAnim = 0;
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            exitAnim = AnimationResources.slide_out_left;
        }
        this.mEnterAnim = enterAnim;
        this.mExitAnim = exitAnim;
        this.mPopEnterAnim = enterAnim;
        this.mPopExitAnim = exitAnim;
        // Runs only on first creation; after a restore the child fragment manager brings back its
        // own steps, so none is added again. A connected user skips the opening screen and goes
        // through navigateNext.
        if (bundle == null) {
            if (isConnected()) {
                navigateNext();
                return;
            }
            // Ordinal 0 opens register and 1 opens login. Ordinal 2 opens login with reset
            // password stacked above it, and 3 opens complete profile; any other value shows
            // nothing.
            int ordinal = this.mArgs.argInitialScreen.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            showFragment(new CompleteProfileFragment(), false);
                            return;
                        }
                        return;
                    }
                    showLogin();
                    // Reset password goes on the back stack over login, so back returns to the
                    // login step.
                    showFragment(new ResetPasswordFragment(), true);
                    return;
                }
                showLogin();
                return;
            }
            showFragment(new RegisterFragment(), false);
        }
    }

    @Override
    public final void showResetPassword() {
        showFragment(new ResetPasswordFragment(), true);
    }

    @Override
    public final void showLogin() {
        showFragment(new LoginFragment(), false);
    }

    @Override
    public final void showSocialLink(LoginProvider loginProvider, String regToken, boolean forLogin) {
        SocialLinkAccountFragment socialLinkAccountFragment = new SocialLinkAccountFragment();
        Bundle bundle = new Bundle();
        // The provider travels as its enum name, alongside the registration token and the login
        // flag.
        bundle.putString("SOCIAL_PROVIDER_ARG", loginProvider.name());
        bundle.putString("REG_TOKEN_ARG", regToken);
        bundle.putBoolean("FOR_LOGIN_ARG", forLogin);
        socialLinkAccountFragment.setArguments(bundle);
        showFragment(socialLinkAccountFragment, false);
    }

    /**
     * Returns false when there is no account, no profile, no connection, or a profile that
     * ProfileHelper judges incomplete. Connection is checked even when an account exists.
     */
    public final boolean isProfileComplete() {
        Profile profile;
        GigyaUserInfo userInfo = this.mGigyaManager.getAccount();
        if (userInfo != null) {
            profile = userInfo.getProfile();
        } else {
            profile = null;
        }
        boolean isConnected = this.mGigyaManager.isConnected();
        if (!isConnected || profile == null || !ProfileHelper.isProfileComplete(profile)) {
            return false;
        }
        return true;
    }

    public final boolean isConnected() {
        return this.mGigyaManager.isConnected();
    }

    public final boolean isQualified() {
        return this.mIsAccountQualifiedUseCase.invoke();
    }

    @Override
    public final AccountRestriction.Origin getOrigin() {
        return this.mOrigin;
    }

    @Override
    public final boolean isRegistrationFlow() {
        return this.mRegister;
    }

    /**
     * An origin supplies its own title; without one the default title is formatted with the app
     * display name.
     */
    @Override
    public final String getTitle(Context context) {
        AccountRestriction.Origin origin = this.mOrigin;
        if (origin != null) {
            return origin.getTitle(context);
        }
        return getString(DEFAULT_TITLE, getString(StringResources.all_appDisplayName));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean isFinishableFlag() {
        return this.mFinishable;
    }

    /**
     * Declared order REGISTER, LOGIN, RESET_PASSWORD, COMPLETE_ACCOUNT lines up with the ordinals
     * 0 to 3 handled in onViewCreated.
     */
    public enum Screen {
        REGISTER,
        LOGIN,
        RESET_PASSWORD,
        COMPLETE_ACCOUNT
    }
}
