/*
 * Presenter for the SSO operator confirmation screen. On start it fetches the operator's
 * subscribed packs through a callable and maps the result through ResultMapper. It then dispatches
 * the resulting list to the view on the main thread with SsoLoginAction id 0. Separately,
 * SsoEventAction id 0 shows the operator's logo. The subscription is registered with the base
 * presenter's disposables.
 */
package app.sso;

import io.reactivex.Single;

import app.loading.LoadingView;
import app.presentation.BasePresenter;
import app.tasks2.MultiTaskCallable;
import app.tasks2.ResultMapper;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorSubscribedPacksUseCase;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import tracking.Tracker;

import toothpick.Scope;

import java.util.List;
import java.util.Objects;

public final class SsoOperatorPresenter extends BasePresenter<SsoOperatorPresenter.SsoOperatorView, SsoOperatorPresenter.SsoOperatorNavigator> {
    public static final int DEFAULT_VALUE;
    /**
     * SsoEventAction reads this field to get the logo path.
     */
    public Operator operator;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface SsoOperatorNavigator extends Tracker {
        void showPacks();

        void close();
    }

    public interface SsoOperatorView extends LoadingView {
        void showOperatorLogo(String logoPath);

        void showSubscriptionPacks(List<String> list);
    }

    public SsoOperatorPresenter(Scope scope, Operator operator) {
        super(scope);
        this.operator = operator;
    }

    @Override
    public final void start() {
        super.start();
        io.reactivex.disposables.Disposable[] disposables = new io.reactivex.disposables.Disposable[1];
        GetOperatorSubscribedPacksUseCase getOperatorSubscribedPacksUseCase = scope.getInstance(GetOperatorSubscribedPacksUseCase.class);
        Operator operator = this.operator;
        Objects.requireNonNull(getOperatorSubscribedPacksUseCase);
        MultiTaskCallable callable = new MultiTaskCallable(getOperatorSubscribedPacksUseCase, operator, 5);
        // fromCallable defers the use case call until subscribe, and a throw from the callable
        // arrives as an error of the Single.
        Single packsSource = Single.fromCallable(callable);
        ResultMapper success = new ResultMapper(this, 1);
        Single packUrls = packsSource.flatMap(success).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.functions.Consumer<Object> onSuccess = packUrlList -> dispatch(new SsoLoginAction(packUrlList, 0));
        io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        packUrls.subscribe(observer);
        // The observer itself is the disposable, so it is stored only after the subscription
        // starts.
        disposables[0] = observer;
        addDisposables(disposables);
        // The logo is dispatched without waiting for the packs request.
        dispatch(new SsoEventAction(this, 0));
    }
}
