/*
 * Wires a service home into BaseHomeFragment2's hooks. The layout, header and footer come from the
 * subclass's getLayoutId and getSplashView and from the single folder container found in
 * onCreateView. A new instance starts in state 3. showCurrentFolder commits one child fragment per
 * folder key into the container and tells it the current state. onIndexSelected later forwards
 * each position to that same child. Later deep links for an already shown folder go to its
 * existing fragment rather than replacing it.
 */
package fr.m6.m6replay.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import app.home.ServiceHomeFragment;
import fr.m6.m6replay.callback.PagerFragmentStateListener;
import fr.m6.m6replay.feature.refresh.fragment.RefreshFragment;
import fr.m6.m6replay.fragment.BaseFragment;
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher.DeepLink;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.TagFolder;
import hu.welnovik.android.rtlmost.R;

/**
 * A service's home on its own (no pager drives it): it loads the service's folders behind its
 * splash view (the header), then shows the current folder in its single folder container (the
 * footer), a tag folder as a {@link RefreshFragment}, and passes its state on to that folder.
 */
public abstract class HomeServiceFragment extends BaseHomeFragment2 {
    private View mFolderContainer;

    /**
     * Stores the four values under fixed string keys. A null service or nextService is stored as
     * null.
     */
    protected static Bundle makeArgs(Service service, boolean showNextServicePreview, Service nextService, @ColorInt int customBackgroundColor) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SERVICE", service);
        args.putBoolean("ARG_SHOW_NEXT_SERVICE_PREVIEW", showNextServicePreview);
        args.putParcelable("ARG_NEXT_SERVICE", nextService);
        args.putInt("ARG_CUSTOM_BACKGROUND_COLOR", customBackgroundColor);
        return args;
    }

    protected abstract int getLayoutId();

    protected abstract View getSplashView();

    public Service getService() {
        return service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a new instance is set to 3. On re-creation, state keeps whatever value the base
        // gives it.
        if (savedInstanceState == null) {
            // Shown at once: the folder page's state.
            state = 3;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This is looked up in the view built by super. getFooterView returns null until
        // onCreateView has run.
        mFolderContainer = view.findViewById(R.id.single_folder_container);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public View getHeaderView() {
        return getSplashView();
    }

    @Override
    public View getFooterView() {
        return mFolderContainer;
    }

    @Override
    public void onIndexSelected(int position) {
        super.onIndexSelected(position);
        // This child is the folder fragment that showCurrentFolder committed, or null when none
        // has been committed yet.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.single_folder_container);
        // Without a view there is nothing to update. A child that does not implement the listener
        // is left alone.
        if (getView() != null && fragment instanceof PagerFragmentStateListener) {
            ((PagerFragmentStateListener) fragment).onPagerFragmentStateChanged(position);
        }
    }

    @Override
    public void showCurrentFolder(DeepLink deepLink) {
        super.showCurrentFolder(deepLink);
        Folder folder = getCurrentFolder();
        // Nothing is shown without a view or a current folder.
        if (getView() == null || folder == null) {
            return;
        }
        // The folder key is the fragment tag, so a folder already shown is reused. It then only
        // receives the deep link, and only when one is given.
        Fragment existing = getChildFragmentManager().findFragmentByTag(folder.getKey());
        if (existing == null) {
            // A TagFolder becomes a RefreshFragment that carries the deep link. Any other folder
            // goes through createFolderFragment. A null result leaves the container as it was.
            Fragment fragment = folder instanceof TagFolder
                    ? RefreshFragment.newInstance(service, (TagFolder) folder, deepLink)
                    : ServiceHomeFragment.createFolderFragment(getContext(), service, folder);
            if (fragment != null) {
                // commitNow runs the replace at once, so the new child is attached before it is
                // given the state below.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.single_folder_container, fragment, folder.getKey())
                        .commitNow();
                if (fragment instanceof PagerFragmentStateListener) {
                    ((PagerFragmentStateListener) fragment).onPagerFragmentStateChanged(state);
                }
            }
        } else if (existing instanceof BaseFragment && deepLink != null) {
            ((BaseFragment) existing).onDeepLink(deepLink);
        }
    }
}
