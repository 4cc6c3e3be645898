package app.config.sources;

import fr.m6.m6replay.user.User;
import fr.m6.m6replay.widget.AccountView;
import io.reactivex.rxjava3.functions.Consumer;
import usermodel.UserState;

/**
 * Takes the user manager's connection states for the target its kind names. Kind 7: the
 * AccountView shows the signed-in user's avatar, or the offline placeholder once disconnected.
 */
public final class AccountListener implements Consumer<UserState> {
    public final Object target;
    public final int kind;

    public AccountListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(UserState state) {
        User user = null;
        if (state instanceof UserState.Connected) {
            user = ((UserState.Connected) state).getUser();
        } else if (state instanceof UserState.Pending) {
            user = ((UserState.Pending) state).getUser();
        }
        ((AccountView) target).setUser(user);
    }
}
