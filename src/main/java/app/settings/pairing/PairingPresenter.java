package app.settings.pairing;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.auth3.AuthenticationState;
import app.auth3.AuthenticationStateSource;
import gigya.user.GigyaUserInfo;
import app.presentation.BasePresenter;

import callbacks.PresenterCallback;
import callbacks.PresenterResultCallback;

import consumers.PresenterConsumer;

import fr.m6.m6replay.feature.pairing.presentation.PairingView;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.GetBoxListUseCase;

import functions.DelegatingFunction;

import io.reactivex.internal.operators.single.SingleMap;

import navigation.Navigator;

import sort.SortListFunction;

import toothpick.Scope;

import java.util.Objects;

public final class PairingPresenter extends BasePresenter<PairingPresenter.PairingLoadingView, PairingPresenter.BoxListView> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface BoxListView extends Navigator {
        void navigateToNext();

        void showBoxes();
    }

    public interface PairingLoadingView extends PairingView {
        void showContent();

        @Override
        void showLoading();
    }

    public PairingPresenter(Scope scope) {
        super(scope);
    }

    @Override
    public final void start() {
        // Boxes are loaded again on every start.
        super.start();
        loadBoxes();
    }

    /**
     * Boxes load only for a GigyaUserInfo state. Any other state starts no request, so the view
     * gets no update.
     */
    public final void loadBoxes() {
        AuthenticationState authenticationState = scope.getInstance(AuthenticationStateSource.class).getState();
        if (authenticationState instanceof GigyaUserInfo) {
            io.reactivex.disposables.Disposable[] disposables = new io.reactivex.disposables.Disposable[1];
            GetBoxListUseCase getBoxListUseCase = scope.getInstance(GetBoxListUseCase.class);
            GigyaUserInfo param = (GigyaUserInfo) authenticationState;
            Objects.requireNonNull(getBoxListUseCase);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
            // The box list is requested with the user's prefixed uid.
            Single boxes = getBoxListUseCase.server.getBoxList(param.prefixedUid);
            SortListFunction sorter = SortListFunction.instance;
            DelegatingFunction sortBoxes = new DelegatingFunction(sorter, 12);
            // The list is sorted with SortListFunction before it reaches the callbacks.
            Observable boxStream = new SingleMap<>(boxes, sortBoxes).toObservable().w(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            PresenterCallback subscribeCallback = new PresenterCallback(this, 1);
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            disposables[0] = new m60.m_2<>(boxStream, subscribeCallback, emptyAction).D(new PresenterResultCallback(this, 1), new PresenterConsumer(this, 1), emptyAction);
            // Registered with addDisposables so that the presenter holds the subscription.
            addDisposables(disposables);
        }
    }
}
