/*
 * Shows the account settings screen as a single page: on tablets a side list of menu entries sits
 * next to a detail pane, and on phones a toolbar with a back arrow sits above the detail pane.
 * navigateTo turns a page code into a child fragment placed in the detail container. If no view
 * exists yet, it stores the code in pendingPage, and onViewCreated replays it. Each change to the
 * child back stack calls updateHeader, which resyncs the title and the selected list row. Account
 * state events reach accountListener only while the fragment is started.
 */
package fr.m6.m6replay.fragment.settings;

import account2.AccountRepository;


import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.media.AppInfo;
import app.policy.DeviceConfig;
import app.programlist.SettingsAdapter;
import app.resources4.AnimationResources;
import app.resources4.AttrIds;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.ui.ThreadHandlers;
import app.ui2.FragmentTransition;
import fr.m6.m6replay.helper.ProfileHelper;

import attribution.util.ThemeUtils;

import callbacks.AccountStateConsumer;

import com.obnomex.utils.toothpick.ScopeExt;


import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.feature.pairing.presentation.SettingsPairingFragment;
import fr.m6.m6replay.feature.settings.subscriptions.view.SubscriptionsFragment;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.widget.AccountView;

import androidx.core.graphics.ColorUtils;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import settingsui.AccountMenu;
import settingsui.AccountMenuItem;
import settingsui.LoadingHost;

import toothpick.Scope;
import toothpick.Toothpick;

import fr.m6.m6replay.util.WindowUtils;

public class SettingsFragment extends AnimatedFragment implements LoadingHost {
    /**
     * Launch arguments that navigateTo later forwards to SubscriptionsFragment under that
     * fragment's own argument keys.
     */
    public static final String ARG_REQUEST_SUBSCRIPTION_CHANGE_OPERATOR = "ARG_REQUEST_SUBSCRIPTION_CHANGE_OPERATOR";
    public static final String ARG_DESIRED_SUBSCRIPTION_OPERATOR_CODE = "ARG_DESIRED_SUBSCRIPTION_OPERATOR_CODE";
    public static final int DEFAULT_POSITION = 0;
    private static final String ARG_CODE_PAGE = "ARG_CODE_PAGE";
    private static final String ARG_PAIRING_LINK_CODE = "ARG_PAIRING_LINK_CODE";
    @Inject
    public AccountRepository mGigyaManager;
    public Views views;
    /**
     * Read from the arguments in onCreate and handed to the pairing page. It is cleared at the end
     * of every navigateTo call, so only the first navigation can use it.
     */
    public String pairingLinkCode;
    /**
     * Created only on tablets. It stays null on phones, and that null is how updateHeader skips
     * row selection.
     */
    public SettingsAdapter adapter;
    /**
     * Page code waiting for a view. It is set by navigateTo, showError or hideError when views is
     * null, and it is consumed once by onViewCreated.
     */
    public String pendingPage;
    public AccountMenu settingsRepository;
    public Disposable disposable = null;

    /**
     * Subscribed in onStart and disposed in onStop, so account events arrive only while the
     * fragment is started.
     */
    public final AccountStateConsumer accountListener = new AccountStateConsumer(this, 4);

    public SettingsFragment() {
    }

    /**
     * Packs every launch option into the arguments Bundle. onCreate and navigateTo read them back
     * through getArguments() and expect it to be non-null.
     */
    public static SettingsFragment newInstance(String codePage, String pairingLinkCode, String desiredSubscriptionOperatorCode, boolean requestChangeOperator) {
        SettingsFragment fragment = new SettingsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_CODE_PAGE, codePage);
        args.putString(ARG_PAIRING_LINK_CODE, pairingLinkCode);
        args.putString(ARG_DESIRED_SUBSCRIPTION_OPERATOR_CODE, desiredSubscriptionOperatorCode);
        args.putBoolean(ARG_REQUEST_SUBSCRIPTION_CHANGE_OPERATOR, requestChangeOperator);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject field using field at runtime
        Scope scope = ScopeExt.openFragmentScope(this);
        // Injection has to happen first, because onStart and onViewCreated read mGigyaManager.
        Toothpick.inject(this, scope);

        Bundle bundle = getArguments();

        pairingLinkCode = bundle.getString(ARG_PAIRING_LINK_CODE);

        // Settings
        settingsRepository = new AccountMenu(getContext());

        // The adapter is built from the menu titles once here and is reused each time the view is
        // recreated.
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            adapter = new SettingsAdapter(getContext(), settingsRepository.getTitles());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not every reference is used in both modes: the list, version and username views serve
        // the tablet branch, and the toolbar serves the phone branch.
        View view = inflater.inflate(LayoutResources.settings_fragment, container, false);

        // Get view references
        views = new Views();
        views.listView = (ListView) view.findViewById(ViewIds.list);
        views.versionView = (TextView) view.findViewById(ViewIds.version);
        AccountView accountView = (AccountView) view.findViewById(ViewIds.account_view);
        views.usernameView = (TextView) view.findViewById(ViewIds.username);
        views.toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        views.titleView = (TextView) view.findViewById(ViewIds.title);
        views.loadingView = view.findViewById(ViewIds.loading);
        views.detailGroup = (ViewGroup) view.findViewById(ViewIds.detail_group);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Once views is null, navigateTo defers pages into pendingPage, and updateHeader and the
        // loading calls skip their view work.
        views = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Register to account events
        disposable = mGigyaManager.observeState().subscribe(accountListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregister to account events
        if (disposable != null) {
            disposable.dispose();
        }
        // Nulling the field keeps a later onStop from disposing the same subscription twice.
        disposable = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A page deferred by an earlier navigateTo takes priority over the launch argument.
        // Bundle.getString with a default also returns the default when the value stored is null,
        // so pendingPage is never null after this.
        if (pendingPage == null) {
            pendingPage = bundle.getString(ARG_CODE_PAGE, "mes-informations");
        }

        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            // Set up the list
            views.listView.setAdapter(adapter);
            views.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Clicking the row that is already selected does nothing, and updateHeader
                    // keeps selectedIndex in step with the page shown.
                    if (position != adapter.selectedIndex) {
                        String key = settingsRepository.visibleKeys.get(position);
                        AccountMenuItem menuItem = settingsRepository.menuItems.get(key);
                        if (menuItem != null) {
                            // The link code is cleared so that opening the pairing page from the
                            // list does not reuse the code from the launch arguments.
                            pairingLinkCode = null;
                            navigateTo(menuItem.key);
                        }
                    }
                }
            });

            TextView listTitleView = (TextView) view.findViewById(ViewIds.list_title);
            // Draws a shadow with a 4dp blur radius, no horizontal offset, a 1dp downward offset
            // and semi-transparent black colour.
            listTitleView.setShadowLayer(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()),
                    Color.parseColor("#99000000"));

            // Show version
            views.versionView.setText(AppInfo.versionName(requireContext()));

            // Show the account name
            views.usernameView.setText(ProfileHelper.buildUserName(mGigyaManager.getAccount() != null ? mGigyaManager.getAccount().getProfile() : null, true));
        } else {
            // Set up the toolbar
            views.toolbar.setBackgroundColor(Theme.DEFAULT_THEME.getC1Color());
            views.toolbar.setNavigationIcon(ThemeUtils.resolveThemeDrawable(view.getContext(), AttrIds.ic_arrowleftwithbase, new TypedValue()));
            views.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WindowUtils.hideKeyboard(getView());

                    // Back navigation on phones: if a list screen is already in the activity's
                    // manager, a normal back press is used. Otherwise a fresh list screen is
                    // pushed.
                    Fragment listFragment = getFragmentManager().findFragmentByTag("SettingsListFragment");
                    if (listFragment != null) {
                        getActivity().onBackPressed();
                    } else {
                        MainActivity mainActivity = (MainActivity) getActivity();

                        // popBackStackImmediate removes only the top entry before the list screen
                        // replaces this one.
                        if (getFragmentManager().getBackStackEntryCount() > 0) {
                            getFragmentManager().popBackStackImmediate();
                        }

                        AnimatedFragment settingsListFragment = new SettingsListFragment();
                        settingsListFragment.animationHelper.overrideAlpha = -100.0F;
                        FragmentTransition transition = new FragmentTransition();
                        transition.enterAnim = AnimationResources.fade_in_behind;
                        transition.exitAnim = AnimationResources.none;
                        transition.popEnterAnim = AnimationResources.fade_in_behind;
                        transition.popExitAnim = AnimationResources.slide_out_right;
                        transition.animationsEnabled = true;
                        // The true argument is passed together with a fade-in transition, and
                        // popping uses a slide-out to the right.
                        mainActivity.replaceFragment(settingsListFragment, true, transition);
                    }
                }
            });
        }

        // Pages pushed by showError and hideError, and pops from them, fire this listener too, so
        // the title and selection follow the back stack.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateHeader();
            }
        });

        // Create fragment
        String codePage = pendingPage;
        // The pending code is consumed here so it is replayed only once. Unknown codes fall back
        // to the account page.
        pendingPage = null;
        if (!settingsRepository.menuItems.containsKey(codePage)) {
            codePage = "mes-informations";
        }
        navigateTo(codePage);
    }

    public final void updateHeader() {
        // Looks up whichever page currently fills the detail container. Before the first commit
        // this is null and nothing gets updated.
        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.fragment);
        AccountMenuItem pageInfo = null;

        if (fragment != null) {
            pageInfo = settingsRepository.getPageByFragment(fragment);
        }

        if (pageInfo != null) {
            if (views != null) {
                // Update views
                views.loadingView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 153));
                views.detailGroup.setBackgroundColor(Color.WHITE);

                if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                    views.titleView.setTextColor(Color.BLACK);
                }
            }

            // Set the title
            if (views != null) {
                views.titleView.setText(pageInfo.title);
            }

            // Select the corresponding menu item
            if (adapter != null) {
                AccountMenuItem menuItem = pageInfo;
                // A page that is hidden from the list selects its parent's row. indexOf gives -1
                // when a key is not in visibleKeys.
                if (!pageInfo.visible) {
                    menuItem = pageInfo.parent;
                }
                adapter.selectedIndex = settingsRepository.visibleKeys.indexOf(menuItem.key);
                adapter.notifyDataSetChanged();
            }

            if (views != null && views.titleView != null) {
                views.titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each page case hides the keyboard, empties the child back stack and replaces the detail
     * container. Without a view, the case stores the code for onViewCreated instead.
     */
    public final void navigateTo(String code) {
        switch (code) {
            // Unknown codes change nothing, apart from clearing pairingLinkCode below.
            default:
                break;

            case "mes-informations":
                if (views != null) {
                    WindowUtils.hideKeyboard(getView());
                    clearChildBackStack();

                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(ViewIds.fragment, new SettingsAccountFragment(), "");
                    ft.commit();
                    executePendingTransactions();
                } else {
                    pendingPage = code;
                }
                break;

            case "mes-abonnements":
                // These values come from the launch arguments on every call, not only on the first
                // navigation.
                String desiredSubscriptionOperatorCode = getArguments().getString(ARG_DESIRED_SUBSCRIPTION_OPERATOR_CODE);
                boolean requestOperatorChange = getArguments().getBoolean(ARG_REQUEST_SUBSCRIPTION_CHANGE_OPERATOR);

                if (views != null) {
                    WindowUtils.hideKeyboard(getView());
                    clearChildBackStack();

                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment subscriptionsFragment = new SubscriptionsFragment();
                    Bundle args = new Bundle();
                    args.putString("ARG_DESIRED_OPERATOR_CODE", desiredSubscriptionOperatorCode);
                    args.putBoolean("ARG_REQUEST_CHANGE_OPERATOR", requestOperatorChange);
                    subscriptionsFragment.setArguments(args);
                    ft.replace(ViewIds.fragment, subscriptionsFragment, "");
                    ft.commit();
                    executePendingTransactions();
                } else {
                    pendingPage = code;
                }
                break;

            case "ma-selection":
                if (views != null) {
                    WindowUtils.hideKeyboard(getView());
                    clearChildBackStack();

                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(ViewIds.fragment, new SettingsSelectionFragment(), "");
                    ft.commit();
                    executePendingTransactions();
                } else {
                    pendingPage = code;
                }
                break;

            case "sync-tv":
                // The code is copied before the link code is cleared at the end of this method.
                String linkCode = pairingLinkCode;
                if (views != null) {
                    WindowUtils.hideKeyboard(getView());
                    clearChildBackStack();

                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment pairingFragment = new SettingsPairingFragment();
                    Bundle args = new Bundle();
                    args.putString("ARG_LINK_CODE", linkCode);
                    pairingFragment.setArguments(args);
                    ft.replace(ViewIds.fragment, pairingFragment, "");
                    ft.commit();
                    executePendingTransactions();
                } else {
                    pendingPage = code;
                }
                break;

            case "mes-preferences":
                if (views != null) {
                    WindowUtils.hideKeyboard(getView());
                    clearChildBackStack();

                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(ViewIds.fragment, new SettingsPreferencesFragment(), "");
                    ft.commit();
                    executePendingTransactions();
                } else {
                    pendingPage = code;
                }
                break;

            case "editer":
                // The two editing codes go through the LoadingHost methods, which push onto the
                // back stack instead of clearing it.
                showError();
                break;

            case "editer-mot-de-passe":
                hideError();
                break;
        }

        // Runs for every code, including deferred and unknown ones.
        pairingLinkCode = null;
    }

    public final void clearChildBackStack() {
        // popBackStack is asynchronous, so the count stays the same during the loop, and one pop
        // request is queued for each entry.
        for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
            getChildFragmentManager().popBackStack();
        }
    }

    public final void executePendingTransactions() {
        // Make sure tell the fragment manager to execute the transaction right away
        // instead of waiting
        ThreadHandlers.INSTANCE.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                getChildFragmentManager().executePendingTransactions();
            }
        });
    }

    @Override
    public final void hideLoading() {
        if (views != null) {
            views.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showLoading() {
        if (views != null) {
            views.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showError() {
        if (views != null) {
            WindowUtils.hideKeyboard(getView());

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(ViewIds.fragment, new SettingsEditAccountFragment(), "");
            ft.addToBackStack(null);
            ft.commit();
            executePendingTransactions();
        } else {
            pendingPage = "editer";
        }
    }

    @Override
    public final void hideError() {
        if (views != null) {
            WindowUtils.hideKeyboard(getView());

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(ViewIds.fragment, new SettingsChangePasswordFragment(), "");
            ft.addToBackStack(null);
            ft.commit();
            executePendingTransactions();
        } else {
            pendingPage = "editer-mot-de-passe";
        }
    }

    /**
     * Holds view references between onCreateView and onDestroyView.
     */
    public static final class Views {
        public TextView versionView;

        public TextView usernameView;

        public TextView titleView;

        public Toolbar toolbar;

        public ListView listView;

        public View loadingView;

        public ViewGroup detailGroup;
    }
}
