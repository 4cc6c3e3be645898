package mvp;

import presentation.PresentationHolder;

/**
 * What a fragment's delegate drives: the view attaches when the fragment's view is created and
 * detaches when it is destroyed; start runs on each fragment start and finish once at the end.
 */
public interface Presenter {
    void attachView(BaseView view);

    void detachView();

    void start();

    void finish();

    /** Holds the attached view and navigator, with the navigator actions waiting for one. */
    PresentationHolder getPresentation();
}
