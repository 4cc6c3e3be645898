/*
 * Hosts the app's main screen stack in one content container (R.id.fragment). On first creation it
 * fills the container with a tablet or phone home, then turns each deep-link intent into one of
 * three things: a fragment swap, a playback request through the shared MediaRouterViewModel, or a
 * login or onboarding screen. Every screen change goes through replaceFragment, which names
 * back-stack entries so that handleDeepLink can later pop back to the home entry. Account state
 * from mGigyaManager gates most routes, and signed-out users are sent to login with the original
 * link as the return address. Account screens and account dialogs report back here, and
 * handlePendingDeepLink then plays the media parked in the view model, opens the callback link, or
 * opens a default home link.
 */
package fr.m6.m6replay.activity;



import kotlin.jvm.internal.Intrinsics;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import com.obnomex.utils.toothpick.ScopeExt;
import com.google.android.material.snackbar.Snackbar;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.account.AccountCallback;
import fr.m6.m6replay.feature.account.fragment.AccountFragmentFactory;
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady;
import fr.m6.m6replay.feature.home.presentation.view.HomeFragment;
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment;
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback;
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsByPredicateUseCase;
import fr.m6.m6replay.feature.search.SearchFragment;
import fr.m6.m6replay.feature.sso.presentation.SsoFragment;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.BaseFragment;
import fr.m6.m6replay.fragment.ClipsHistoryFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.ProgramFragment;
import fr.m6.m6replay.fragment.home.MobileHomeFragment;
import fr.m6.m6replay.fragment.settings.SettingsFragment;
import fr.m6.m6replay.fragment.settings.SettingsListFragment;
import fr.m6.m6replay.manager.AccountRestriction;
import fr.m6.m6replay.media.MediaRouterViewModel;
import fr.m6.m6replay.media.PendingData;
import fr.m6.m6replay.media.PendingMedia;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import hu.welnovik.android.rtlmost.R;

import account.AccountChecks;
import app.activity.AccountRestrictionTask;
import fr.m6.m6replay.activity.PlayerActivity;
import app.activity.ScreenObserver;
import app.analytics.ListenerBroadcaster;
import app.auth3.AuthenticationStateSource;
import app.bellavio.ui.BellaVioContainerFragment;
import fr.m6.m6replay.feature.account.AccountListener;
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback;
import com.obnomex.shared.mobile.activity.AccountCallbacks;
import app.consent3.ConsentHandler;
import app.consent3.ConsentHandling;
import app.consent3.ConsentRequirement;
import app.data.AppConfig;
import app.data.ProgramCache;
import fr.m6.m6replay.deeplink.DeepLinkKeysV4;
import app.deeplink.UriFactory;
import account2.AccountRepository;
import app.home.TabletHomeFragment;
import app.loader3.FavoriteToggleLoader;
import fr.m6.m6replay.media.AccountFragmentNavigation;
import app.policy.ContextAccountRestriction;
import app.policy.DeviceConfig;
import profile.util.ProfileHelper;
import app.premium.subscription2.SubscriptionFilters;
import app.ui2.FragmentTransition;
import app.viewmodel.ViewModelFactoryProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * Account results, account child callbacks and alert-dialog buttons all arrive in this activity.
 * The dialog handlers tell dialogs apart only by fragment tag, so "TAG_ACCOUNT_SUBSCRIBE_DIALOG"
 * and "TAG_ACCOUNT_VIDEO_DIALOG" must match the tags used when those dialogs are shown.
 */
public class MainActivity extends PlayerActivity implements AccountListener, AccountCallbacks, AlertDialogFragment.Listener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The injected fields are filled by Toothpick.inject in continueCreate and are null until
     * then, so nothing may read them earlier.
     */
    @Inject
    public AuthenticationStateSource mConnectedAuthStrategy;

    /**
     * Builds the program and service uris used as login callbacks and as home targets.
     */
    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public ConsentHandler mDeviceConsentFlow;

    /**
     * Supplies the signed-in check that gates most routes, the favorite toggle and the app-opening
     * restriction.
     */
    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Consulted only by the sso route, to test whether the user already holds any subscription.
     */
    @Inject
    public HasUserSubscriptionsByPredicateUseCase mHasUserSubscriptionByPredicateUseCase;

    /**
     * Set in continueCreate; it is null before that.
     */
    public MediaRouterViewModel mediaRouterViewModel;

    /**
     * Runs one favorite toggle per program. toggleSubscription starts a loader whose id is the
     * program id narrowed to int, and onLoadFinished destroys that same id. This lets a later
     * toggle for the program start a fresh loader instead of finding the finished one.
     */
    public LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            // Only a result identical to Boolean.TRUE counts as success; false, null or any other
            // value takes the degraded-service path.
            Boolean result = (Boolean) data;
            FavoriteToggleLoader favoriteLoader = (FavoriteToggleLoader) loader;
            Program program = favoriteLoader.program;
            boolean favoriteAdded = favoriteLoader.favorite;
            // The loader's notify flag is read here as the canceling flag that onCreateLoader
            // received.
            boolean canceling = favoriteLoader.notify;

            // Destroyed before the result is acted on, because toggleSubscription starts nothing
            // while a loader with this id exists; leaving it would block every further toggle of
            // this program.
            LoaderManager.getInstance(MainActivity.this).destroyLoader((int) program.programId);

            if (result == Boolean.TRUE) {
                // Message choice: canceling=false with favorite=true gives
                // program_subscriptionAdd_text, and favorite=false gives
                // program_subscriptionRemove_text. canceling=true wins over the favorite flag and
                // gives program_subscriptionCancel_text.
                int msgId;
                if (canceling) {
                    msgId = R.string.program_subscriptionCancel_text;
                } else if (favoriteAdded) {
                    msgId = R.string.program_subscriptionAdd_text;
                } else {
                    msgId = R.string.program_subscriptionRemove_text;
                }
                Snackbar snackbar = Snackbar.make(findViewById(R.id.fragment), msgId, Snackbar.LENGTH_SHORT);
                // The cancel-labelled action, handled by ProgramClickListener, is offered for a
                // plain add or remove but not when the toggle was itself a cancellation.
                if (!canceling) {
                    snackbar.setAction(snackbar.getContext().getText(R.string.all_cancel), new ProgramClickListener(MainActivity.this, program, favoriteAdded));
                }
                snackbar.show();

                if (favoriteAdded) {
                    ListenerBroadcaster.INSTANCE.trackProgramShare(program);
                } else {
                    ListenerBroadcaster.INSTANCE.trackProgramDetail(program);
                }
            } else {
                // This shows a snackbar only when ProgramCache reports a timeout; otherwise a
                // failed toggle ends without any message.
                showServiceDegradedMessage(true);
            }
        }

        // Rebuilds the loader's inputs from the bundle that toggleSubscription fills.
        // ARG_CANCELING defaults to false when absent, and the authentication state is captured
        // when the loader is created.
        @Override
        public final Loader onCreateLoader(int id, Bundle args) {
            Program program = args.getParcelable("ARG_PROGRAM");
            boolean subscribe = args.getBoolean("ARG_SUBSCRIBE");
            boolean canceling = args.getBoolean("ARG_CANCELING", false);
            return new FavoriteToggleLoader(MainActivity.this, mConnectedAuthStrategy.getState(), program, subscribe, canceling);
        }

        @Override
        public final void onLoaderReset(Loader loader) {
        }
    };

    /**
     * Exposes at most one fragment, the one in the content container; an empty container gives an
     * empty list.
     */
    @Override
    public final Iterable<Fragment> getVisibleFragments() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            return Collections.singletonList(fragment);
        }
        return Collections.emptyList();
    }

    /**
     * INVISIBLE rather than GONE keeps the container's layout space while hidden. A layout without
     * R.id.fragment turns the call into a no-op.
     */
    public final void setBarsVisible(boolean visible) {
        View view = findViewById(R.id.fragment);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs committed but not yet executed transactions first, so a fragment just passed to
        // replaceFragment is already the one found here.
        fragmentManager.executePendingTransactions();
        return fragmentManager.findFragmentById(R.id.fragment);
    }

    /**
     * A null fragment gives false; HomeFragment instances, including subclasses, count as home.
     */
    public static boolean isHomeFragment(Fragment fragment) {
        return fragment == null ?
                false :
                fragment instanceof HomeFragment;
    }

    /**
     * Delivers the link to a home fragment so the home screen routes it internally, making a home
     * fragment current first when the screen shown is something else.
     */
    public final void handleDeepLink(DeepLinkMatcher.DeepLink deepLink) {
        Fragment fragment = getCurrentFragment();
        BaseFragment baseFragment;

        if (isHomeFragment(fragment)) {
            // The user is already on the expected fragment, no need to replace it
            baseFragment = (BaseFragment) fragment;
        } else {
            // The user is not on the expected fragment yet, go to home and handle the deep link
            popBackStackState("BACK_STACK_STATE_HOME", true);
            // Read straight from the manager, because popBackStackImmediate has already run the
            // pops.
            fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            // Fallback when popping did not uncover a home fragment: a new one replaces the
            // content without a back-stack entry.
            if (!isHomeFragment(fragment)) {
                fragment = HomeFragment.Companion.newInstance(null);
                replaceFragment(fragment, false, null);
            }
            baseFragment = (BaseFragment) fragment;
        }

        baseFragment.onDeepLink(deepLink);
    }

    /**
     * Pops synchronously on the support manager, and only when the back stack has entries. With
     * inclusive the named entry is removed too; without it the stack stops just above that entry.
     */
    public final void popBackStackState(String stateName, boolean inclusive) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (inclusive) {
                getSupportFragmentManager().popBackStackImmediate(stateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                getSupportFragmentManager().popBackStackImmediate(stateName, 0);
            }
        }
    }

    /**
     * A non-null return uri travels as an AccountCallback.Uri and comes back through
     * onAccountResult, which hands it to handlePendingDeepLink. Null means the account screen has
     * no return address. The screen is pushed on the back stack with the default transition.
     */
    public final void showLogin(Uri returnUri) {
        Fragment fragment = AccountFragmentFactory.createDefault(
                getResources(),
                AccountFragmentFactory.Screen.SCREEN_LOGIN,
                returnUri != null ? new AccountCallback.Uri(returnUri.toString()) : null);
        replaceFragment(fragment, true, FragmentTransition.createDefault());
    }

    /**
     * Signed-in users get the toggle run in the background through loaderCallbacks. Signed-out
     * users get a login prompt dialog whose extras carry a deep link back to this program.
     */
    @SuppressLint("Range")
    public final void toggleSubscription(final Program program, final boolean subscribe, boolean canceling) {
        if (mGigyaManager.isConnected()) {
            // Asking for the state the program is already in only shows a snackbar; for example,
            // subscribe=true on a subscribed program gives program_alreadySubscribed_text.
            if (ProgramCache.isSubscribed(program) == subscribe) {
                int msgId = subscribe ?
                        R.string.program_alreadySubscribed_text :
                        R.string.program_alreadyUnsubscribed_text;
                Snackbar.make(findViewById(R.id.fragment), msgId, Snackbar.LENGTH_SHORT).show();
            } else {
                Loader loader = LoaderManager.getInstance(this).getLoader((int) program.programId);
                // A loader already registered under this program id means a toggle is in flight,
                // so the new request is dropped rather than queued.
                if (loader == null) {
                    Bundle args = new Bundle();
                    args.putParcelable("ARG_PROGRAM", program);
                    args.putBoolean("ARG_SUBSCRIBE", subscribe);
                    args.putBoolean("ARG_CANCELING", canceling);
                    LoaderManager.getInstance(this).initLoader((int) program.programId, args, loaderCallbacks);
                }
            }
        } else {
            // onPositiveClicked recognises this dialog's tag and opens login with the
            // ARG_CALLBACK_URI taken from its result data, giving login a way back to this
            // program.
            Uri callbackUri = mDeepLinkCreator.buildProgramUri(program.programId);
            Bundle extras = new Bundle();
            extras.putParcelable("ARG_CALLBACK_URI", callbackUri);

            AlertDialogFragment.Builder<EditTextDialogFragment> creator = new EditTextDialogFragment.Creator();
            creator.setMessage(getString(R.string.account_dialogSelection_message, getString(R.string.all_appDisplayName)));
            creator.setPositiveButtonResId(R.string.account_dialogLogin_action);
            creator.setNegativeButtonResId(R.string.all_cancel);
            creator.setExtras(extras);
            creator.build().show(getSupportFragmentManager(), "TAG_ACCOUNT_SUBSCRIBE_DIALOG");
        }
    }

    /**
     * A ProgramFragment already on screen is reused only when its programId equals id. Any other
     * fragment, or a ProgramFragment for a different id, is replaced by a new one pushed on the
     * back stack.
     */
    public final void showProgram(long id, boolean subscribe, PendingMedia pendingMedia) {
        Fragment fragment = getCurrentFragment();
        ProgramFragment programFragment = null;
        if (fragment instanceof ProgramFragment) {
            programFragment = (ProgramFragment) fragment;
            if (id != programFragment.programId) {
                programFragment = null;
            }
        }
        if (programFragment == null) {
            programFragment = new ProgramFragment();
            Bundle args = new Bundle();
            args.putLong("ARG_PROGRAM", id);
            // A new fragment receives the pending media through its arguments, while a reused one
            // is told to play it directly in the else branch below.
            args.putParcelable("ARG_PENDING_MEDIA", pendingMedia);
            programFragment.setArguments(args);
            replaceFragment(programFragment, true, null);
        } else if (pendingMedia != null) {
            programFragment.playPendingMedia(pendingMedia);
        }
        // subscribe applies to whichever fragment is used, reused or new; the
        // add-program-to-selection route passes true.
        if (subscribe) {
            programFragment.launchProgram(true);
        }
    }

    /**
     * A null type opens the settings root: the full settings screen on tablets, the section list
     * on phones. A non-null type opens that section directly. Signed-out users go to login with
     * the link's uri as return address, so deepLink must be non-null on that path.
     */
    public final void showSettings(String type, DeepLinkMatcher.DeepLink deepLink) {
        if (mGigyaManager.isConnected()) {
            Fragment fragment;
            if (type != null) {
                fragment = SettingsFragment.newInstance(type, null, null, false);
            } else if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                fragment = SettingsFragment.newInstance(null, null, null, false);
            } else {
                fragment = new SettingsListFragment();
            }
            replaceFragment(fragment, true, FragmentTransition.createDefault());
        } else {
            showLogin(deepLink.mUri);
        }
    }

    /**
     * The dispatch link, when non-null, is wrapped as an OnBoardingChildCallback.Uri. The
     * onboarding screen is pushed on the back stack without a transition.
     */
    public final void showOnBoarding(InitialRequestedOffers initialRequestedOffers, long afterOnBoardingDeeplinkProgram, String afterOnBoardingDispatchDeeplink, Origin origin) {
        replaceFragment(
                OnBoardingFragment.Factory.newInstance(
                        initialRequestedOffers,
                        afterOnBoardingDeeplinkProgram,
                        null,
                        afterOnBoardingDispatchDeeplink != null ?
                                new OnBoardingChildCallback.Uri(afterOnBoardingDispatchDeeplink) :
                                null,
                        origin,
                        null
                ),
                true,
                null);
    }

    /**
     * A null intent, or one carrying no recognised deep link, does nothing. Otherwise the link's
     * key picks one route, and a key not listed falls through the switch with no effect.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Only the live route reads this flag.
        boolean fromOutside = intent.getBooleanExtra("ARG_FROM_OUTSIDE", false);
        DeepLinkMatcher.DeepLink deepLink = DeepLinkMatcher.DeepLink.getDeepLink(intent);
        if (deepLink != null) {
            String routeName = deepLink.mKey;
            // Service and origin are read for every route, though only some routes use them. The
            // origin comes from the "origin" query parameter of the original uri, so mOriginalUri
            // must be non-null here.
            Service service = Service.findByCodeUrl(deepLink.getStringParam("serviceCodeUrl"));
            Origin origin = Origin.fromValue(deepLink.mOriginalUri.getQueryParameter("origin"));

            switch (routeName) {
                // Each settings route maps one-to-one to a section value handed to showSettings,
                // which also covers the signed-out case.
                case "settings":
                    showSettings(null, deepLink);
                    break;
                case "settings-informations":
                    showSettings("mes-informations", deepLink);
                    break;
                case "settings-edit-account":
                    showSettings("editer", deepLink);
                    break;
                case "settings-change-password":
                    showSettings("editer-mot-de-passe", deepLink);
                    break;
                case "settings-selection":
                    showSettings("ma-selection", deepLink);
                    break;
                case "settings-subscriptions":
                    showSettings("mes-abonnements", deepLink);
                    break;
                case "settings-preferences":
                    showSettings("mes-preferences", deepLink);
                    break;
                case "settings-pairing":
                    showSettings("sync-tv", deepLink);
                    break;
                // Like the settings-pairing route, but it also hands the code from the link to the
                // settings screen.
                case "pairing-code": {
                    String code = deepLink.getStringParam("code");
                    if (mGigyaManager.isConnected()) {
                        Fragment fragment = SettingsFragment.newInstance("sync-tv", code, null, false);
                        replaceFragment(fragment, true, FragmentTransition.createDefault());
                    } else {
                        showLogin(deepLink.mUri);
                    }
                    break;
                }
                case "device-consent":
                    mDeviceConsentFlow.handleConsentRequest(this, ConsentHandling.HANDLE, ConsentRequirement.CAN_SKIP_MAIN);
                    break;
                case "register":
                case "login":
                case "reset-password": {
                    String callbackUrl = deepLink.mOriginalUri.getQueryParameter("callbackUrl");
                    Uri callbackUri = TextUtils.isEmpty(callbackUrl) ? null : Uri.parse(callbackUrl);
                    // A signed-in user with a complete profile and an active subscription has
                    // nothing to do on these screens. The pending media or callback is processed
                    // at once, with showHome false.
                    if (mGigyaManager.isConnected()
                            && ProfileHelper.isProfileComplete(mGigyaManager.getAccount().getProfile())
                            && AccountChecks.hasActiveSubscription(mGigyaManager.getAccount().getProfile())) {
                        handlePendingDeepLink(false, callbackUri);
                    } else {
                        Fragment loginRegFragment;
                        AccountCallback.Uri accountCallback = null;
                        if (callbackUri != null) {
                            accountCallback = new AccountCallback.Uri(callbackUri.toString());
                        }
                        // reset-password drops the callback, and login returns early through
                        // showLogin. register, like any other key reaching this switch, opens the
                        // register screen with the callback.
                        switch (deepLink.mKey) {
                            case "reset-password":
                                loginRegFragment = AccountFragmentFactory.createResetPasswordFragment(
                                        getResources(),
                                        0,
                                        AccountFragmentFactory.Screen.SCREEN_RESET_PASSWORD);
                                break;
                            case "login":
                                showLogin(callbackUri);
                                return;
                            default:
                                loginRegFragment = AccountFragmentFactory.createDefault(
                                        getResources(),
                                        AccountFragmentFactory.Screen.SCREEN_REGISTER,
                                        accountCallback);
                                break;
                        }
                        replaceFragment(loginRegFragment, true, FragmentTransition.createDefault());
                    }
                    break;
                }
                case "sso": {
                    String operatorCode = deepLink.getStringParam("operatorCode");
                    if (mGigyaManager.isConnected()) {
                        Fragment ssoFragment;
                        // The operator code goes to the subscriptions section only when the user
                        // already holds some subscription. Otherwise, or when there is no operator
                        // code, the SSO screen opens with whatever code there is.
                        if (operatorCode != null && mHasUserSubscriptionByPredicateUseCase.apply(SubscriptionFilters.INSTANCE.getAnySubscriptionFilter())) {
                            ssoFragment = SettingsFragment.newInstance(
                                    "mes-abonnements",
                                    null, operatorCode, false);
                        } else {
                            ssoFragment = SsoFragment.newInstance(operatorCode);
                        }
                        replaceFragment(ssoFragment, true, FragmentTransition.createDefault());
                    } else {
                        showLogin(deepLink.mUri);
                    }
                    break;
                }
                // Opens the same subscriptions section as sso, but with the last flag set to true
                // where sso passes false, and with no operator code.
                case "sso-change":
                    if (mGigyaManager.isConnected()) {
                        Fragment fragment = SettingsFragment.newInstance(
                                "mes-abonnements",
                                null, null, true);
                        replaceFragment(fragment, true, FragmentTransition.createDefault());
                    } else {
                        showLogin(deepLink.mUri);
                    }
                    break;
                case "home":
                    handleDeepLink(deepLink);
                    break;
                case "add-program-to-selection":
                    showProgram(deepLink.getLong("programId"), true, null);
                    break;
                case "program":
                    showProgram(deepLink.getLong("programId"), false, null);
                    break;
                case "live":
                    // Without a matching service this route does nothing. From outside the app,
                    // home is first moved to the service's "direct" page by building and matching
                    // a service uri, and then live playback is requested.
                    if (service != null) {
                        if (fromOutside) {
                            Uri serviceUri = mDeepLinkCreator.buildServiceUri(service, "direct");
                            DeepLinkMatcher.DeepLink replacementDeeplink = DeepLinkHandler.findDeepLink(serviceUri);
                            handleDeepLink(replacementDeeplink);
                        }
                        mediaRouterViewModel.playLive(origin, service, null);
                    }
                    break;
                case "video": {
                    long programId = deepLink.getLong("programId");
                    String mediaId = deepLink.getStringParam("videoId");
                    // A missing or non-numeric timeCode stays null. For example, "90" gives 90,
                    // while "1:30" throws NumberFormatException, which is ignored.
                    Long timeCode = null;
                    try {
                        String timeCodeStr = deepLink.getStringParam("timeCode");
                        timeCode = timeCodeStr != null ? Long.parseLong(timeCodeStr) : null;
                    } catch (NumberFormatException e) {
                        // Ignore
                    }

                    mediaRouterViewModel.playMediaById(origin, programId, mediaId, timeCode);
                    break;
                }
                case "folder": {
                    String folderCode = DeepLinkKeysV4.getFolderCode(deepLink);
                    String subFolderCode = deepLink.getStringParam("subFolderCode");

                    // Home handles the folder first. The watched-programs screen is then pushed on
                    // top only for signed-in users opening the ma-selection folder with the
                    // en-cours sub folder, compared case-insensitively.
                    handleDeepLink(deepLink);

                    // Open watched programs
                    if (mGigyaManager.isConnected()
                            && "ma-selection".equalsIgnoreCase(folderCode)
                            && "en-cours".equalsIgnoreCase(subFolderCode)) {
                        replaceFragment(new ClipsHistoryFragment(), true, null);
                    }
                    break;
                }
                case "playlist": {
                    long programId = deepLink.getLong("programId");
                    // Builds the playlist media id; for example, playlistId 17 gives
                    // "playlist_17".
                    String mediaId = String.format("%s_%s", "playlist", deepLink.getLong("playlistId"));

                    mediaRouterViewModel.playMediaById(origin, programId, mediaId, null);
                    break;
                }
                case "search": {
                    Fragment legacySearchFragment = SearchFragment.Companion.newInstance("main", true, true);
                    replaceFragment(legacySearchFragment, true, FragmentTransition.createDefault());
                    break;
                }
                case "pack": {
                    // Comma-separated codes, so "a,b" gives [a, b]. An empty value still yields
                    // one empty code and takes the codes branch.
                    String offerCodesFromDeepLink = deepLink.getStringParam("offerCodes");
                    List<String> offerCodes = null;
                    if (offerCodesFromDeepLink != null) {
                        offerCodes = new ArrayList<>(Arrays.asList(offerCodesFromDeepLink.split(",")));
                    }
                    long afterOnBoardingDeeplinkProgram = deepLink.getLong("programId");
                    String mediaIdFromDeepLink = deepLink.getStringParam("mediaId");
                    String afterOnBoardingDispatchDeeplink = deepLink.mOriginalUri.getQueryParameter("callbackUrl");
                    Origin originFromDeepLink = Origin.fromValue(deepLink.mOriginalUri.getQueryParameter("origin"));

                    // Order of choice: explicit offer codes, then a media id, then every offer.
                    // Only the codes branch forwards programId and callbackUrl to onboarding.
                    if (offerCodes != null && !offerCodes.isEmpty()) {
                        InitialRequestedOffers.WithCodes initialRequestedOffers = new InitialRequestedOffers.WithCodes(offerCodes);
                        showOnBoarding(initialRequestedOffers, afterOnBoardingDeeplinkProgram, afterOnBoardingDispatchDeeplink, originFromDeepLink);
                    } else if (!TextUtils.isEmpty(mediaIdFromDeepLink)) {
                        InitialRequestedOffers.ForMedia initialRequestedOffers = new InitialRequestedOffers.ForMedia(mediaIdFromDeepLink);
                        Fragment fragment = OnBoardingFragment.Factory.newInstance(initialRequestedOffers, null, mediaIdFromDeepLink, null, originFromDeepLink, null);
                        replaceFragment(fragment, true, null);
                    } else {
                        InitialRequestedOffers.All initialRequestedOffers = InitialRequestedOffers.All.INSTANCE;
                        showOnBoarding(initialRequestedOffers, 0L, null, originFromDeepLink);
                    }
                    break;
                }
                // These keys are recognised but have no action here.
                case "quality-improvement-issue-reporting":
                case "quality-improvement-functionality-suggestion":
                    break;
                case "connect":
                    break;
                case "auto-pairing": {
                    Uri uri = deepLink.mOriginalUri;
                    String uid = uri.getQueryParameter("uid");
                    String network = uri.getQueryParameter("network");
                    String networkId = uri.getQueryParameter("networkId");
                    String boxType = uri.getQueryParameter("boxType");
                    String boxId = uri.getQueryParameter("boxId");
                    // All five query parameters are required, and any missing one makes the route
                    // do nothing. The constructor takes boxId before boxType.
                    if (uid != null && network != null && networkId != null && boxType != null && boxId != null) {
                        BellaVioReady bellaVioParamters = new BellaVioReady(
                                uid,
                                network,
                                networkId,
                                boxId,
                                boxType
                        );
                        Fragment fragment = getCurrentFragment();
                        // A pairing container already on screen is left alone rather than stacked
                        // again.
                        if (!(fragment instanceof BellaVioContainerFragment)) {
                            BellaVioContainerFragment bellaVioContainerFragment = BellaVioContainerFragment.Companion.newInstance(bellaVioParamters);
                            replaceFragment(bellaVioContainerFragment, true, null);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * callbackUri is the account flow's return address. showHome decides whether to fall back to a
     * home link when no pending media plays and no callback is opened.
     */
    public final void handlePendingDeepLink(boolean showHome, Uri callbackUri) {
        MediaRouterViewModel viewModel = mediaRouterViewModel;
        PendingData pendingData = viewModel.pendingData;
        boolean isPending = false;
        if (pendingData != null) {
            // Pending media is kept only when logged in or when the restriction lets the same callback through
            if (!viewModel.accountRepository.isConnected()
                    && (!viewModel.getAccountRestriction().shouldRestrict()
                    || !Objects.equals(pendingData.getUri(), callbackUri))) {
                // Worked cases while signed out: with shouldRestrict true and a pending uri equal
                // to callbackUri, the media plays; with a different uri, or with shouldRestrict
                // false, the media is dropped.
                pendingData = null;
            }
            if (pendingData != null) {
                viewModel.playPendingData(pendingData);
                isPending = true;
            }
        }
        // Cleared in every case, so a later result never replays the same pending item.
        viewModel.pendingData = null;

        if (!isPending) {
            // A callback is opened only for signed-in users. A signed-out user with a callback and
            // showHome false ends here with nothing opened.
            if (callbackUri != null && mGigyaManager.isConnected()) {
                DeepLinkHandler.open(this, callbackUri);
            } else if (showHome) {
                // Posted to the handler so the home link opens after the current callback returns;
                // in onAccountResult, for example, that is after the account screen has been
                // popped.
                getHandler().post(() -> {
                    Uri serviceUri = null;
                    // Default target: the default service's home when the program cache has timed
                    // out, otherwise that service's ma-selection folder.
                    if (ProgramCache.isTimedOut()) {
                        serviceUri = mDeepLinkCreator.buildServiceHomeUri(Service.defaultService);
                    } else {
                        serviceUri = mDeepLinkCreator.buildServiceUri(Service.defaultService, "ma-selection");
                    }
                    // The configured "deeplinkPostQualif" link overrides the default target
                    // whenever DeepLinkHandler can handle it.
                    Uri deepLinkUri = Uri.parse(AppConfig.getInstance().getString("deeplinkPostQualif"));
                    if (DeepLinkHandler.canHandle(deepLinkUri)) {
                        if (ProgramCache.isTimedOut()) {
                            // A configured deep link to the selection folder is replaced by the service uri
                            DeepLinkMatcher.DeepLink deepLink = DeepLinkHandler.findDeepLink(deepLinkUri);
                            // For example, with the cache timed out and the configured link
                            // pointing at folderCode ma-selection, the service home stays the
                            // target; any other handleable link is opened instead.
                            boolean isMySelection = false;
                            if (deepLink != null && Intrinsics.areEqual(deepLink.mKey, "folder")) {
                                androidx.collection.SimpleArrayMap pathParams = deepLink.mParams;
                                if (pathParams != null
                                        && Intrinsics.areEqual((String) pathParams.getOrDefault("folderCode", null), "ma-selection")) {
                                    isMySelection = true;
                                }
                            }
                            if (!isMySelection) {
                                serviceUri = deepLinkUri;
                            }
                        } else {
                            serviceUri = deepLinkUri;
                        }
                    }
                    DeepLinkHandler.open(MainActivity.this, serviceUri);
                });
            }
        }
    }

    /**
     * The tag is the fragment's simple class name. Nothing happens when fragmentManager.isStateSaved() is
     * true or when the fragment is already the current one. playAnimation decides whether the
     * change goes on the back stack; any animation comes only from transition.
     */
    public final void replaceFragment(Fragment fragment, boolean playAnimation, FragmentTransition transition) {
        // The simple class name becomes the tag, so two fragments of the same class share a tag.
        String tag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Committing after the state is saved would throw, so such a request is dropped, not
        // deferred.
        if (!fragmentManager.isStateSaved()) {
            Fragment previousFragment = getCurrentFragment();
            // Replacing a fragment with itself is skipped. getCurrentFragment runs pending
            // transactions first, so this check sees the latest fragment.
            if (fragment != previousFragment) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transition != null) {
                    // The transition is given the same transaction before the replace is recorded,
                    // along with the outgoing and incoming fragments.
                    transition.apply(this, previousFragment, fragment, transaction);
                }
                transaction.replace(R.id.fragment, fragment, tag);
                if (playAnimation) {
                    String backStateName = null;
                    // Leaving home names the entry BACK_STACK_STATE_HOME, which handleDeepLink
                    // pops inclusively to return home. Leaving search names it
                    // BACK_STACK_STATE_CHECKPOINT, and all other entries are unnamed.
                    if (isHomeFragment(previousFragment)) {
                        backStateName = "BACK_STACK_STATE_HOME";
                    } else if (previousFragment instanceof SearchFragment) {
                        backStateName = "BACK_STACK_STATE_CHECKPOINT";
                    }
                    transaction.addToBackStack(backStateName);
                }
                // commit is asynchronous; the next call to getCurrentFragment runs it.
                transaction.commit();
            }
        }
    }

    /**
     * Opens a login screen shaped by the restriction and its origin, pushed on the back stack,
     * then resets the restriction.
     */
    public final void showAccountRestriction(AccountRestriction accountRestriction, AccountRestriction.Origin origin, Uri returnUri) {
        Resources res = getResources();
        // Passed as an int flag: 1 for the VIDEO_PLAY origin, 0 for every other origin.
        int okCancelable = origin == AccountRestriction.Origin.VIDEO_PLAY ? 1 : 0;
        boolean closeable = accountRestriction.shouldRestrict();
        boolean compactMode = accountRestriction.isRestricted();
        AccountCallback.Uri accountCallback = null;
        if (returnUri != null) {
            accountCallback = new AccountCallback.Uri(returnUri.toString());
        }

        Fragment fragment;
        fragment = AccountFragmentFactory.create(
                res,
                okCancelable,
                AccountFragmentFactory.Screen.SCREEN_LOGIN,
                accountCallback,
                closeable,
                compactMode,
                origin);
        replaceFragment(fragment, true, null);

        accountRestriction.reset();
    }

    /**
     * isAction picks user-action wording over folder wording. Without a ProgramCache timeout
     * nothing is shown.
     */
    @SuppressLint("Range")
    public final void showServiceDegradedMessage(boolean isAction) {
        if (ProgramCache.isTimedOut()) {
            int res = isAction ? R.string.service_degradedUserAction_text : R.string.service_degradedFolder_text;
            Snackbar.make(findViewById(R.id.fragment), res, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Creation order matters. The activity scope is opened and injected before any injected field
     * is read, the layout supplies R.id.fragment before a fragment is placed, and
     * mediaRouterViewModel exists before handleIntent may use it.
     */
    @Override
    public final void continueCreate(Bundle savedInstanceState) {
        super.continueCreate(savedInstanceState);

        Scope activityScope = ScopeExt.openActivityScope(this);
        Toothpick.inject(this, activityScope);

        setContentView(R.layout.activity_z_home);

        // The view model comes from the activity's ViewModelProvider, so it lives across
        // configuration changes together with its pendingData. Route events are observed for the
        // activity's lifecycle.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) new ViewModelFactoryProvider(this).invoke();
        mediaRouterViewModel = new ViewModelProvider(this, factory).get(MediaRouterViewModel.class);
        mediaRouterViewModel.routeLiveData.observe(this, new ScreenObserver(this, 0));

        // Runs only on a fresh start; after recreation the fragment manager restores the stack,
        // and the launch intent was already handled.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                fragment = new TabletHomeFragment();
            } else {
                fragment = new MobileHomeFragment();
            }

            // Home goes in without a back-stack entry, so screens pushed by the intent that
            // follows sit above it.
            replaceFragment(fragment, false, null);

            handleIntent(getIntent());

            AccountRestriction.Origin appOpeningOrigin = AccountRestriction.Origin.APP_OPENING;
            // The APP_OPENING config value names the restriction, and any value other than ONCE
            // clears this origin's shown flag.
            String resetString = AppConfig.getInstance().getString(appOpeningOrigin.getConfigKey());
            AccountRestriction.Restriction restriction = AccountRestriction.Restriction.Companion.findByValue(resetString);
            if (restriction != AccountRestriction.Restriction.ONCE) {
                appOpeningOrigin.setShown(this, false);
            }
            ContextAccountRestriction contextAccountRestriction =
                    new ContextAccountRestriction(this, restriction, appOpeningOrigin);

            if (contextAccountRestriction.isRestrictedForOrigin()) {
                boolean isMobileCompleteRegistered = false;
                boolean isSubscribed = false;

                if (mGigyaManager.isConnected() && mGigyaManager.getAccount() != null
                        && ProfileHelper.isProfileComplete(mGigyaManager.getAccount().getProfile())) {
                    isMobileCompleteRegistered = true;
                }

                if ((mGigyaManager.isConnected() && mGigyaManager.getAccount() != null && AccountChecks.hasActiveSubscription(mGigyaManager.getAccount().getProfile()))
                        || ProgramCache.isTimedOut()) {
                    isSubscribed = true;
                }

                // Skipping the prompt needs a signed-in account with a complete profile, plus an
                // active subscription or a timed-out program cache. For example, signed in with a
                // complete profile, no subscription and the cache fine: the prompt task is posted.
                isMobileCompleteRegistered = (isMobileCompleteRegistered && isSubscribed);

                if (!isMobileCompleteRegistered) {
                    // Posted rather than run, so it runs after creation has finished.
                    getHandler().post(new AccountRestrictionTask(this, contextAccountRestriction, appOpeningOrigin));
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // Handled on a later turn of the message loop, after onNewIntent has returned.
        getHandler().post(() -> handleIntent(newIntent));
    }

    @Override
    public final void onAccountResult(int requestCode, boolean connected, AccountCallback callback) {
        // Pops the account screen asynchronously. A NavigationRequest or null callback gives a
        // null uri, and connected becomes showHome, so a signed-in result can fall back to the
        // home link.
        getSupportFragmentManager().popBackStack();
        Uri callbackUri = callback instanceof AccountCallback.Uri ? Uri.parse(((AccountCallback.Uri) callback).getUri()) : null;
        handlePendingDeepLink(connected, callbackUri);
    }

    /**
     * The built account host's result (it reports a success only): the account result above, with
     * its callback in this activity's form.
     */
    @Override
    public final void onAccountResult(int requestCode, AccountChildCallback callback) {
        // Any other child callback type maps to null, which the method above turns into no
        // callback uri.
        AccountCallback accountCallback = null;
        if (callback instanceof AccountChildCallback.Uri) {
            accountCallback = new AccountCallback.Uri(((AccountChildCallback.Uri) callback).getUri());
        } else if (callback instanceof AccountChildCallback.NavigationRequest) {
            accountCallback = new AccountCallback.NavigationRequest(((AccountChildCallback.NavigationRequest) callback).getNavigationRequest());
        }
        onAccountResult(requestCode, true, accountCallback);
    }

    /**
     * Dismissal needs no handling here; button presses and cancellation are handled below.
     */
    @Override
    public final void onDismissed(androidx.fragment.app.DialogFragment dialog) {

    }

    @Override
    public final void onPositiveClicked(androidx.fragment.app.DialogFragment dialog, Bundle resultData) {
        String tag = dialog.getTag();
        if (tag == null) {
            return;
        }

        Uri callbackUri = null;
        if (resultData != null) {
            callbackUri = resultData.getParcelable("ARG_CALLBACK_URI");
        }

        if (tag.equals("TAG_ACCOUNT_SUBSCRIBE_DIALOG")) {
            showLogin(callbackUri);
        } else if (tag.equals("TAG_ACCOUNT_VIDEO_DIALOG")) {
            // The video dialog counts only when its callback uri equals the pending media's uri,
            // so an outdated dialog does not send the account navigation event for different
            // media.
            if (callbackUri != null) {
                PendingData pendingData = mediaRouterViewModel.pendingData;
                if (pendingData != null) {
                    Uri pendingUri = pendingData.getUri();
                    if (pendingUri != null && Objects.equals(pendingUri, callbackUri)) {
                        AccountRestriction restriction = mediaRouterViewModel.getAccountRestriction();
                        mediaRouterViewModel.sendEvent(new AccountFragmentNavigation(restriction, pendingUri));
                    }
                }
            }
        }
    }

    @Override
    public final void onNeutralClicked(androidx.fragment.app.DialogFragment dialog, Bundle resultData) {
        String tag = dialog.getTag();
        if (tag == null) {
            return;
        }

        Uri callbackUri = null;
        if (resultData != null) {
            callbackUri = resultData.getParcelable("ARG_CALLBACK_URI");
        }
        if (tag.equals("TAG_ACCOUNT_VIDEO_DIALOG")) {
            // Do not play the video if the user decides to skip login step
            if (callbackUri != null) {
                // Dropping pendingData means a later handlePendingDeepLink finds nothing to play.
                mediaRouterViewModel.pendingData = null;
            }
        }
    }

    @Override
    public final void onCancelled(androidx.fragment.app.DialogFragment dialog, Bundle resultData) {
        String tag = dialog.getTag();
        if (tag == null) {
            return;
        }

        Uri callbackUri = null;
        if (resultData != null) {
            callbackUri = resultData.getParcelable("ARG_CALLBACK_URI");
        }
        if (tag.equals("TAG_ACCOUNT_VIDEO_DIALOG")) {
            // Do not play the video if the user decides to skip login step
            if (callbackUri != null) {
                // Cancelling the video dialog is treated the same as pressing its neutral button.
                mediaRouterViewModel.pendingData = null;
            }
        }
    }
}
