package fr.m6.m6replay.feature.sso.presentation.selection;

import java.util.List;

import app.loading.LoadingView;
import app.presentation.BasePresenter;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import toothpick.Scope;
import tracking.Tracker;

/**
 * The operator selection step, written from SsoSelectionFragment's calls: it holds the operators
 * the fragment was given, and its router leaves the selection for the contents.
 */
public final class SsoSelectionPresenter extends BasePresenter<SsoSelectionPresenter.View, SsoSelectionPresenter.Router> {

    public final List<Operator> operators;

    public SsoSelectionPresenter(Scope scope, List<Operator> operators) {
        super(scope);
        this.operators = operators;
    }

    public interface View extends LoadingView {
    }

    public interface Router extends Tracker {
        void navigateToContentsView();
    }
}
