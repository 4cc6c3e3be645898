// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch.TiPresenter), which no registry here
// serves: a presenter that lives longer than its view. Lifecycle: create(), then attachView() and
// detachView() any number of times, then destroy().
package net.grandcentrix.thirtyinch;

public abstract class TiPresenter<V extends TiView> {
    public enum State {
        INITIALIZED, VIEW_DETACHED, VIEW_ATTACHED, DESTROYED
    }

    private State state = State.INITIALIZED;
    private V view;

    public final void create() {
        if (state != State.INITIALIZED) {
            throw new IllegalStateException("Presenter is already created, state " + state);
        }
        state = State.VIEW_DETACHED;
        onCreate();
    }

    public final void attachView(V view) {
        if (state == State.INITIALIZED) {
            throw new IllegalStateException("Presenter is not created, call create() first");
        }
        if (state == State.DESTROYED) {
            throw new IllegalStateException("Presenter is destroyed, a view cannot attach");
        }
        if (view == null) {
            throw new IllegalStateException("The view cannot be null, call detachView() instead");
        }
        if (state == State.VIEW_ATTACHED) {
            if (this.view == view) return;
            detachView();
        }
        this.view = view;
        state = State.VIEW_ATTACHED;
        onAttachView(view);
    }

    public final void detachView() {
        if (state != State.VIEW_ATTACHED) return;
        state = State.VIEW_DETACHED;
        onDetachView();
        view = null;
    }

    public final void destroy() {
        if (state == State.DESTROYED) return;
        detachView();
        state = State.DESTROYED;
        onDestroy();
    }

    /** The attached view, or null while none is attached. */
    public V getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    public boolean isViewAttached() {
        return state == State.VIEW_ATTACHED;
    }

    public boolean isDestroyed() {
        return state == State.DESTROYED;
    }

    /** Presenters override these to act at each step; the base does nothing more. */
    protected void onCreate() {
    }

    protected void onAttachView(V view) {
    }

    protected void onDetachView() {
    }

    protected void onDestroy() {
    }
}
