/*
 * Shows a service's highlights in a ViewPager with a circle indicator, advancing one page every
 * five seconds and wrapping to the first. Highlights come from a HighlightsLoader started in
 * loadFolder. A stream of BellaVioState values from the injected collector is observed on the main
 * thread from onActivityCreated; each value updates the adapter and restarts the scroll timer. A
 * single Handler created in onCreate runs the scroll task and receives loader results, and a drag
 * or settle cancels the timer while going idle restarts it. onDestroyView stops the loader,
 * subscription and timer and drops the view holder, which the scroll task and setPagerData check
 * before touching views.
 */
package fr.m6.m6replay.fragment.folder;



import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.bellavio.model.BellaVioIdle;
import app.bellavio.model.BellaVioState;

import com.viewpagerindicator.CirclePageIndicator;

import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.HighlightsFolder;
import fr.m6.m6replay.model.replay.Program;

import app.deeplink.UriFactory;

import home.ServiceFolderFragment;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.folder.HighlightsAdapter2;

import app.loader3.HighlightsLoader;

import androidx.core.view.OneShotPreDrawListener;

/**
 * Displays highlighted programs for a given service in an auto-scrolling pager.
 */
public class TabletHighlightsFolderFragment extends ServiceFolderFragment implements HighlightsAdapter2.HighlightListener {

    private static final int LOADER_ID = 0;

    /**
     * Delay between automatic page advances, and before the first advance after the pager goes
     * idle.
     */
    private static final long AUTO_SCROLL_DELAY_MS = 5000;

    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public BellaVioDataCollector mBellaVioDataCollector;

    public HighlightsAdapter2 pagerAdapter;
    public Disposable subscription;

    public PagerHolder pagerHolder;
    public HighlightsLoaderCallbacks loaderCallbacks = new HighlightsLoaderCallbacks();

    public Handler handler;
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (pagerHolder != null) {
                if (pagerAdapter.getCount() > 0) {
                    // Advances one page and wraps: with 4 highlights and page 3 current, (3 + 1) %
                    // 4 selects page 0. The task reposts itself until removed; with no highlights
                    // it stops without reposting.
                    pagerHolder.pager.setCurrentItem((pagerHolder.pager.getCurrentItem() + 1) % pagerAdapter.getCount());
                    handler.postDelayed(this, AUTO_SCROLL_DELAY_MS);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.tablet_home_highlights_frament, container, false);

        pagerHolder =  new PagerHolder();
        pagerHolder.pager = (ViewPager) view.findViewById(ViewIds.pager);
        pagerHolder.indicator = (CirclePageIndicator) view.findViewById(ViewIds.indicator);

        return view;
    }

    @Override
    public void onDestroyView() {
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);

        if (subscription != null) {
            subscription.dispose();
        }

        // Cancels the pending page advance; the task and setPagerData also check pagerHolder,
        // which is cleared next, before using any view.
        handler.removeCallbacks(autoScrollTask);

        pagerHolder = null;

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate on the main thread, so the scroll task and posted loader results run
        // on the main looper; the handler and the adapter are kept across view recreation.
        handler = new Handler();
        pagerAdapter = new HighlightsAdapter2(getActivity(), service, this, mDeepLinkCreator);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A 5 dp gap between pages, converted to pixels for the display density.
        pagerHolder.pager.setPageMargin((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        pagerHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // A drag or a settling page cancels the timer, and going idle restarts the
                    // countdown from the full delay, so a manual swipe is not followed at once by
                    // an automatic advance.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                        handler.removeCallbacks(autoScrollTask);
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        scheduleAutoScroll();
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // ignored
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ignored
            }
        });
        pagerHolder.pager.setPageTransformer(false, pagerAdapter.pageTransformer);

        // Binding the indicator waits for the pager's first pre-draw, and the listener removes
        // itself after running once.
        OneShotPreDrawListener.add(pagerHolder.pager, () -> pagerHolder.indicator.setViewPager(pagerHolder.pager));
    }

    @Override
    public void loadFolder() {
        Bundle args = ServiceFolderFragment.createArguments(service, folder);
        LoaderManager.getInstance(this).initLoader(LOADER_ID, args, loaderCallbacks);
    }

    @Override
    public boolean isRegularFolder() {
        return false;
    }

    @Override
    public void showContent() {
    }

    public void setPagerData(BellaVioState bellaVioState) {
        if (pagerAdapter != null && pagerHolder != null) {
            // Highlights are reapplied only when the state really changed, so repeated equal
            // states do not rebuild pages; the scroll timer restarts either way.
            if (!Objects.equals(pagerAdapter.bellaVioState, bellaVioState)) {
                pagerAdapter.bellaVioState = bellaVioState;
                pagerAdapter.setHighlights(pagerAdapter.highlights);
            }

            scheduleAutoScroll();
        }
    }

    public Theme getCurrentTheme() {
        return Service.getTheme(service);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each state is pushed into the pager. On error the pager falls back to
        // BellaVioIdle.INSTANCE.
        mBellaVioDataCollector.getState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BellaVioState>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The disposable is kept so onDestroyView can dispose it; a state arriving after
                // the view is gone is dropped by the pagerHolder check in setPagerData.
                subscription = disposable;
            }

            @Override
            public void onNext(BellaVioState bellaVioState) {
                setPagerData(bellaVioState);
            }

            @Override
            public void onError(Throwable throwable) {
                setPagerData(BellaVioIdle.INSTANCE);
            }

            @Override
            public void onComplete() {
                // ignore
            }
        });
    }

    public void scheduleAutoScroll() {
        // Removing first keeps at most one pending task, so repeated calls push the next advance
        // back rather than stacking advances.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
    }

    public static final class PagerHolder {

        public ViewPager pager;
        public CirclePageIndicator indicator;
    }

    class HighlightsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Object>> {
        final TabletHighlightsFolderFragment fragment = TabletHighlightsFolderFragment.this;

        HighlightsLoaderCallbacks() {
        }

        @Override
        public Loader<List<Object>> onCreateLoader(int id, Bundle args) {
            return new HighlightsLoader(getActivity(), (Service) args.getParcelable("ARG_SERVICE"),
                    (HighlightsFolder) args.getParcelable("ARG_FOLDER"), false);
        }

        @Override
        public void onLoadFinished(Loader<List<Object>> loader, final List<Object> data) {
            // Destroyed at once so a later loadFolder builds a new loader instead of initLoader
            // returning this finished one.
            LoaderManager.getInstance(TabletHighlightsFolderFragment.this).destroyLoader(LOADER_ID);
            if (data != null) {
                // The non-null result goes to a posted update on the same handler that runs the
                // scroll task.
                handler.post(new TabletHighlightsListUpdate(this, data));
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Object>> loader) {
            // Not implemented
        }
    }
}
