/*
 * Loads the signed-in user's box list and tells the navigator whether to show the boxes or move
 * on. On start it reads the authentication state from the scope. For an authenticated user it
 * fetches the boxes, sorts them and delivers them on the Android main thread. It dispatches
 * SHOW_BOXES_LOADING on subscribe and SHOW_CONTENT on error. A successful result goes through
 * PresenterAction id 0, which picks showBoxes or navigateToNext by list size.
 */
package app.settings.pairing;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.auth3.AuthenticationState;
import app.auth3.AuthenticationStateSource;
import app.auth3.AuthenticatedUserInfo;
import app.box.Box;
import app.presentation.BasePresenter;

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.GetBoxListUseCase;

import tracking.Tracker;

import pairing.link.ViewAction;

import sort.SortListFunction;

import toothpick.Scope;

import java.util.List;
import java.util.Objects;

public final class PairingPresenter extends BasePresenter<PairingPresenter.PairingLoadingView, PairingPresenter.BoxListView> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The navigator type for this presenter; PresenterAction casts the navigator to it when the
     * list arrives.
     */
    public interface BoxListView extends Tracker {
        void navigateToNext();

        void showBoxes();
    }

    public interface PairingLoadingView extends fr.m6.m6replay.feature.pairing.presentation.PairingLoadingView {
        void showContent();

        @Override
        void showLoading();
    }

    public PairingPresenter(Scope scope) {
        super(scope);
    }

    @Override
    public final void start() {
        super.start();
        loadBoxes();
    }

    /**
     * Boxes load only for an authenticated user. Any other state starts no request, so the view
     * gets no update.
     */
    public final void loadBoxes() {
        AuthenticationState authenticationState = scope.getInstance(AuthenticationStateSource.class).getState();
        if (authenticationState instanceof AuthenticatedUserInfo) {
            // A one-element array is used because addDisposables takes an array of disposables.
            io.reactivex.disposables.Disposable[] disposables = new io.reactivex.disposables.Disposable[1];
            GetBoxListUseCase getBoxListUseCase = scope.getInstance(GetBoxListUseCase.class);
            AuthenticatedUserInfo param = (AuthenticatedUserInfo) authenticationState;
            Objects.requireNonNull(getBoxListUseCase);
            Single<List<Box>> boxes = getBoxListUseCase.apply(param);
            // Sorting runs before observeOn, so it happens on whatever thread the use case emits
            // on. Only the view and navigator callbacks are moved to the main thread.
            Observable<List<Box>> boxStream = boxes.map(list -> (List<Box>) SortListFunction.INSTANCE.invoke(list)).toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            // Loading shows on subscribe; the list goes to the navigator, and an error shows the
            // error view.
            disposables[0] = boxStream.doOnLifecycle(subscription -> dispatch(ViewAction.SHOW_BOXES_LOADING), emptyAction)
                    .subscribe(list -> navigate(new PresenterAction(list, 0)), error -> dispatch(pairing.link.PresenterAction.SHOW_CONTENT), emptyAction);
            // The subscription is registered with the base presenter alongside its other
            // disposables.
            addDisposables(disposables);
        }
    }
}
