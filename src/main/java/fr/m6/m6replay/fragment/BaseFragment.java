/*
 * Base fragment that forwards all four KeyEvent.Callback methods to a BaseFragmentHelper, which is
 * built with this fragment as both its fragment and its host. It also offers component lookup and
 * a loader shortcut.
 */
package fr.m6.m6replay.fragment;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import com.newrelic.agent.android.instrumentation.Instrumented;
import fragment.args.FragmentUtilsKt;

@Instrumented
public abstract class BaseFragment extends Fragment implements KeyEvent.Callback, BaseFragmentHelper.Host {

    public final BaseFragmentHelper helper = new BaseFragmentHelper(this, this);

    public final <T> T getComponent(Class<T> componentClass) {
        // Hands the search for a componentClass instance to findTargetOrParentOfType, starting
        // from helper.fragment, which is this fragment.
        return FragmentUtilsKt.findTargetOrParentOfType(helper.fragment, componentClass);
    }

    public void onDeepLink(DeepLinkMatcher.DeepLink deepLink) {
        // default implementation does nothing
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return helper.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return helper.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return helper.onKeyMultiple(keyCode, count, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return helper.onKeyUp(keyCode, event);
    }

    @Deprecated
    public final void destroyLoader(int id) {
        // Destroys the androidx loader that this fragment registered under id.
        LoaderManager.getInstance(this).destroyLoader(id);
    }
}
