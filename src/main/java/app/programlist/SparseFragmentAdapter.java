/*
 * Fragment pager adapter that tracks the live fragment at each position and an integer state for
 * each page. instantiateItem and destroyItem keep the sparse cache in step with the pager. getItem
 * gives a newly created fragment its last recorded state, or 1 if none is recorded.
 * updatePageStates computes every page's state during a transition and notifies cached fragments
 * that implement IntSelectionListener only when their state changes.
 */
package app.programlist;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.listener.IntSelectionListener;

import java.util.HashMap;

@Deprecated
public abstract class SparseFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Maps each position to the fragment the pager currently holds for it.
     */
    public SparseArray<Object> fragments = new SparseArray<>();
    /**
     * Last state per page, with Integer keys and values. It outlives fragment destruction, so a
     * recreated page starts from the recorded state.
     */
    public HashMap pageStates = new HashMap();

    public SparseFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        super.destroyItem(viewGroup, position, object);
        // Removing the entry keeps getCachedFragment from returning a fragment the pager has let
        // go.
        this.fragments.remove(position);
    }

    public Fragment getCachedFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // super can return an existing or restored fragment without calling getItem; the cache
        // records whichever one comes back.
        Object item = super.instantiateItem(viewGroup, position);
        this.fragments.put(position, item);
        return item;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        if (fragment instanceof IntSelectionListener) {
            ((IntSelectionListener) fragment).onIndexSelected(this.pageStates.containsKey(Integer.valueOf(position)) ? ((Integer) this.pageStates.get(Integer.valueOf(position))).intValue() : 1);
        }
        return fragment;
    }

    /**
     * Page toPage gets 3 when idle, otherwise 2; page fromPage gets 4 when not idle; other pages
     * get 1 when idle, else 5. E.g. fromPage=0, toPage=1, idle=false gives page 0 state 4, page 1
     * state 2, others 5.
     */
    public final void updatePageStates(int fromPage, int toPage, boolean idle) {
        // Iterates every page, including pages with no cached fragment, so their state is still
        // recorded for a later getItem.
        for (int page = 0; page < getCount(); page++) {
            int state = 5;
            Fragment cachedFragment = getCachedFragment(page);
            if (page == toPage && idle) {
                state = 3;
            } else if (page == toPage) {
                state = 2;
            } else if (page != fromPage || idle) {
                if (idle) {
                    state = 1;
                }
            } else {
                state = 4;
            }
            // put returns the previous value, so the change check needs one lookup. For example,
            // state 5 reported on repeated scroll callbacks notifies the fragment only the first
            // time.
            Integer previousState = (Integer) this.pageStates.put(Integer.valueOf(page), Integer.valueOf(state));
            if ((previousState == null || previousState.intValue() != state) && (cachedFragment instanceof IntSelectionListener)) {
                ((IntSelectionListener) cachedFragment).onIndexSelected(state);
            }
        }
    }
}
