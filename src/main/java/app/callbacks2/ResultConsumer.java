package app.callbacks2;

import account2.AccountStatus;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.fragment.settings.SettingsListFragment;

import pairingstate.UnlinkState;

import app.pairing.UnlinkBoxesPresenter;

/**
 * Only owner is kept. kind selects which branch of accept runs and what owner is cast to.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;

    public ResultConsumer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object arg) {
        switch (this.kind) {
            case 2: {
                UnlinkBoxesPresenter presenter = (UnlinkBoxesPresenter) this.owner;
                presenter.setState(UnlinkState.UNLINK_FAILED);
                return;
            }
            case 5: {
                Fragment fragment = (SettingsListFragment) this.owner;
                AccountStatus status = (AccountStatus) arg;
                // Only status type 3 pops back to the home state, and only while the fragment is
                // attached to a MainActivity. Other types do nothing.
                if (status.getStatusCode() == 3 && fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).popBackStackState("BACK_STACK_STATE_HOME", false);
                }
                return;
            }
        }
    }
}
