package app.settings.pairing;

import a60.m_2;
import a60.t_2;

import app.auth3.AuthenticationState;
import app.auth3.AuthenticationStateSource;
import app.auth3.GigyaUserInfo;
import app.presentation.BasePresenter;

import callbacks.PresenterCallback;
import callbacks.PresenterResultCallback;

import consumers.PresenterConsumer;

import fr.m6.m6replay.feature.pairing.presentation.PairingView;
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.GetBoxListUseCase;

import functions.DelegatingFunction;

import n60.u_2;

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
            b60.c_2[] disposables = new b60.c_2[1];
            GetBoxListUseCase getBoxListUseCase = scope.getInstance(GetBoxListUseCase.class);
            GigyaUserInfo param = (GigyaUserInfo) authenticationState;
            Objects.requireNonNull(getBoxListUseCase);
            oj.a_2.m(param, "param");
            // The box list is requested with the user's prefixed uid.
            t_2 boxes = getBoxListUseCase.server.getBoxList(param.prefixedUid);
            SortListFunction sorter = SortListFunction.instance;
            DelegatingFunction sortBoxes = new DelegatingFunction(sorter, 12);
            // The list is sorted with SortListFunction before it reaches the callbacks.
            m_2 boxStream = new u_2<>(boxes, sortBoxes).F().w(z50.b_2.a());
            PresenterCallback subscribeCallback = new PresenterCallback(this, 1);
            e60.a_2.f_2 emptyAction = e60.a_2.c;
            disposables[0] = new m60.m_2<>(boxStream, subscribeCallback, emptyAction).D(new PresenterResultCallback(this, 1), new PresenterConsumer(this, 1), emptyAction);
            // Registered with addDisposables so that the presenter holds the subscription.
            addDisposables(disposables);
        }
    }
}
