/*
 * Decides the first screen of the sign-in flow. On start it loads the operator list once and
 * caches it, then either opens the login screen for the operator whose code was passed in or shows
 * the full list through the navigator. The passed code is used only for the first selection, so
 * later starts always show the list.
 */
package fr.m6.m6replay.feature.sso.presentation;

import android.text.TextUtils;

import androidx.annotation.Keep;

import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase;
import fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter;

import io.reactivex.internal.functions.Functions;

import java.util.List;

import mvp.BaseView;

import tracking.Tracker;

import io.reactivex.disposables.Disposable;

import app.presentation.BasePresenter;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;


import app.sso.SsoOperatorPresenter;

import ssosuccess.SsoSuccessPresenter;
import fr.m6.m6replay.feature.sso.presentation.selection.SsoSelectionPresenter;
import fr.m6.m6replay.feature.sso.presentation.failure.SsoFailurePresenter;

import toothpick.Scope;

public final class SsoPresenter extends BasePresenter<SsoPresenter.View, SsoPresenter.Navigator> {

    /**
     * Null until the first load completes; later starts reuse it instead of loading again.
     */
    public List<Operator> operators;
    public String operatorCode;

    public SsoPresenter(Scope rootScope, String operatorCode) {
        super(rootScope);
        this.operatorCode = operatorCode;
    }

    @Override
    public final void start() {
        super.start();
        if (operators == null) {
            // The use case runs when the Single is subscribed, and the result is observed on the
            // main thread so navigation happens there. Errors go to RxJava's missing-error-handler
            // consumer.
            Single<List<Operator>> single = Single.fromCallable(scope.getInstance(GetOperatorListUseCase.class)::execute)
                    .observeOn(AndroidSchedulers.mainThread());
            Disposable disposable = single.subscribe(result -> {
                operators = result;
                selectOperatorByCode();
            }, Functions.ON_ERROR_MISSING);
            // Registered through addDisposables so the load is tied to the presenter's
            // subscriptions.
            addDisposables(disposable);
        } else {
            selectOperatorByCode();
        }
    }

    public final void selectOperatorByCode() {
        Operator operatorToShow = null;
        String operatorCode = this.operatorCode;
        // The code is cleared before the search, so it is used up even when no operator matches.
        // Example: code "x" with operators "x" and "y" opens login for "x"; the next call finds
        // the code null and shows both. operators must already be loaded when a code is set, since
        // the loop reads them.
        this.operatorCode = null;
        List<Operator> operators = this.operators;
        if (!TextUtils.isEmpty(operatorCode)) {
            Operator defaultOperator = null;
            for (Operator operator : operators) {
                // Select the default operator
                if (operatorCode.equals(operator.code)) {
                    defaultOperator = operator;
                    break;
                }
            }
            operatorToShow = defaultOperator;
        }
        if (operatorToShow != null) {
            final Operator selectedOperator = operatorToShow;
            navigate(navigator -> navigator.showBytelLogin(selectedOperator));
        } else {
            navigate(navigator -> navigator.showOperators(this.operators));
        }
    }

    @Keep
    public interface View extends BaseView {
        void showLoading();

        void hideLoading();
    }

    public interface Navigator extends Tracker,
            SsoOperatorPresenter.SsoOperatorNavigator,
            SsoLoginBytelPresenter.Navigator,
            SsoSuccessPresenter.Navigator,
            SsoSelectionPresenter.Router,
            SsoFailurePresenter.Router {
        void showOperators(List<Operator> operators);

        void showBytelLogin(Operator operator);
    }

    public static final int DEFAULT_INDEX = 0;
}
