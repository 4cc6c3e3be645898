package callbacks;

import account2.AccountStatus;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.activity.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Account events of the settings screens (kind 4: SettingsFragment, 5: SettingsListFragment): status 3 (signed out)
 * pops back to the home state, only while the fragment is attached to a MainActivity.
 */
public final class AccountStateConsumer implements Consumer<AccountStatus> {
    public final Object owner;
    public final int kind;

    public AccountStateConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(AccountStatus status) {
        Fragment fragment = (Fragment) this.owner;
        if (status.getStatusCode() == 3 && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).popBackStackState("BACK_STACK_STATE_HOME", false);
        }
    }
}
