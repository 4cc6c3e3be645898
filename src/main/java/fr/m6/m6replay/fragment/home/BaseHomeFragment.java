/*
 * Runs the home screen: a ViewPager of service pages with a sliding tab strip, toolbar logo,
 * account menu, search entry and sponsor banner. onCreate injects dependencies, snapshots the
 * service list into the pager adapter and routes a deep link. Views do not exist yet at that
 * point, so selectService stores a pending service code that onViewCreated applies once the pager
 * is wired. Page changes pass through animateTabTransition, which records selectedIndex, animates
 * the theme colours and updates page states; applyTabTheme sets the same colours at once on
 * resume. Dialog callbacks branch on the dialog tag to drive the rating, mail and external-site
 * flows.
 */
package fr.m6.m6replay.fragment.home;

import kotlin.jvm.internal.Intrinsics;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import fr.m6.m6replay.widget.HeaderLogoImageView;
import com.obnomex.utils.toothpick.ScopeExt;

import account2.AccountRepository;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator;
import fr.m6.m6replay.ads.sponsor.SponsorAdHandler;
import app.analytics.ListenerBroadcaster;
import config.Config;
import app.data.AppConfig;
import app.data.FolderCache;
import app.data.ServerClock;
import app.deeplink.UriFactory;
import fr.m6.m6replay.helper.email.rating.RatingEmailHelper;
import app.policy.FunctionalitySuggestionMailer;
import app.policy.IssueReportMailer;
import app.home.HomeItemListener;
import fr.m6.m6replay.feature.ixvirix.presentation.IxvirixFragment;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import fr.m6.m6replay.deeplink.UriLauncher;
import ixvirix.IxvirixManager;
import app.deeplink2.NavigationItem;
import app.ui2.AppSettings;
import app.ui2.ExternalRedirectHandler;
import app.ui2.FragmentTransition;
import app.ui2.MenuItemClickListener;
import app.ui2.MenuPopulator;
import app.ui2.NavigationMenuListener;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import app.replay.json.ProfileMenuParser;
import app.premium.subscription3.PremiumDependencies;
import app.programlist.ServicePagerAdapter;
import app.ui.IntStyleProperty;
import app.ui.ConfigUpdateInfo;
import fr.m6.m6replay.ads.BannerAd;
import app.premium.subscription2.PremiumRemoteDataSource;
import tvprogram.ProgramInfo;
import fr.m6.m6replay.util.AnimatorUtils;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import app.media.AppInfo;
import fr.m6.m6replay.util.ApplicationUtils;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.cast.widget.CastButton;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.search.SearchFragment;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.fragment.ClipsHistoryFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.ProgramFragment;
import fr.m6.m6replay.manager.RatingManager;
import fr.m6.m6replay.media.MediaRouterViewModel;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.util.Origin;
import fr.m6.m6replay.widget.AccountView;
import fr.m6.m6replay.widget.SlidingTabLayout;
import fr.m6.m6replay.widget.SponsorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;
import toothpick.Toothpick;


public abstract class BaseHomeFragment extends AnimatedFragment
        implements HomeItemListener, BaseHomeFragment2.HomeCallback, AlertDialogFragment.Listener {
    /**
     * Exposes the window's status bar colour as an animatable Property so animateTabTransition can
     * drive it with an ObjectAnimator; the setter and getter cast the untyped object to Window.
     */
    public static final Property<Window, Integer> STATUS_BAR_COLOR = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("statusBarColor") {
        @Override
        public final void setIntValue(Object object, int value) {
            ((Window) object).setStatusBarColor(value);
        }

        @Override
        public final Object get(Object object) {
            return ((Window) object).getStatusBarColor();
        }
    });

    /**
     * Same adapter for the navigation bar colour; animateTabTransition animates it together with
     * STATUS_BAR_COLOR toward the target theme's decoration colour.
     */
    public static final Property<Window, Integer> NAVIGATION_BAR_COLOR = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("navigationBarColor") {
        @Override
        public final void setIntValue(Object object, int value) {
            ((Window) object).setNavigationBarColor(value);
        }

        @Override
        public final Object get(Object object) {
            return ((Window) object).getNavigationBarColor();
        }
    });

    /**
     * Static, so one value is shared by every instance of every subclass in the process;
     * onFolderSelectionDone sets it to true.
     */
    public static boolean folderChanged;

    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public UriLauncher mUriLauncher;

    @Inject
    public AccountRepository mGigyaManager;

    @Inject
    public RatingManager mRatingManager;

    @Inject
    public PremiumRemoteDataSource mSubscriptionRepository;

    @Inject
    public IxvirixManager mIxvirixManager;

    /**
     * Created in onCreate; onDeepLink uses its nullness to tell whether onCreate has run yet.
     */
    public ServicePagerAdapter pagerAdapter;
    /**
     * Index into services of the service whose theme was last applied; animateTabTransition writes
     * it and getCurrentService reads it. It starts at 0, the first service.
     */
    public int selectedIndex;
    public Service[] services;
    /**
     * Service code waiting for the views: selectService stores it while views is null, and
     * onViewCreated consumes and clears it.
     */
    public String pendingServiceCode;
    /**
     * Deep link received before onCreate built pagerAdapter; onCreate uses it instead of the
     * default home link and clears it.
     */
    public DeepLinkMatcher.DeepLink pendingDeepLink;

    /**
     * Set in onCreateView and nulled in onDestroyView; many methods and listeners check it before
     * touching any view.
     */
    public HomeViews views;

    /**
     * Redirect handler of the last SITE highlight, kept so the TAG_SITE_HIGHLIGHT_CONFIRMATION
     * dialog callbacks can reach it; each of those callbacks sets it back to null.
     */
    public ExternalRedirectHandler siteHighlightDialog;

    @Inject
    public Config config;

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; REPLAY highlights play through it.
     */
    public MediaRouterViewModel mediaRouterViewModel;

    /**
     * True whenever FolderCache holds a folder list for the current service's code, including an
     * empty list.
     */
    public final boolean hasFolders() {
        return getFolders() != null;
    }

    /**
     * Only visible folders count: two folders with one of them hidden give a count of 1, so this
     * returns false.
     */
    public final boolean hasMultipleFolders() {
        return FolderCache.countVisible(getFolders()) > 1;
    }

    public abstract int getLayoutResId();

    public final List<Folder> getFolders() {
        return FolderCache.folders(Service.getCode(getCurrentService()));
    }

    /**
     * Returns the folder after the current one in the current service's cached sortedFolders, or
     * null when there is no current folder.
     */
    public final Folder getNextFolder() {
        Folder folder = getCurrentFolder();
        if (folder != null) {
            return FolderCache.cacheFor(Service.getCode(getCurrentService())).sortedFolders.higher(folder);
        }
        return null;
    }

    /**
     * Mirror of getNextFolder, returning the folder before the current one in the same ordering.
     */
    public final Folder getPreviousFolder() {
        Folder folder = getCurrentFolder();
        if (folder != null) {
            return FolderCache.cacheFor(Service.getCode(getCurrentService())).sortedFolders.lower(folder);
        }
        return null;
    }

    /**
     * The current service's default folder is what this class treats as the current folder.
     */
    public final Folder getCurrentFolder() {
        return FolderCache.defaultFolder(getCurrentService());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before the deep-link handling below, which calls
        // mDeepLinkCreator.
        Scope scope = ScopeExt.openFragmentScope(this);
        Toothpick.inject(this, scope);

        // Keyed on the activity rather than the fragment, so every fragment of that activity gets
        // the same MediaRouterViewModel instance.
        mediaRouterViewModel = new ViewModelProvider(requireActivity(), ScopeExt.scopedInjectedFactoryProducer(this).invoke())
                .get(MediaRouterViewModel.class);

        // services is a snapshot of Service.services taken once per fragment. Its order fixes the page,
        // tab and selectedIndex numbering for the fragment's lifetime.
        List<Service> serviceList = new ArrayList<>(Arrays.asList(Service.services.toArray(new Service[Service.services.size()])));
        services = new Service[serviceList.size()];
        serviceList.toArray(services);

        // Built with the child fragment manager, so the service pages are nested fragments of this
        // one.
        pagerAdapter = new ServicePagerAdapter(getChildFragmentManager(), services);

        // Handle pending deep link
        DeepLinkMatcher.DeepLink deepLink = pendingDeepLink;
        // Trace: a link parked by onDeepLink before onCreate is used once and cleared; otherwise
        // the default service's home URI is matched. In both cases views is still null, so
        // selectService inside handleDeepLink only stores pendingServiceCode for onViewCreated.
        if (deepLink != null) {
            pendingDeepLink = null;
        } else {
            deepLink = DeepLinkHandler.findDeepLink(mDeepLinkCreator.buildServiceHomeUri(Service.defaultService));
        }
        handleDeepLink(deepLink, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the subclass through getLayoutResId; attachToRoot is false because
        // the fragment manager attaches the returned view.
        View view = inflater.inflate(getLayoutResId(), container, false);

        // Retrieve views
        views = new HomeViews();
        views.mainContent = view.findViewById(ViewIds.main_content);
        views.toolbar = view.findViewById(ViewIds.toolbar);
        // The logo is looked up inside the toolbar rather than the whole inflated view.
        views.logo = views.toolbar.findViewById(ViewIds.logo);
        views.tabLayout = view.findViewById(ViewIds.sliding_tabs);
        CastButton castButton = view.findViewById(ViewIds.cast_button);

        views.accountView = view.findViewById(ViewIds.account_view);
        views.searchView = view.findViewById(ViewIds.search);
        views.viewPager = view.findViewById(ViewIds.viewpager);
        views.sponsorView = view.findViewById(ViewIds.sponsor_view);

        // The content description is the home_logo_cd string formatted with the app display name.
        views.logo.setContentDescription(getString(StringResources.home_logo_cd, getString(StringResources.all_appDisplayName)));

        // Called only after views is assigned, since updateSubscriptionLogo does nothing while
        // views is null.
        updateSubscriptionLogo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stop transition animation
        if (views != null && views.transitionAnimator != null) {
            views.transitionAnimator.cancel();
        }

        // From here on, selectService stores a pending code instead of moving the pager, and
        // applyTabTheme and updateSubscriptionLogo skip their view work.
        views = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels any running transition and sets the selected service's colours and tab logos at
        // once, without animation.
        applyTabTheme(selectedIndex);

        if (views != null) {
            views.accountView.updateAvatar();
        }

        // Handle rating thanks
        Context context = getContext();
        // The thanks dialog is shown when this preference is true, after which
        // setThanksRated(false) is called; the store branch of onPositiveClicked calls
        // setThanksRated(true) just before opening the store.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(StringResources.rating_thanks_user_rated_key), false)) {
            AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
            builder.setMessageResId(StringResources.rating_dialogStoreThanks_message);
            builder.setPositiveButtonResId(StringResources.all_ok);
            builder.preferParentFragmentListener();
            builder.build().show(getChildFragmentManager(), "TAG_APP_RATING_THANKS_DIALOG");
            mRatingManager.setThanksRated(getContext(), false);
        }

        // Handle email rating thanks
        Context emailContext = getContext();
        // Same pattern for the email flow, whose prefill branch calls setThanksEmailSent(true)
        // just before starting the mail intent.
        if (PreferenceManager.getDefaultSharedPreferences(emailContext)
                .getBoolean(emailContext.getString(StringResources.rating_thanks_user_email_key), false)) {
            AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
            builder.setMessageResId(StringResources.rating_dialogEmailThanks_message);
            builder.setPositiveButtonResId(StringResources.all_ok);
            builder.preferParentFragmentListener();
            builder.build().show(getChildFragmentManager(), "TAG_APP_RATING_EMAIL_THANKS");
            mRatingManager.setThanksEmailSent(getContext(), false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only a MainActivity host gets its service-degraded message hidden.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showServiceDegradedMessage(false);
        }

        // Update subscribe logo when receiving corresponding intent
        IntentFilter intentFilter = new IntentFilter("ACTION_SUBSCRIBE_CHANGED");
        intentFilter.addAction("ACTION_USER_SUBSCRIPTIONS_CHANGED");
        // Registered in onStart and unregistered in onStop, so subscription changes are received
        // only while the fragment is started; LocalBroadcastManager does not replay a broadcast
        // sent while it was stopped.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(subscriptionReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(subscriptionReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tapping the header logo opens the default service's "accueil" folder through the
        // deep-link handler instead of moving the pager directly.
        views.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DeepLinkHandler.open(getActivity(), mDeepLinkCreator.createFolderLink(Service.defaultService, "accueil"));
            }
        });

        views.accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // views is checked again because the click can arrive after onDestroyView.
                if (views != null) {
                    ListenerBroadcaster.INSTANCE.trackReset();
                    Context context = getContext();
                    AccountView accountView = views.accountView;
                    // The "myProfileMenu" config string is parsed as JSON into navigation items;
                    // any exception while parsing is swallowed and treated as having no items.
                    String menuConfig = AppConfig.getInstance().getString("myProfileMenu");
                    PopupMenu popupMenu = null;
                    List<NavigationItem> menuItems;
                    if (menuConfig != null && !menuConfig.isEmpty()) {
                        try {
                            SimpleJsonReader reader = SimpleJsonReaderFactory.INSTANCE.createFromString(menuConfig);
                            menuItems = ProfileMenuParser.parse(reader);
                        } catch (Exception e) {
                            menuItems = null;
                        }
                    } else {
                        menuItems = null;
                    }
                    // An empty parsed list counts as missing, so it falls back to the bundled menu
                    // just like absent or invalid config.
                    if (menuItems != null && !menuItems.isEmpty()) {
                        popupMenu = new PopupMenu(context, accountView, 0);
                        MenuPopulator.populateMenu(popupMenu.getMenu(), menuItems);
                    }
                    if (popupMenu != null) {
                        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(context));
                    }
                    // Fall back to the bundled settings menu
                    if (popupMenu == null) {
                        popupMenu = new PopupMenu(context, accountView, 0);
                        int settings = LayoutResources.settings;
                        popupMenu.getMenuInflater().inflate(settings, popupMenu.getMenu());
                        // The bundled menu's FAQ item title is formatted with the app display
                        // name.
                        popupMenu.getMenu().findItem(ViewIds.menu_faq)
                                .setTitle(context.getString(StringResources.menu_faq_text,
                                        context.getString(StringResources.all_appDisplayName)));
                        popupMenu.setOnMenuItemClickListener(new NavigationMenuListener(context));
                    }
                    popupMenu.show();
                }
            }
        });

        views.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListenerBroadcaster.INSTANCE.trackHomeOpen();
                ((MainActivity) getActivity()).replaceFragment(SearchFragment.Companion.newInstance("main", true, true), true, null);
            }
        });

        // ViewPager keeps one page on each side of the current one alive.
        views.viewPager.setOffscreenPageLimit(1);
        views.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last reported scroll state; onPageSelected hands it to animateTabTransition, which
            // tells the adapter whether the change happened while idle.
            public int scrollState = ViewPager.SCROLL_STATE_IDLE;
            public int lastDirection = 0;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Trace: with current item 2, position 2 and offset 0.3 give 0.3, so direction 1;
                // swiping back, position 1 and offset 0.6 give -0.4, so direction -1.
                float scrollPosition = position + positionOffset;
                scrollPosition -= views.viewPager.getCurrentItem();

                int direction;
                if (scrollPosition == 0) {
                    direction = 0;
                } else if (scrollPosition > 0) {
                    direction = 1;
                } else {
                    direction = -1;
                }

                if (direction != lastDirection) {
                    lastDirection = direction;
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // selectedIndex still holds the index of the last transition, which serves as the
                // start of the new one.
                animateTabTransition(selectedIndex, position, scrollState);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                scrollState = state;

                // When scrolling settles, page states are refreshed for the current item with -1
                // as source, and the stored direction is reset.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (views != null) {
                        lastDirection = 0;
                        pagerAdapter.updatePageStates(-1, views.viewPager.getCurrentItem(), true);
                    }
                }
            }
        });

        views.viewPager.setAdapter(pagerAdapter);

        // sliding title tab strip
        views.tabLayout.setListener(new HomeTabListener(this));
        views.tabLayout.setTabCreator(new TabCreator());
        views.tabLayout.setCustomTabColorizer(new TabColorizer());
        views.tabLayout.setSkippedPageCount(1);
        views.tabLayout.setViewPager(views.viewPager);

        // Applies a service stored while views was null. The match runs over the live
        // Service.services list and ignores case; with no match, service stays null and is passed
        // to selectService as it is.
        if (pendingServiceCode != null) {
            String serviceCode = pendingServiceCode;
            Service service = null;
            Service[] services = Service.services.toArray(new Service[Service.services.size()]);
            for (Service s : services) {
                if (s.code.equalsIgnoreCase(serviceCode)) {
                    service = s;
                    break;
                }
            }
            pendingServiceCode = null;
            selectService(service, true);
        }
    }

    @Override
    public final void onDeepLink(DeepLinkMatcher.DeepLink deepLink) {
        // pagerAdapter is null only before onCreate, so an early link is parked for onCreate to
        // use.
        if (pagerAdapter != null) {
            handleDeepLink(deepLink, false);
        } else {
            pendingDeepLink = deepLink;
        }
    }

    @Override
    public void onServiceChanged(Service service) {
    }

    @Override
    public void onPageChangeDone() {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    /**
     * Returns true only when the pager had to move. The lookup compares references, so service
     * must be an instance held in services; an unmatched one yields index -1. Moving the pager
     * fires the page listener's onPageSelected, which runs animateTabTransition. When the page is
     * already current and animation is true, the transition is replayed from that index to itself
     * so theming, page states and tracking still run. Without views, only the service code is
     * stored and false is returned.
     */
    public final boolean selectService(Service service, boolean animation) {
        boolean changed = false;

        if (views != null) {
            int itemIndex = -1;
            for (int i = 0; i < services.length; i++) {
                if (services[i] == service) {
                    itemIndex = i;
                    break;
                }
            }

            if (views != null) {
                int currentIndex = views.viewPager.getCurrentItem();
                if (currentIndex != itemIndex) {
                    changed = true;
                    views.viewPager.setCurrentItem(itemIndex);
                } else if (animation) {
                    animateTabTransition(currentIndex, currentIndex, ViewPager.SCROLL_STATE_IDLE);
                }
            }
        } else {
            pendingServiceCode = Service.getCode(service);
        }

        return changed;
    }

    /**
     * Only the "folder" and "home" keys are acted on, compared null-safely through
     * Intrinsics.areEqual; any other key or a null link is ignored. The service comes from the
     * serviceCodeUrl parameter and is selected before the adapter receives the link. pagerAdapter
     * must already exist; onCreate creates it before its own call, and onDeepLink checks for it.
     */
    public final void handleDeepLink(DeepLinkMatcher.DeepLink deepLink, boolean animation) {
        boolean handled = false;
        if (deepLink != null && Intrinsics.areEqual(deepLink.mKey, "folder")) {
            handled = true;
        }
        if (deepLink != null && Intrinsics.areEqual(deepLink.mKey, "home")) {
            handled = true;
        }

        if (handled) {
            Service service = Service.findByCodeUrl(deepLink.getStringParam("serviceCodeUrl"));
            selectService(service, animation);
            pagerAdapter.handleDeepLink(deepLink);
        }
    }

    /**
     * Builds the folder's deep link and sends it through handleDeepLink without animation, so a
     * folder picked here follows the same path as an incoming link.
     */
    public final void selectFolder(Service service, Folder folder) {
        DeepLinkMatcher.DeepLink deepLink = DeepLinkHandler.findDeepLink(mDeepLinkCreator.createFolderLink(service, folder.getKey()));
        handleDeepLink(deepLink, false);
    }

    @Override
    public final void onFolderSelected(Folder folder) {
        Service service = getCurrentService();
        if (views != null && service == getCurrentService()) {
            ListenerBroadcaster.INSTANCE.trackFolderOpen(getCurrentService(), folder);

            // Display ad
            if (views != null) {
                Folder currentFolder = getCurrentFolder();
                if (currentFolder != null) {
                    Service currentService = getCurrentService();
                    // The service sponsor takes precedence. Only when showServiceSponsor reports
                    // nothing shown is a folder banner built and loaded, and no banner is
                    // requested when the locator returns no sponsor handler.
                    boolean adDisplayed = views.sponsorView.showServiceSponsor(currentService, false);
                    if (!adDisplayed) {
                        SponsorAdHandler adHandler = DisplayAdHandlerLocator.Sponsor.INSTANCE.get();
                        if (adHandler != null) {
                            BannerAd sponsorAd = adHandler.createForFolder(requireContext(), currentService,
                                    currentFolder.getKey(), null, mGigyaManager.getAccount());
                            sponsorAd.load(new HomeListenerAdapter(this, sponsorAd), null, null);
                        }
                    }
                }
            }

            // Reached only when views is present; the base onFolderSelectionDone sets
            // folderChanged.
            onFolderSelectionDone();
        }
    }

    public void onFolderSelectionDone() {
        folderChanged = true;
    }

    /**
     * Created with the fragment and registered only between onStart and onStop.
     */
    public BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both actions lead to the same refresh: the header logo and a possible ixvirix
            // dialog.
            switch (intent.getAction()) {
                case "ACTION_SUBSCRIBE_CHANGED":
                case "ACTION_USER_SUBSCRIPTIONS_CHANGED":
                    updateSubscriptionLogo();
                    showIxvirixIfNeeded();
                    break;
            }
        }
    };

    @Override
    public final void onDismissed(DialogFragment dialog) {
    }

    /**
     * Dispatches on the dialog tag; tags not listed are ignored. Rating flow:
     * TAG_APP_RATING_REQUEST opens the store request, whose positive branch records version, time
     * and solicit state 1 and opens the store. TAG_APP_RATING_EMAIL_REQUEST opens the prefill
     * dialog, whose positive branch records state 2 and mails the typed text.
     */
    @Override
    public final void onPositiveClicked(DialogFragment dialog, Bundle resultData) {
        switch (dialog.getTag()) {
            case "TAG_APP_RATING_REQUEST": {
                TaggingPlanImpl.getInstance().reportAppRatingLikeClick();
                // Marks that a rating dialog was shown, which onActivityCreated checks before
                // soliciting again.
                mRatingManager.solicitationShown = true;

                // Ask for a store review
                AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
                builder.setTitleResId(StringResources.rating_dialogStore_title);
                builder.setMessage(getString(StringResources.rating_dialogStore_message_android, getString(StringResources.all_appDisplayName)));
                builder.setPositiveButtonResId(StringResources.rating_dialogStoreLeaveReview_action);
                builder.setNegativeButtonResId(StringResources.rating_dialogNotAnymore_action);
                int laterAction = StringResources.rating_dialogLater_action;
                // ensureArgs is called before mArgs is written directly; the neutral button's text
                // reaches the dialog only through this argument.
                builder.ensureArgs();
                builder.mArgs.putInt("ARGS_NEUTRAL_BUTTON_TEXT_RES_ID", laterAction);
                builder.preferParentFragmentListener();
                builder.build().show(getChildFragmentManager(), "TAG_APP_RATING_STORE_REQUEST");
                break;
            }
            case "TAG_APP_RATING_STORE_REQUEST": {
                Context context = getContext();
                TaggingPlanImpl.getInstance().reportAppRatingStoreClick();
                // The version code and server-clock time stored here are what onActivityCreated
                // later compares against; solicit state 1 marks the store branch.
                AppSettings.setRatedVersionCode(context, AppInfo.versionCode(context));
                AppSettings.setRatingTimestamp(context, ServerClock.currentTimeMillis());
                mRatingManager.setThanksRated(context, true);
                mRatingManager.setShouldSolicitUser(context, 1);
                ApplicationUtils.startApplicationPlayStoreActivity(context);
                break;
            }
            case "TAG_APP_RATING_EMAIL_REQUEST": {
                TaggingPlanImpl.getInstance().reportAppRatingMailSupportClick();
                mRatingManager.solicitationShown = true;
                AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
                builder.setMessageResId(StringResources.rating_dialogEmailPrefill_message);
                builder.setPositiveButtonResId(StringResources.rating_dialogEmailPrefill_action);
                builder.preferParentFragmentListener();
                builder.ensureArgs();
                // The TAG_APP_RATING_EMAIL_PREFILL branch below reads what was typed into this
                // dialog through getInputText.
                builder.mArgs.putBoolean("ARGS_EDIT_TEXT", true);
                builder.mArgs.putString("ARGS_EDIT_TEXT_HINT", null);
                builder.build().show(getChildFragmentManager(), "TAG_APP_RATING_EMAIL_PREFILL");
                break;
            }
            case "TAG_APP_RATING_EMAIL_PREFILL": {
                Activity activity = requireActivity();
                // The cast holds for dialogs built in this class, which all come from
                // EditTextDialogFragment.Creator.
                String textInput = ((EditTextDialogFragment) dialog).getInputText();
                AppSettings.setRatedVersionCode(activity, AppInfo.versionCode(activity));
                AppSettings.setRatingTimestamp(activity, ServerClock.currentTimeMillis());
                mRatingManager.setThanksEmailSent(activity, true);
                // Solicit state 2 marks the email branch; like state 1, it lets onActivityCreated
                // ask again only for a newer version once the freeze interval has passed.
                mRatingManager.setShouldSolicitUser(activity, 2);
                activity.startActivity(RatingEmailHelper.create(activity, textInput).createIntent());
                break;
            }
            case "TAG_SITE_HIGHLIGHT_CONFIRMATION":
                // Forwards the confirmation to the handler saved by onHighlightClicked, then drops
                // it so it is used once.
                if (siteHighlightDialog != null) {
                    siteHighlightDialog.onPositiveClicked(dialog, resultData);
                    siteHighlightDialog = null;
                }
                break;
            case "TAG_APP_SUGGEST_FEATURE_REQUEST": {
                FragmentActivity activity = requireActivity();
                String textInput = ((EditTextDialogFragment) dialog).getInputText();
                Intent intent = FunctionalitySuggestionMailer.Factory2.create(activity, textInput).createIntent();
                // Request code 43 makes onActivityResult show the feature suggestion thanks dialog
                // on return.
                startActivityForResult(intent, 43);
                break;
            }
            case "TAG_APP_REPORT_ISSUE_REQUEST": {
                FragmentActivity activity = requireActivity();
                String textInput = ((EditTextDialogFragment) dialog).getInputText();
                Intent intent = IssueReportMailer.Factory2.create(activity, textInput).createIntent();
                // Request code 42 makes onActivityResult show the issue report thanks dialog on
                // return.
                startActivityForResult(intent, 42);
                break;
            }
        }
    }

    @Override
    public final void onNeutralClicked(DialogFragment dialog, Bundle resultData) {
        // For TAG_APP_RATING_REQUEST this counts as a dislike and opens the email request. For the
        // store and email request dialogs it sets solicit state 3, which onActivityCreated treats
        // as never ask again.
        switch (dialog.getTag()) {
            case "TAG_APP_RATING_REQUEST": {
                TaggingPlanImpl.getInstance().reportAppRatingDislikeClick();
                mRatingManager.solicitationShown = true;

                // Ask for email request
                AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
                builder.setTitleResId(StringResources.rating_dialogEmail_title);
                builder.setMessage(getString(StringResources.rating_dialogEmail_message, getString(StringResources.all_appDisplayName)));
                builder.setPositiveButtonText(getString(StringResources.rating_dialogEmail_action, getString(StringResources.all_appDisplayName)));
                builder.setNegativeButtonResId(StringResources.rating_dialogNotAnymore_action);
                int laterAction = StringResources.rating_dialogLater_action;
                builder.ensureArgs();
                builder.mArgs.putInt("ARGS_NEUTRAL_BUTTON_TEXT_RES_ID", laterAction);
                builder.preferParentFragmentListener();
                builder.build().show(getChildFragmentManager(), "TAG_APP_RATING_EMAIL_REQUEST");
                break;
            }
            case "TAG_APP_RATING_STORE_REQUEST":
            case "TAG_APP_RATING_EMAIL_REQUEST": {
                Context context = getContext();
                TaggingPlanImpl.getInstance().reportAppRatingStopAskingClick();
                mRatingManager.setShouldSolicitUser(context, 3);
                break;
            }
            case "TAG_SITE_HIGHLIGHT_CONFIRMATION":
                if (siteHighlightDialog != null) {
                    siteHighlightDialog = null;
                }
                break;
        }
    }

    @Override
    public final void onCancelled(DialogFragment dialog, Bundle resultData) {
        // Only the site confirmation reacts to cancelling; it discards the saved handler without
        // forwarding anything to it.
        switch (dialog.getTag()) {
            case "TAG_SITE_HIGHLIGHT_CONFIRMATION":
                if (siteHighlightDialog != null) {
                    siteHighlightDialog = null;
                }
                break;
        }
    }

    @Override
    public final void onProgramClicked(View view, Program program) {
        ListenerBroadcaster.INSTANCE.trackProgramSelect(getCurrentService(), program);
        MainActivity activity = (MainActivity) requireActivity();
        // Only the program id is passed, under ARG_PROGRAM, and MainActivity swaps the new
        // fragment in.
        long programId = program.programId;
        Fragment fragment = new ProgramFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("ARG_PROGRAM", programId);
        fragment.setArguments(arguments);
        activity.replaceFragment(fragment, true, null);
    }

    @Override
    public final void onProgramLongClick(View view, Program program, Media media) {
        // The origin constant depends only on whether the current service is the default one; the
        // same rule is used by onProgramPlay, the highlights and onServiceClicked.
        Origin origin = Service.isDefault(getCurrentService()) ? Origin.HP_6PLAY : Origin.HP_OTHERS;
        DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildMediaUri(media, origin));
    }

    @Override
    public final void onProgramPlay(View view, Program program, Media media) {
        Origin origin = Service.isDefault(getCurrentService()) ? Origin.HP_6PLAY : Origin.HP_OTHERS;
        DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildMediaUri(media, origin));
    }

    @Override
    public final void onHighlightClicked(View view, int index, Highlight highlight) {
        ListenerBroadcaster.INSTANCE.trackHighlight(index, highlight);
        Origin origin = Service.isDefault(getCurrentService()) ? Origin.HP_6PLAY : Origin.HP_OTHERS;
        // Action types not listed do nothing. For CONNECT and PROGRAM, a highlight without a
        // program passes id 0 to the URI builder.
        switch (highlight.actionType) {
            case LIVE:
                DeepLinkHandler.open(getContext(), mDeepLinkCreator.createLiveLink(highlight.relatedService, origin));
                break;
            case CONNECT:
                DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildEpisodeUri(highlight.program != null ? highlight.program.programId : 0));
                break;
            case SITE:
                Context context = requireContext();
                // After handleUrl, the handler is kept in siteHighlightDialog so the callbacks of
                // the TAG_SITE_HIGHLIGHT_CONFIRMATION dialog can find it.
                ExternalRedirectHandler redirectHandler = new ExternalRedirectHandler(context);
                redirectHandler.url = highlight.actionValue;
                redirectHandler.handleUrl(getContext(), mUriLauncher, getChildFragmentManager(), "TAG_SITE_HIGHLIGHT_CONFIRMATION");
                siteHighlightDialog = redirectHandler;
                break;
            case PROGRAM:
                DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildClipUri(highlight.program != null ? highlight.program.programId : 0));
                break;
            case REPLAY:
                // REPLAY does nothing when the highlight carries no media.
                if (highlight.media != null) {
                    mediaRouterViewModel.playMedia(origin, highlight.media, highlight);
                }
                break;
        }
    }

    @Override
    public final void onRefresh() {
        // Opens ClipsHistoryFragment in place of the current fragment, using the default fragment
        // transition.
        MainActivity activity = (MainActivity) requireActivity();
        Fragment fragment = new ClipsHistoryFragment();
        activity.replaceFragment(fragment, true, FragmentTransition.createDefault());
    }

    @Override
    public final void onServiceClicked(View view, Service service, ProgramInfo currentShow) {
        // PARKING services open their home URI; every other template opens a live link with the
        // default-service origin rule.
        switch (Service.getTemplate(service)) {
            case PARKING:
                DeepLinkHandler.open(getActivity(), mDeepLinkCreator.buildServiceHomeUri(service));
                break;
            default:
                DeepLinkHandler.open(getContext(), mDeepLinkCreator.createLiveLink(service,
                        Service.isDefault(getCurrentService()) ? Origin.HP_6PLAY : Origin.HP_OTHERS));
                break;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Handle rating requests
        Context context = getContext();
        // Trace: with frequency 5, launch count 10, solicit state 0 and a connected appConfig, 10
        // % 5 is 0, so the request dialog is shown; a launch count of 0 never qualifies.
        int frequency = AppConfig.getInstance().getInt("appRatingFrequency");
        boolean shouldSolicitUser = false;
        // A frequency of 0 turns rating requests off and also keeps the modulo below from dividing
        // by zero. solicitationShown stops a second request once any rating dialog has set it.
        if (frequency != 0 && !mRatingManager.solicitationShown) {
            int launchCount = mRatingManager.preferencesStore.getIndex();
            if (mRatingManager.appConfig.isConnected()) {
                int solicitState = PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt(context.getString(StringResources.rating_should_solicit_user_key), 0);
                boolean canSolicit;
                // State 0, the stored default, allows asking and 3 forbids it; 1 and 2 allow it
                // only when both the version and freeze checks below pass.
                if (solicitState != 1 && solicitState != 2) {
                    canSolicit = solicitState != 3;
                } else {
                    // Solicit again only for a newer version once the freeze interval is over
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The rated version is rebuilt as a long from two stored ints, with major in
                    // the high 32 bits and the other masked to unsigned in the low 32 bits; &
                    // binds before |. Example: 1 and 5 give 4294967301.
                    long ratedVersionCode = (long) preferences.getInt(context.getString(StringResources.rating_version_code_major_app_rated_key), 0) << 32
                            | preferences.getInt(context.getString(StringResources.rating_version_code_app_rated_key), 0) & 0xffffffffL;
                    long ratedTimestamp = PreferenceManager.getDefaultSharedPreferences(context)
                            .getLong(context.getString(StringResources.rating_timestamp_app_rated_key), 0L);
                    // The config value is multiplied by 1000 to be compared with millisecond
                    // times, so it is read as seconds: 86400 gives 86400000 ms, one day.
                    long freezeInterval = AppConfig.getInstance().getInt("appRatingFreezeInterval") * 1000L;
                    boolean newerVersion = ratedVersionCode < AppInfo.versionCode(context);
                    // Both must hold: an equal version code, or a rating time still inside the
                    // interval, blocks the request.
                    boolean freezeElapsed = ratedTimestamp + freezeInterval < ServerClock.currentTimeMillis();
                    canSolicit = newerVersion && freezeElapsed;
                }
                shouldSolicitUser = canSolicit && launchCount > 0 && launchCount % frequency == 0;
            }
        }

        if (shouldSolicitUser) {
            // Set before the dialog is shown, so later calls of this method skip the solicitation
            // check while the manager keeps the flag.
            mRatingManager.solicitationShown = true;
            AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
            builder.setTitleResId(StringResources.rating_dialogRequest_title);
            builder.setMessage(getString(StringResources.rating_dialogRequest_message, getString(StringResources.all_appDisplayName)));
            builder.setPositiveButtonResId(StringResources.rating_dialogRequestPositive_action);
            builder.setNegativeButtonResId(StringResources.rating_dialogRequestNegative_action);
            builder.preferParentFragmentListener();
            builder.build().show(getChildFragmentManager(), "TAG_APP_RATING_REQUEST");
        }

        // Also runs on each subscription broadcast through subscriptionReceiver.
        showIxvirixIfNeeded();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 42: issue report mail, 43: feature suggestion mail
        if (requestCode != 42) {
            // The thanks dialog is shown whatever resultCode is, including a cancelled mail;
            // request codes other than 42 and 43 show nothing.
            if (requestCode == 43) {
                AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
                builder.setTitle(getString(StringResources.dallaVia_functionalityThanksDialog_title));
                builder.setMessage(getString(StringResources.dallaVia_functionalitySuggestionThanksDialog_message,
                        getString(StringResources.all_appDisplayName)));
                builder.setPositiveButtonText(getString(StringResources.all_ok));
                builder.preferParentFragmentListener();
                builder.build().show(getChildFragmentManager(), "TAG_APP_FEATURE_SUGGEST_THANKS");
            }
        } else {
            AlertDialogFragment.Builder<EditTextDialogFragment> builder = new EditTextDialogFragment.Creator();
            builder.setTitle(getString(StringResources.dallaVia_functionalityThanksDialog_title));
            builder.setMessage(getString(StringResources.dallaVia_quadeRoThanksDialog_message,
                    getString(StringResources.all_appDisplayName)));
            builder.setPositiveButtonText(getString(StringResources.all_ok));
            builder.preferParentFragmentListener();
            builder.build().show(getChildFragmentManager(), "TAG_APP_REPORT_ISSUE_THANKS");
        }
    }

    /**
     * When mIxvirixManager.isCancelled() reports true, cancel() is called on the manager and
     * IxvirixFragment is shown through the child fragment manager.
     */
    public final void showIxvirixIfNeeded() {
        if (mIxvirixManager.isCancelled()) {
            mIxvirixManager.cancel();
            IxvirixFragment fragment = new IxvirixFragment();
            fragment.show(getChildFragmentManager(), "IxvirixFragment");
        }
    }

    /**
     * Hook with an empty body here: it receives the builder before the set starts, so animators
     * added to it join the same 250 ms set.
     */
    public void onTabTransitionStarted(AnimatorSet.Builder builder, Service from, Service to) {
    }

    /**
     * selectedIndex is written first, so getCurrentService already returns the target service,
     * both for the theme and for onServiceSelected at the end. Page states and tracking run even
     * without views; only the animation needs them.
     */
    public final void animateTabTransition(int from, int to, int scrollState) {
        selectedIndex = to;

        Service service = getCurrentService();
        if (views != null && getView() != null) {

            // Cancel current transition animation
            if (views != null && views.transitionAnimator != null) {
                // A new transition replaces a running one instead of overlapping it; cancel leaves
                // properties where they stopped, and animators given only an end value start from
                // there.
                views.transitionAnimator.cancel();
                views.transitionAnimator = null;
            }

            Service fromService = getServiceAt(from);
            Service toService = getServiceAt(to);

            Theme fromTheme = Service.getTheme(fromService);
            Theme toTheme = Service.getTheme(toService);

            // Animate service logo fade out
            View fromView = views.tabLayout.getTabView(from);
            View toView = views.tabLayout.getTabView(to);
            View fromSelectedLogo = null, fromUnselectedLogo = null;
            View toSelectedLogo = null, toUnselectedLogo = null;
            // A tab view can be null; each side's logos are faded only when its tab view exists.
            if (fromView != null) {
                fromSelectedLogo = fromView.findViewById(ViewIds.logo_on);
                fromUnselectedLogo = fromView.findViewById(ViewIds.logo_off);
            }
            if (toView != null) {
                toSelectedLogo = toView.findViewById(ViewIds.logo_on);
                toUnselectedLogo = toView.findViewById(ViewIds.logo_off);
            }

            // Perform colors transition animation
            ValueAnimator progressAnim = ValueAnimator.ofInt(0);
            AnimatorSet set = new AnimatorSet();

            AnimatorSet.Builder builder = set.play(progressAnim);
            // Fade logos
            if (fromView != null) {
                // The logo about to appear is made visible at alpha 0 first, so it can fade in
                // instead of popping in.
                fromUnselectedLogo.setVisibility(View.VISIBLE);
                fromUnselectedLogo.setAlpha(0f);
                builder.with(ObjectAnimator.ofFloat(fromSelectedLogo, View.ALPHA, 0f))
                        .with(ObjectAnimator.ofFloat(fromUnselectedLogo, View.ALPHA, 1f));
            }
            if (toView != null) {
                toSelectedLogo.setVisibility(View.VISIBLE);
                toSelectedLogo.setAlpha(0f);
                builder.with(ObjectAnimator.ofFloat(toSelectedLogo, View.ALPHA, 1f))
                        .with(ObjectAnimator.ofFloat(toUnselectedLogo, View.ALPHA, 0f));
            }
            // Change logo color
            // Only an end value is given, so the animation starts from the logo's current colour.
            // The system bar colours below work the same way.
            builder.with(ObjectAnimator.ofArgb(views.logo, HeaderLogoImageView.START_COLOR_PROPERTY, toTheme.getT1Color()));

            // Change tab items colors
            builder.with(ObjectAnimator.ofArgb(views.tabLayout, AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, fromTheme.getDecorationColor(), toTheme.getDecorationColor()));

            builder.with(ObjectAnimator.ofArgb(views.toolbar, AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, fromTheme.getDecorationColor(), toTheme.getDecorationColor()));

            // Change background color
            builder.with(ObjectAnimator.ofArgb(getView(), AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, fromTheme.getPrimaryBackgroundColor(), toTheme.getPrimaryBackgroundColor()));

            // Change status bar / navigation bar colors
            int toolbarColorTo = toTheme.getDecorationColor();
            // ArgbEvaluator interpolates each colour channel separately; plain int interpolation
            // would pass through unrelated colours between the two values.
            ArgbEvaluator evaluator = new ArgbEvaluator();
            PropertyValuesHolder statusBarAnimation = PropertyValuesHolder.ofInt(STATUS_BAR_COLOR, toolbarColorTo);
            statusBarAnimation.setEvaluator(evaluator);
            PropertyValuesHolder navigationBarAnimation = PropertyValuesHolder.ofInt(NAVIGATION_BAR_COLOR, toolbarColorTo);
            navigationBarAnimation.setEvaluator(evaluator);
            ObjectAnimator colorbarAnim = ObjectAnimator.ofPropertyValuesHolder(requireActivity().getWindow(), statusBarAnimation, navigationBarAnimation);
            builder.with(colorbarAnim);

            // API 28 added a constructor taking an icon resource id, passed as 0; older versions
            // use the Bitmap constructor with null. Either way, only the recents colour is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requireActivity().setTaskDescription(new ActivityManager.TaskDescription(null, 0, toTheme.getPrimaryBackgroundColor()));
            } else {
                requireActivity().setTaskDescription(new ActivityManager.TaskDescription(null, null, toTheme.getPrimaryBackgroundColor()));
            }

            // Allow subclasses to extend the transition animation
            onTabTransitionStarted(builder, fromService, toService);

            // AnimatorSet.setDuration applies 250 ms to every child animator, including any added
            // by a subclass in onTabTransitionStarted.
            set.setDuration(250);
            set.addListener(new HomeTransitionListener(this, fromSelectedLogo, toUnselectedLogo, toSelectedLogo, fromUnselectedLogo));

            // Stored so the next transition, applyTabTheme or onDestroyView can cancel it.
            views.transitionAnimator = set;
            set.start();
        }

        // Update page states
        pagerAdapter.updatePageStates(from, to, scrollState == ViewPager.SCROLL_STATE_IDLE);

        onServiceSelected(service);
    }

    public void onServiceSelected(Service service) {
        ListenerBroadcaster broadcaster = ListenerBroadcaster.INSTANCE;
        broadcaster.trackServiceEnter(service);
        broadcaster.trackFavoriteRemove();
    }

    /**
     * Non-animated counterpart of animateTabTransition that sets each tab's logos and the theme
     * colours directly. Example: position 1 of three tabs shows logo_on only in tab 1 and logo_off
     * in tabs 0 and 2, all at alpha 1, which undoes fades left half-way by a cancelled transition.
     */
    public void applyTabTheme(int position) {
        if (views != null && getView() != null) {

            // Cancel current transition animation
            if (views != null && views.transitionAnimator != null) {
                views.transitionAnimator.cancel();
                views.transitionAnimator = null;
            }

            Theme theme = Service.getTheme(getServiceAt(position));

            // Update service logos
            for (int i = 0; i < views.tabLayout.getTabCount(); i++) {
                View view = views.tabLayout.getTabView(i);
                if (view != null) {
                    View selectedLogo = view.findViewById(ViewIds.logo_on);
                    View unselectedLogo = view.findViewById(ViewIds.logo_off);
                    if (selectedLogo != null) {
                        selectedLogo.setAlpha(1);
                        selectedLogo.setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (unselectedLogo != null) {
                        unselectedLogo.setAlpha(1);
                        unselectedLogo.setVisibility(i != position ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }

            // Change logo color
            views.logo.setStartColor(theme.getT1Color());

            // Change tab strip and toolbar background color
            views.tabLayout.setBackgroundColor(theme.getDecorationColor());
            views.toolbar.setBackgroundColor(theme.getDecorationColor());

            // Change root background color
            getView().setBackgroundColor(theme.getPrimaryBackgroundColor());

            // Change status bar / navigation bar colors
            int toolbarColorTo = theme.getDecorationColor();
            helper.setSystemBarColor(toolbarColorTo);
        }
    }

    /**
     * Uses the logo path of the first subscription's offer extra; a missing subscription, offer or
     * extra gives a null path. When the built drawable is null, the standard header logo is drawn
     * instead.
     */
    public final void updateSubscriptionLogo() {
        if (views != null && getContext() != null) {
            Subscription subscription = kotlin.collections.CollectionsKt.firstOrNull(PremiumDependencies.getSubscriptionWithStoreInfoRepository().getSubscriptions());
            String subscriptionLogoUrl = subscription != null && subscription.getOffer() != null && subscription.getOffer().getExtra() != null
                    ? subscription.getOffer().getExtra().getLogoPath() : null;
            BundleDrawable.BundleDrawableBuilder drawableBuilder = new BundleDrawable.BundleDrawableBuilder(getContext());
            drawableBuilder.setLogoPath(subscriptionLogoUrl);
            Drawable drawable = drawableBuilder.build();
            if (drawable != null) {
                views.logo.setImageDrawable(drawable);
            } else {
                views.logo.createHeaderLogo();
            }
        }
    }

    /**
     * Falls back to Service.defaultService when selectedIndex is past the end of services.
     */
    public final Service getCurrentService() {
        return getServiceAt(selectedIndex);
    }

    /**
     * Example: with three services, index 2 gives services[2] and index 3 gives
     * Service.defaultService.
     */
    public final Service getServiceAt(int pageIndex) {
        // Any index at or past the end of services falls back to Service.defaultService.
        return pageIndex < services.length ? services[pageIndex] : Service.defaultService;
    }

    /**
     * Holds the views found in onCreateView; the whole holder is dropped in onDestroyView, so a
     * non-null views means the view hierarchy is live.
     */
    public static final class HomeViews {
        public View mainContent;
        public Toolbar toolbar;
        public HeaderLogoImageView logo;
        public SlidingTabLayout tabLayout;
        public AccountView accountView;
        public View searchView;
        public ViewPager viewPager;
        public SponsorView sponsorView;
        /**
         * The running tab transition set, or null; each new transition, applyTabTheme and
         * onDestroyView cancel it.
         */
        public AnimatorSet transitionAnimator;
    }

    public final class TabCreator implements SlidingTabLayout.TabCreator {
    }

    /**
     * The tab layout's listener: a tab click reads the fragment through it (SlidingTabLayout).
     */
    public static final class HomeTabListener implements SlidingTabLayout.TabListener {
        /**
         * Reference back to the fragment that the tab layout's listener works with.
         */
        public final BaseHomeFragment fragment;

        public HomeTabListener(BaseHomeFragment fragment) {
            this.fragment = fragment;
        }
    }
}
