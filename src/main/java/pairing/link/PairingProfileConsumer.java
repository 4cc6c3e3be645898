package pairing.link;

import gigya.user.GigyaUserInfo;

import io.reactivex.functions.Consumer;

import java.util.Optional;

/**
 * Mode 0 takes the account as an Optional and shows its profile, or none when it is empty. Any
 * other mode dispatches ANIMATE_TO_ACCOUNT_CORNER on link success and ignores the value.
 */
public final class PairingProfileConsumer implements Consumer<Object> {
    public final int mode;
    public final LinkPairingPresenter presenter;

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                Optional userInfoOptional = (Optional) value;
                presenter.showProfile(userInfoOptional.isPresent() ? ((GigyaUserInfo) userInfoOptional.get()).getProfile() : null);
                return;
            default:
                presenter.dispatch(PresenterAction.ANIMATE_TO_ACCOUNT_CORNER);
                return;
        }
    }

    public PairingProfileConsumer(LinkPairingPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
