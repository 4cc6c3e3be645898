package app.layout3;

import androidx.fragment.app.FragmentManager;

import fr.m6.m6replay.feature.layout.presentation.TargetNavigationFragment;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final TargetNavigationFragment fragment;

    public BackStackChangeListener(TargetNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        // backstackLockLevel is a child back stack height recorded by the fragment; once the
        // stack drops below it, the level is cleared and refresh is enabled again.
        Number backstackLockLevel = fragment.backstackLockLevel;
        // Null means no lock is set, so nothing changes.
        if (backstackLockLevel != null) {
            int lockLevel = backstackLockLevel.intValue();
            // The test is strictly below. With lock level 3, refresh stays disabled at 3 and is
            // re-enabled only at 2 or less.
            if (fragment.getChildFragmentManager().getBackStackEntryCount() < lockLevel) {
                fragment.backstackLockLevel = null;
                fragment.setRefreshEnabled(true);
            }
        }
    }
}
