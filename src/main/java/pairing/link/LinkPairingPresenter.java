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

import mapping.AccountMappers;

import navigation.Router;

import io.reactivex.internal.operators.observable.ObservableMap;

import presentation.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import timing.TimedSingle;

import toothpick.Scope;

/**
 * Links using the pair token and the logged-in account's uid, and shows the account name
 * meanwhile.
 */
public final class LinkPairingPresenter extends BasePresenter<LinkPairingPresenter.LinkPairingView, LinkPairingPresenter.LinkPairingRouter> {

    public String pairToken;

    public LinkPairingPresenter(Scope scope, String pairToken) {
        super(scope);
        this.pairToken = pairToken;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Each account change updates the name, and an error shows no name. Both results reach the
        // view on the main thread.
        Observable accounts = scope.getInstance(GetAccountUseCase.class).accountRepository.observeAccount();
        addDisposables(new Disposable[]{new ObservableMap<>(accounts, AccountMappers.TO_OPTIONAL)
                .observeOn(Schedulers.mainThread())
                .subscribe(new PairingProfileConsumer(this, 0), new PairingErrorConsumer(this, 0), Functions.EMPTY_ACTION)});

        // The waiting state is set first, and the link result later moves or replaces it.
        dispatch(PresenterAction.START_ANIMATION);

        LinkBoxUseCase linkBoxUseCase = scope.getInstance(LinkBoxUseCase.class);
        GigyaUserInfo account = linkBoxUseCase.accountProvider.getAccount();
        String uid;
        if (account != null) {
            uid = account.getUid();
        } else {
            uid = null;
        }
        // Without a logged-in uid, no request is made and the error path shows retry.
        Observable linkResult = (uid != null ? linkBoxUseCase.pairingServer.linkBox(uid, pairToken) : Single.error(new UserNotLoggedException())).toObservable();
        // Wrapped in TimedSingle with 3 seconds. Success moves the account, and any failure shows
        // retry.
        addDisposables(new Disposable[]{new TimedSingle<>(linkResult, 3L, TimeUnit.SECONDS)
                .observeOn(Schedulers.mainThread())
                .subscribe(new PairingProfileConsumer(this, 1), new PairingErrorConsumer(this, 1), Functions.EMPTY_ACTION)});
    }

    /**
     * A null profile or an empty r() gives no name, so the username is set to null and the title
     * falls back to pending. If r() is "name", the title becomes "name,".
     */
    public final void showProfile(Profile userProfile) {

        String name = null;
        if (userProfile != null && !TextUtils.isEmpty(userProfile.r())) {
            name = userProfile.r();
        }

        dispatch(new SetTextAction(name, 1));
        if (!TextUtils.isEmpty(name)) {
            dispatch(new SetTextAction(name, 0));
        } else {
            dispatch(ViewAction.HIDE_TITLE);
        }
    }

    public interface LinkPairingView extends PairingLoadingView {

        void showTitle(String linkMessage);

        void showRetry();

        void animateToAccountCorner();

        void showWaitingState();

        void showUsername(String name);

        void showPendingTitle();
    }

    public interface LinkPairingRouter extends Router {

        void navigateToNext();

        void close();

    }

}
