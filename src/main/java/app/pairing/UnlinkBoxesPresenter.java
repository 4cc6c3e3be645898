/*
 * Drives the unlink screen. attachView subscribes to account updates and pushes the first name to
 * the view, setState turns the unlink outcome into either the unlink animation or the
 * degraded-service message, and finish closes the chooser. View updates go through dispatch, and
 * subscriptions are registered with addDisposables.
 */
package app.pairing;

import io.reactivex.Observable;

import gigya.user.GigyaUserInfo;
import pairing.link.SetTextAction;
import pairingstate.UnlinkState;
import java.util.Optional;
import app.presentation.BasePresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import fr.m6.m6replay.feature.pairing.domain.usecase.GetAccountUseCase;
import fr.m6.m6replay.feature.pairing.presentation.PairingLoadingView;

import app.resources4.LoggingConsumer;

import app.mapping.ErrorMapper;

import mvp.BaseView;

import io.reactivex.internal.operators.observable.ObservableMap;

import fr.m6.m6replay.feature.pairing.presentation.NavigationAction2;

import tracking.Tracker;

import toothpick.Scope;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class UnlinkBoxesPresenter extends BasePresenter {

    public static final int DEFAULT = 0;

    @Override
    public final void attachView(BaseView baseView) {
        // The view is cast to UnlinkBoxesView, so attaching any other BaseView throws
        // ClassCastException.
        super.attachView((UnlinkBoxesView) baseView);
        Disposable[] disposableArr = new Disposable[1];
        // The account use case is fetched from the presenter's scope on every attach.
        Observable observable = scope.getInstance(GetAccountUseCase.class).execute();
        // Account updates pass through ErrorMapper.optionalValue and are observed on the main
        // thread. Errors go to LoggingConsumer.ON_ERROR_IGNORED and never reach the view.
        disposableArr[0] = new ObservableMap(observable, ErrorMapper.optionalValue).observeOn(AndroidSchedulers.mainThread()).subscribe(account -> showName((Optional<GigyaUserInfo>) account), LoggingConsumer.ON_ERROR_IGNORED, Functions.EMPTY_ACTION);
        addDisposables(disposableArr);
    }

    /** Shows the account's first name, or none without an account or profile. */
    private void showName(Optional<GigyaUserInfo> account) {
        com.sollevia.gigya.model.Profile profile = account.isPresent() ? account.get().getProfile() : null;
        // A missing account or profile dispatches a null name rather than skipping the update.
        dispatch(new SetTextAction(profile != null ? profile.getFirstName() : null, 2));
    }

    @Override
    public final void finish() {
        super.finish();
        // The base finish runs first, and CLOSE_CHOOSER is sent on every finish.
        navigate(NavigationAction2.CLOSE_CHOOSER);
    }

    /** Unlinked: the unlink animation plays; failed: the degraded-service message shows. */
    public final void setState(UnlinkState state) {
        // Any state other than UNLINKED, null included, is treated as a failure.
        if (state == UnlinkState.UNLINKED) {
            dispatch(view -> ((UnlinkBoxesView) view).animateUnlink());
        } else {
            dispatch(view -> ((UnlinkBoxesView) view).showDegradedError());
        }
    }

    public UnlinkBoxesPresenter(Scope scope) {
        super(scope);
    }

    public interface UnlinkBoxesScreen extends Tracker {
        void close();
    }

    /**
     * The contract UnlinkBoxesFragment implements and that the dispatched lambdas in setState call
     * into.
     */
    public interface UnlinkBoxesView extends PairingLoadingView {
        void showUnlinkConfirmation();

        void resetViews();

        void animateUnlink();

        void setName(String name);

        void showDegradedError();
    }
}
