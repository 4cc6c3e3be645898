package app.presentation;

import java.util.ArrayDeque;
import java.util.Queue;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import mvp.BaseView;
import mvp.Presenter;
import mvp.ViewCommand;
import presentation.PresentationHolder;
import toothpick.Scope;
import tracking.Tracker;

/**
 * Presenter of view V and navigator N. View commands wait until a view is attached and navigator
 * actions until the fragment sets a navigator; both then run in the order they were made.
 * Subscriptions added with addDisposables end when the view detaches or the presenter finishes.
 */
public abstract class BasePresenter<V extends BaseView, N extends Tracker> implements Presenter {

    /** A call on the navigator. */
    public interface NavigatorAction<N extends Tracker> {
        void apply(N navigator);
    }

    public final Scope scope;
    public final PresentationHolder presentation = new PresentationHolder();
    public final Queue<ViewCommand> pendingCommands = new ArrayDeque<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Scope scope) {
        this.scope = scope;
    }

    @Override
    public PresentationHolder getPresentation() {
        return presentation;
    }

    @Override
    public void attachView(BaseView view) {
        presentation.owner = view;
        runPendingCommands();
    }

    @Override
    public void detachView() {
        presentation.owner = null;
        disposables.clear();
    }

    @Override
    public void start() {
        runPendingCommands();
    }

    @Override
    public void finish() {
        disposables.clear();
        pendingCommands.clear();
    }

    public final void addDisposables(Disposable... added) {
        disposables.addAll(added);
    }

    /** Performs the command on the attached view, or queues it until one attaches. */
    public final void dispatch(ViewCommand command) {
        pendingCommands.add(command);
        runPendingCommands();
    }

    @SuppressWarnings("unchecked")
    public final void navigate(NavigatorAction<N> action) {
        presentation.run(tracker -> action.apply((N) tracker));
    }

    private void runPendingCommands() {
        BaseView view;
        while ((view = presentation.owner) != null && !pendingCommands.isEmpty()) {
            pendingCommands.poll().perform(view);
        }
    }
}
