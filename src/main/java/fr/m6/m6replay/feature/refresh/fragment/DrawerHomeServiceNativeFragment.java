/*
 * A drawer home screen for one service that adds a themed toolbar, an account button, a loading
 * splash and a floating button that opens a folder-list dialog. onCreateView builds a ViewHolder,
 * which is cleared in onDestroyView, and every later callback checks it for null. A broadcast
 * receiver, active between onStart and onStop, shows or hides the toolbar and folder button. The
 * folder dialog opens only when the child RefreshFragment is absent or not obscured. The dialog's
 * shown and dismissed events are passed on to that RefreshFragment.
 */
package fr.m6.m6replay.feature.refresh.fragment;

import android.os.Bundle;
import androidx.annotation.ColorInt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.drawable.MenuArrowDrawable;
import fr.m6.m6replay.feature.refresh.helper.PlayerManager;
import fr.m6.m6replay.feature.refresh.widget.RefreshLoadingSplash;
import fr.m6.m6replay.fragment.FolderListDialogFragment;
import fr.m6.m6replay.fragment.home.HomeServiceFragment;
import fr.m6.m6replay.helper.FoldersFloatingButtonHelper;
import fr.m6.m6replay.helper.ToolbarHelper;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;
import app.data.FolderCache;
import fr.m6.m6replay.widget.AccountView;

import java.util.List;

public class DrawerHomeServiceNativeFragment extends HomeServiceFragment implements FolderListDialogFragment.ButtonView, FolderListDialogFragment.FolderSelectionListener, FolderListDialogFragment.FolderListCallbacks, FoldersFloatingButtonHelper.Callbacks {

    /**
     * Exists only between onCreateView and onDestroyView; broadcasts, clicks and dialog callbacks
     * may arrive outside that window, so each use checks for null.
     */
    private ViewHolder mViewHolder;
    /**
     * Records the requested state in decorationVisible, which setButtonVisibility reads later.
     * Hiding uses GONE here, while setButtonVisibility uses INVISIBLE.
     */
    private PlayerManager.RequestNavigationVisibilityBroadcastReceiver mRequestNavigationVisibilityBroadcastReceiver = new PlayerManager.RequestNavigationVisibilityBroadcastReceiver() {
        @Override
        protected void requestNavigationVisibility(boolean visible) {
            if (mViewHolder != null) {
                mViewHolder.decorationVisible = visible;

                int visibility = visible ? View.VISIBLE : View.GONE;

                mViewHolder.toolbar.setVisibility(visibility);
                mViewHolder.foldersFloatingButtonHelper.setButtonVisibility(visibility);
            }
        }
    };

    public static DrawerHomeServiceNativeFragment newInstance(Service service, @ColorInt int customBackgroundColor) {
        DrawerHomeServiceNativeFragment f = new DrawerHomeServiceNativeFragment();
        // The service and background color travel in the arguments bundle built by makeArgs, so
        // they survive fragment re-creation.
        f.setArguments(makeArgs(service, false, null, customBackgroundColor));
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drawer_home_service_fragment;
    }

    @Override
    protected View getSplashView() {
        // Returns null once the view has been destroyed.
        return mViewHolder != null ? mViewHolder.splashView : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mViewHolder = new ViewHolder();
        mViewHolder.splashView = (RefreshLoadingSplash) view.findViewById(R.id.splash_view);
        mViewHolder.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mViewHolder.logoImageView = (ImageView) mViewHolder.toolbar.findViewById(R.id.logo);
        mViewHolder.accountView = (AccountView) view.findViewById(R.id.account_view);
        // The helper owns the floating button, its image and a MenuArrowDrawable; it takes the
        // service theme's C1 color, the same as the toolbar.
        mViewHolder.foldersFloatingButtonHelper = new FoldersFloatingButtonHelper(getContext(), this, (FloatingActionButton) view.findViewById(R.id.folders_btn), (ImageView) view.findViewById(R.id.folders_btn_image), new MenuArrowDrawable(getActivity()));
        mViewHolder.foldersFloatingButtonHelper.setButtonColor(Service.getTheme(getService()).getC1Color());

        mViewHolder.toolbar.setBackgroundColor(Service.getTheme(getService()).getC1Color());
        mViewHolder.toolbar.setNavigationIcon(R.drawable.ico_back);
        // The back icon delegates to the activity's back handling instead of popping this fragment
        // itself.
        mViewHolder.toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        mViewHolder.logoImageView.setImageDrawable(new BundleDrawable.BundleDrawableBuilder(getContext())
                .setLogoPath(Service.getLogoPath(getService(), BundlePath.LogoSize.S24, ServiceIconType.WHITE))
                .build());

        // The click listener re-checks the holder because the view may be gone by the time the
        // click is handled.
        mViewHolder.accountView.setOnClickListener((v) -> {
            if (mViewHolder != null) {
                ToolbarHelper.showMenu(getContext(), mViewHolder.accountView);
            }
        });

        return view;
    }

    private RefreshFragment getRefreshFragment() {
        // The RefreshFragment is expected as a child in single_folder_container; any other
        // fragment or none gives null.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.single_folder_container);
        return fragment instanceof RefreshFragment ? (RefreshFragment) fragment : null;
    }

    private boolean canShowFolders() {
        RefreshFragment refreshFragment = getRefreshFragment();
        // Folders may be shown when there is no RefreshFragment, or when it reports that it is not
        // obscured.
        return refreshFragment == null || !refreshFragment.isObscured();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that callbacks fired during teardown see no view.
        mViewHolder = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the avatar on every resume, so account changes made on other screens appear on
        // return.
        updateAccountButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlayerManager.registerBroadcastReceiver(getContext(), mRequestNavigationVisibilityBroadcastReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerManager.unregisterBroadcastReceiver(getContext(), mRequestNavigationVisibilityBroadcastReceiver);
    }

    private void updateAccountButton() {
        if (mViewHolder != null) {
            mViewHolder.accountView.updateAvatar();
        }
    }

    @Override
    public void onFolderListOpen() {
        // Folders come from the cache by service code; when nothing is cached, no dialog opens.
        List<Folder> folders = FolderCache.folders(Service.getCode(getService()));
        if (mViewHolder != null && folders != null && canShowFolders()) {
            Service currentService = getService();
            Fragment f = FolderListDialogFragment.newInstance(currentService, folders, getCurrentFolder().getId(), true);

            // replace, rather than add, keeps a single folder dialog in folders_fragment however
            // often it is opened.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.folders_fragment, f, "folders")
                    .commit();
        }
    }

    @Override
    public void setButtonAlpha(float alpha) {
        if (mViewHolder != null) {
            mViewHolder.foldersFloatingButtonHelper.setButtonAlpha(alpha);
        }
    }

    @Override
    public void setButtonColor(int color) {
        if (mViewHolder != null) {
            mViewHolder.foldersFloatingButtonHelper.setButtonColor(color);
        }
    }

    @Override
    public void setButtonVisibility(int visibility) {
        if (mViewHolder != null) {
            // While the player has hidden the decorations, any requested visibility becomes
            // INVISIBLE, so the button stays hidden until the receiver shows it again.
            if (!mViewHolder.decorationVisible) {
                // In case info are hidden when watching player
                visibility = View.INVISIBLE;
            }

            mViewHolder.foldersFloatingButtonHelper.setButtonVisibility(visibility);
        }
    }

    @Override
    public void onFolderChosen(Service service, Folder folder) {
        if (mViewHolder != null) {
            mViewHolder.foldersFloatingButtonHelper.onFolderChosen(service, folder);
        }
    }

    @Override
    public void onReady() {
        // onReady and onDismissed tell the RefreshFragment that the folder dialog has appeared or
        // gone; they do nothing if that fragment is absent.
        RefreshFragment refreshFragment = getRefreshFragment();
        if (refreshFragment != null) {
            refreshFragment.onFoldersDialogShown();
        }
    }

    @Override
    public void onDismissed() {
        RefreshFragment refreshFragment = getRefreshFragment();
        if (refreshFragment != null) {
            refreshFragment.onFoldersDialogDismissed();
        }
    }

    private static class ViewHolder {
        RefreshLoadingSplash splashView;
        Toolbar toolbar;
        ImageView logoImageView;
        AccountView accountView;
        FoldersFloatingButtonHelper foldersFloatingButtonHelper;
        /**
         * Starts true for each new view, so a fresh view shows the decorations until a broadcast
         * says otherwise.
         */
        boolean decorationVisible = true;
    }
}
