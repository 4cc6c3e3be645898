/*
 * Drives the box-linking screen from two streams that start opens. The account stream feeds the
 * first name into the username and the title. The link call for the pair token triggers the
 * account animation when it succeeds, or the retry screen when it fails. Results reach the view
 * only as dispatched commands on the main thread, and each subscription is kept through
 * addDisposables.
 */
package pairing.link;

import gigya.user.GigyaUserInfo;

import android.text.TextUtils;

import com.sollevia.gigya.model.Profile;

import io.reactivex.disposables.Disposable;

import fr.m6.m6replay.common.exception.UserNotLoggedException;
import fr.m6.m6replay.feature.pairing.domain.usecase.GetAccountUseCase;
import fr.m6.m6replay.feature.pairing.domain.usecase.LinkBoxUseCase;
import fr.m6.m6replay.feature.pairing.presentation.PairingLoadingView;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import app.mapping.ErrorMapper;

import tracking.Tracker;

import io.reactivex.internal.operators.observable.ObservableMap;

import app.presentation.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;


import toothpick.Scope;

public final class LinkPairingPresenter extends BasePresenter<LinkPairingPresenter.LinkPairingView, LinkPairingPresenter.LinkPairingRouter> {

    /**
     * Token passed to the link use case; the fragment sets it from its link-code argument.
     */
    public String pairToken;

    public LinkPairingPresenter(Scope scope, String pairToken) {
        super(scope);
        this.pairToken = pairToken;
    }

    @Override
    public final void start() {
        super.start();

        Observable accounts = scope.getInstance(GetAccountUseCase.class).execute();
        // The mode 0 consumers send both a value and an error into showProfile, so an account
        // failure only leaves the name blank and does not stop the screen.
        addDisposables(new Disposable[]{new ObservableMap<>(accounts, ErrorMapper.optionalValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PairingProfileConsumer(this, 0), new PairingErrorConsumer(this, 0), Functions.EMPTY_ACTION)});

        // The waiting state is dispatched after the account subscription and before the link
        // request is made, so the waves run while linking.
        dispatch(PresenterAction.SHOW_WAITING_STATE);

        LinkBoxUseCase linkBoxUseCase = scope.getInstance(LinkBoxUseCase.class);
        // The Single is turned into an Observable; with delay's default setting, RxJava forwards
        // an error at once and not after the 3 seconds.
        Observable linkResult = linkBoxUseCase.apply(pairToken).toObservable();
        // Success is delayed by 3 seconds, then moves the account; any failure shows
        // retry.
        addDisposables(new Disposable[]{linkResult.delay(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PairingProfileConsumer(this, 1), new PairingErrorConsumer(this, 1), Functions.EMPTY_ACTION)});
    }

    /**
     * A null profile or an empty first name gives no name, so the username is set to null and the title
     * falls back to pending. If the first name is "name", the title becomes "name,".
     */
    public final void showProfile(Profile userProfile) {

        String name = null;
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getFirstName())) {
            name = userProfile.getFirstName();
        }

        dispatch(new SetTextAction(name, 1));
        if (!TextUtils.isEmpty(name)) {
            dispatch(new SetTextAction(name, 0));
        } else {
            dispatch(ViewAction.SHOW_PENDING_TITLE);
        }
    }

    /**
     * Contract that the commands in this package call; every update reaches it as a dispatched
     * ViewCommand.
     */
    public interface LinkPairingView extends PairingLoadingView {

        void showTitle(String linkMessage);

        void showRetry();

        void animateToAccountCorner();

        void showWaitingState();

        void showUsername(String name);

        void showPendingTitle();
    }

    /**
     * Router that the fragment's confirm button uses to close the screen.
     */
    public interface LinkPairingRouter extends Tracker {

        void navigateToNext();

        void close();

    }

}
