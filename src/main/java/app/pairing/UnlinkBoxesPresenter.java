package app.pairing;

import io.reactivex.Observable;

import app.config.sources.AccountConsumer;
import app.presentation.BasePresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import fr.m6.m6replay.feature.pairing.domain.usecase.GetAccountUseCase;
import fr.m6.m6replay.feature.pairing.presentation.PairingLoadingView;

import app.resources4.LoggingConsumer;

import app.mapping.ErrorMapper;

import l80.BaseView;

import io.reactivex.internal.operators.observable.ObservableMap;

import pairing.navigation.ScreenActions;

import tp.Navigator;

import toothpick.Scope;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class UnlinkBoxesPresenter extends BasePresenter {

    public static final int DEFAULT = 0;

    @Override
    public final void onViewAttached(BaseView baseView) {
        super.onViewAttached((UnlinkBoxesView) baseView);
        Disposable[] disposableArr = new Disposable[1];
        Observable observable = scope.getInstance(GetAccountUseCase.class).userManager.observeAccount();
        // Account updates pass through ErrorMapper.optionalValue and are observed on the main
        // thread. Errors go to LoggingConsumer.ignoreError and never reach the view.
        disposableArr[0] = new ObservableMap(observable, ErrorMapper.optionalValue).w(AndroidSchedulers.mainThread()).subscribe(new AccountConsumer(this, 2), LoggingConsumer.ignoreError, Functions.c);
        addDisposables(disposableArr);
    }

    @Override
    public final void finish() {
        // Base finish work runs first, and only then is the screen closed through navigation.
        super.finish();
        navigate(ScreenActions.CLOSE);
    }

    public UnlinkBoxesPresenter(Scope scope) {
        super(scope);
    }

    public interface UnlinkBoxesScreen extends Navigator {
        void close();
    }

    /**
     * Contract the fragment implements. resetViews and animateUnlink need the laid-out views,
     * while setName tolerates a destroyed view.
     */
    public interface UnlinkBoxesView extends PairingLoadingView {
        void showUnlinkConfirmation();

        void resetViews();

        void animateUnlink();

        void setName(String str);

        void showDegradedError();
    }
}
