package fragmentbase;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import mvp.BaseView;
import mvp.Presenter;
import presentation.PresentationHolder;

/**
 * Fragment that hands its lifecycle to the presenter it creates: the presenter is made once in
 * onCreate, gets this fragment as its view while the fragment's view exists, starts on each
 * onStart and finishes in onDestroy.
 */
public abstract class DelegatingFragment extends Fragment {

    /** The presenter and where it presents (its view and navigator). */
    public static final class Delegate {
        public Presenter presenter;
        public PresentationHolder presentation;
    }

    public final Delegate delegate = new Delegate();
    /** This fragment as the presenter's view, set while the fragment's view exists. */
    public BaseView owner;

    public abstract Presenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (delegate.presenter == null) {
            delegate.presenter = createPresenter();
            delegate.presentation = delegate.presenter.getPresentation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this instanceof BaseView) {
            owner = (BaseView) this;
            delegate.presenter.attachView(owner);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (owner != null) {
            owner = null;
            delegate.presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.presenter.finish();
    }
}
