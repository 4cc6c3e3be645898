/*
 * Shows the phone menu screen for the signed-in account: name, app version, a blurred cover image
 * and a list of settings entries. Tapping an entry pushes a SettingsFragment opened on that
 * entry's page code through MainActivity. Account state events reach accountListener between
 * onStart and onStop, and the view references live from onCreateView to onDestroyView.
 */
package fr.m6.m6replay.fragment.settings;

import account2.AccountRepository;

import gigya.user.GigyaUserInfo;


import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.media.AppInfo;
import app.media.BlurTransformation;
import app.media.GradientTransformation;
import app.programlist.SettingsAdapter;
import app.resources4.ColorResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.ui2.FragmentTransition;
import fr.m6.m6replay.helper.ProfileHelper;

import callbacks.AccountStateConsumer;

import com.obnomex.utils.toothpick.ScopeExt;


import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.widget.AccountView;

import com.squareup.picasso.Picasso;
import image.ImageRequest;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import settingsui.AccountMenu;
import settingsui.AccountMenuItem;

import toothpick.Scope;
import toothpick.Toothpick;

public class SettingsListFragment extends AnimatedFragment {
    public static final int DEFAULT_POSITION = 0;
    @Inject
    public AccountRepository mGigyaManager;
    public Views views;
    public AccountMenu settingsRepository;
    public Disposable disposable = null;

    /**
     * Subscribed in onStart and disposed in onStop, as in SettingsFragment, but built with a
     * different second argument.
     */
    public final AccountStateConsumer accountListener = new AccountStateConsumer(this, 5);

    public SettingsListFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject field using field at runtime
        Scope scope = ScopeExt.openFragmentScope(this);
        // Injection must come before onStart and onViewCreated use mGigyaManager.
        Toothpick.inject(this, scope);

        // Settings
        settingsRepository = new AccountMenu(getContext());
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.settings_list_fragment, container, false);

        // Get view references
        views = new Views();
        views.backgroundView = (ImageView) view.findViewById(ViewIds.background);
        views.listView = (ListView) view.findViewById(ViewIds.list);
        views.accountView = (AccountView) view.findViewById(ViewIds.account_view);
        views.usernameView = (TextView) view.findViewById(ViewIds.username);
        views.versionView = (TextView) view.findViewById(ViewIds.version);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        views = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Display the account
        views.accountView.updateAvatar();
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
        disposable = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Requires getAccount() to return an account here, because its profile is read directly
        // below.
        GigyaUserInfo account = mGigyaManager.getAccount();
        views.usernameView.setText(ProfileHelper.buildUserName(account.getProfile(), true));
        views.versionView.setText(AppInfo.versionName(requireContext()));

        // Download cover
        com.squareup.picasso.RequestCreator coverRequest = Picasso.get().load(account.getProfile().getCity());
        coverRequest.fit();
        coverRequest.centerCrop();
        coverRequest.transform(new BlurTransformation(requireContext(), 15, 0.5f));
        coverRequest.transform(new GradientTransformation(requireContext(),
                ColorResources.default_theme_h3_transparent,
                ColorResources.default_theme_h3));
        coverRequest.into(views.backgroundView, null);

        // Set up the list
        views.listView.setAdapter(new SettingsAdapter(getContext(), settingsRepository.getTitles()));
        views.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list position indexes visibleKeys, so rows match the visible menu entries in
                // order.
                String key = settingsRepository.visibleKeys.get(position);
                AccountMenuItem menuItem = settingsRepository.menuItems.get(key);
                // Opens the detail screen on the tapped page with no link code, no operator code
                // and no operator change request.
                if (menuItem != null) {
                    ((MainActivity) getActivity()).replaceFragment(
                            SettingsFragment.newInstance(menuItem.key, null, null, false),
                            true,
                            FragmentTransition.createDefault());
                }
            }
        });

        // Same shadow as the tablet list title: 4dp blur radius, 1dp downward offset,
        // semi-transparent black.
        views.usernameView.setShadowLayer(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()),
                Color.parseColor("#99000000"));
    }

    public static final class Views {
        public TextView versionView;

        public TextView usernameView;

        public ImageView backgroundView;

        public ListView listView;

        public AccountView accountView;
    }
}
