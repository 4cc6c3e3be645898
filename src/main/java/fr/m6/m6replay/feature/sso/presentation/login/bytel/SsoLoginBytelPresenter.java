/*
 * Drives the operator WebView login. It is injected from the given scope and keeps the operator.
 * When a view attaches, it builds the login URL from the operator name and the current account uid
 * and dispatches it as an SsoLoginAction. The Navigator reports success or failure per operator,
 * and onRetry navigates through an SsoLoginEventHandler.
 */
package fr.m6.m6replay.feature.sso.presentation.login.bytel;

import androidx.annotation.NonNull;

import account2.AccountRepository;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import app.loading.LoadingView;
import mvp.BaseView;
import tracking.Tracker;
import app.presentation.BasePresenter;
import ssologin.SsoLoginEventHandler;
import app.auth3.AuthenticationStrategy;
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.ViewState;
import app.sso.SsoLoginAction;

import java.util.Locale;

import javax.inject.Inject;

import toothpick.Scope;
import toothpick.Toothpick;

@SuppressWarnings("unused")
public class SsoLoginBytelPresenter extends BasePresenter<SsoLoginBytelPresenter.View, SsoLoginBytelPresenter.Navigator> {
    public static final int DEFAULT_VALUE = 0;
    @Inject
    public AccountRepository mGigyaManager;
    @Inject
    public RefreshUserSubscriptionsUseCase mRefreshUserSubscriptionUseCase;
    @Inject
    public AuthenticationStrategy mStrategy;

    public Operator operator;

    /** The state its error consumer sets (ERROR when the receipt check fails). */
    public ViewState viewState;

    public final void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    public SsoLoginBytelPresenter(Scope openScope, Operator operator) {
        super(openScope);
        // Injection must finish before attachView runs, because attachView reads mGigyaManager.
        Toothpick.inject(this, openScope);
        this.operator = operator;
    }

    @Override
    public final void attachView(@NonNull BaseView view) {
        // The attached view must implement SsoLoginBytelPresenter.View, or the cast throws
        // ClassCastException.
        super.attachView((View) view);
        String uid = mGigyaManager.getAccount().getUid();
        // operator.name serves as the base of the URL; with name N and uid U the result is
        // "N?context=app&uid=U".
        String url = String.format(Locale.getDefault(),"%s?context=app&uid=%s", operator.name , uid);
        dispatch(new SsoLoginAction(url, 1));
    }

    public interface View extends LoadingView {
        void loadUrl(@NonNull String url);
        void hideWebView();
    }

    public interface Navigator extends Tracker {
        void onLoginSuccess(@NonNull Operator operator);
        void onLoginFailure(@NonNull Operator operator);
    }

    public final void onRetry() {
        navigate(new SsoLoginEventHandler(this, 0));
    }
}
