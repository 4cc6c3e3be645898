/*
 * Base class for child pairing fragments. It sends loading calls and the navigator lookup to the
 * parent fragment when that parent is a SettingsPairingFragment; with any other parent, nothing
 * happens.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.fragment.BaseTrackingFragment;

/**
 * Base fragment that forwards the loading state to the parent {@link SettingsPairingFragment}.
 */
public abstract class BasePairingFragment extends BaseTrackingFragment implements PairingLoadingView {
    @Override
    public void showLoading() {
        Fragment parent = getParentFragment();

        if (parent instanceof SettingsPairingFragment) {
            ((SettingsPairingFragment) parent).showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        Fragment parent = getParentFragment();
        if (parent instanceof SettingsPairingFragment) {
            ((SettingsPairingFragment) parent).hideLoading();
        }
    }

    /**
     * Returns the parent's tracker field cast to Navigator, or null when the parent is of another
     * type.
     */
    public final SettingsPairingPresenter.Navigator getNavigator() {
        Fragment parent = getParentFragment();
        return parent instanceof SettingsPairingFragment ?
                ((SettingsPairingPresenter.Navigator) ((SettingsPairingFragment) parent).tracker) : null;
    }
}
