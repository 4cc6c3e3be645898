/*
 * Serves as the base for per-service home folder fragments. It reads the service and folder from
 * the arguments built by createArguments, and injects dependencies through a Toothpick fragment
 * scope. onIndexSelected maps the pager index to loading or showing content and to showing or
 * hiding the view. The last index is saved in onSaveInstanceState and replayed in
 * onActivityCreated. While the fragment is started, a local broadcast receiver turns two
 * subscription actions into the onSubscribeChanged and onSubscriptionsChanged hooks.
 */
package home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.obnomex.utils.toothpick.ScopeExt;

import app.home.BaseFolderFragment;
import app.home.HomeItemListener;

import fr.m6.m6replay.fragment.folder.HighlightsFolderFragment;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;

import java.util.Objects;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * Base service folder fragment wrapper with callbacks handling.
 */
public abstract class ServiceFolderFragment extends BaseFolderFragment {

    public static final int DEFAULT_STATE = 0;

    public Service service;
    /**
     * When true, indexes 1 and 3 skip loading and only show the view.
     */
    public boolean dataLoaded;
    public Folder folder;
    public int pagerState = DEFAULT_STATE;

    public BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // requireNonNull throws for an intent without an action, and actions other than these
            // two are ignored.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "ACTION_SUBSCRIBE_CHANGED":
                    onSubscribeChanged();
                    break;
                case "ACTION_USER_SUBSCRIPTIONS_CHANGED":
                    onSubscriptionsChanged();
                    break;
            }
        }
    };

    /**
     * Both values are stored as Parcelables under ARG_SERVICE and ARG_FOLDER and read back by
     * getServiceArg and getFolderArg.
     */
    public static Bundle createArguments(Service service, Folder folder) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SERVICE", service);
        args.putParcelable("ARG_FOLDER", folder);
        return args;
    }

    public final @Nullable
    HomeItemListener getCallbacks() {
        // The parent fragment takes precedence over the target fragment; the result is null when
        // neither implements HomeItemListener.
        if (getParentFragment() instanceof HomeItemListener) {
            return (HomeItemListener) getParentFragment();
        } else if (getTargetFragment() instanceof HomeItemListener) {
            return (HomeItemListener) getTargetFragment();
        }
        return null;
    }

    public final void showView() {
        if (getView() != null && getView().getVisibility() != View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // The index is stored even without a view, so onActivityCreated can replay it once the
        // view exists.
        pagerState = index;
        if (getView() == null) {
            return;
        }
        switch (index) {
            case 1:
                // For index 1, regular folders load while the others only show cached content;
                // index 3 loads for every folder that has no data yet.
                if (!dataLoaded) {
                    if (isRegularFolder()) {
                        loadFolder();
                    } else {
                        showContent();
                    }
                }

                showView();
                break;
            case 2:
                showView();
                break;
            case 3:
                if (!dataLoaded) {
                    loadFolder();
                }

                showView();
                break;
            case 5:
                // Index 5 hides the view with INVISIBLE, so it keeps its space in the layout; any
                // other index only updates pagerState.
                if (getView() != null && getView().getVisibility() != View.INVISIBLE) {
                    getView().setVisibility(View.INVISIBLE);
                }
                break;

        }
    }

    public final boolean isStateReady() {
        // True only while the last selected index is 3.
        return pagerState == 3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An index already selected on this instance wins; the saved value is used only when none
        // was selected.
        if (pagerState != DEFAULT_STATE) {
            onIndexSelected(pagerState);
        } else if (savedInstanceState != null && savedInstanceState.containsKey("ARG_PAGER_FRAGMENT_STATE")) {
            onIndexSelected(savedInstanceState.getInt("ARG_PAGER_FRAGMENT_STATE"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Scope scope = ScopeExt.openFragmentScope(this);
        // Injection runs before the arguments are read, so subclasses have injected fields
        // available after calling super.onCreate.
        Toothpick.inject(this, scope);

        service = getServiceArg(getArguments());
        folder = getFolderArg(getArguments());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ARG_PAGER_FRAGMENT_STATE", pagerState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered in onStart and removed in onStop, so subscription changes arrive only while
        // the fragment is started.
        IntentFilter filter = new IntentFilter("ACTION_SUBSCRIBE_CHANGED");
        filter.addAction("ACTION_USER_SUBSCRIPTIONS_CHANGED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscriptionReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
    }

    public boolean isRegularFolder() {
        // Only HighlightsFolderFragment counts as non-regular here; the live fragments override
        // this to return false.
        return !(this instanceof HighlightsFolderFragment);
    }

    public abstract void loadFolder();

    public abstract void showContent();

    public static Folder getFolderArg(Bundle args) {
        return (Folder) args.getParcelable("ARG_FOLDER");
    }

    /**
     * Empty hooks called by the receiver; GridRecyclerFragment overrides both to refresh its grid.
     */
    public void onSubscribeChanged() {
    }

    public void onSubscriptionsChanged() {
    }

    public static Service getServiceArg(Bundle args) {
        return (Service) args.getParcelable("ARG_SERVICE");
    }
}
