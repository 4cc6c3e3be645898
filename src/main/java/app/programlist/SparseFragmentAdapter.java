package app.programlist;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.listener.IntSelectionListener;

import java.util.HashMap;

/**
 * Caches objects by position and keeps a state number per page. The state is pushed to fragments
 * that implement IntSelectionListener.
 */
@Deprecated
public abstract class SparseFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public SparseArray<Object> fragments = new SparseArray<>();
    public HashMap pageStates = new HashMap();

    public SparseFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment createFragment(int i);

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        // The cached entry is dropped after the super call, so getCachedFragment then returns null
        // for this position.
        this.fragments.remove(i);
    }

    public Fragment getCachedFragment(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Object e = super.instantiateItem(viewGroup, i);
        this.fragments.put(i, e);
        return e;
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment createFragment = createFragment(i);
        // A new fragment gets the stored state for its position, or 1 when none has been recorded.
        if (createFragment instanceof IntSelectionListener) {
            ((IntSelectionListener) createFragment).onIndexSelected(this.pageStates.containsKey(Integer.valueOf(i)) ? ((Integer) this.pageStates.get(Integer.valueOf(i))).intValue() : 1);
        }
        return createFragment;
    }

    /**
     * Page i2 gets 3 when z, otherwise 2; page i gets 4 when not z; other pages get 1 when z, else
     * 5. E.g. i=0, i2=1, z=false gives page 0 state 4, page 1 state 2, others 5.
     */
    public final void updatePageStates(int i, int i2, boolean z) {
        for (int i3 = 0; i3 < getCount(); i3++) {
            int i4 = 5;
            Fragment cachedFragment = getCachedFragment(i3);
            if (i3 == i2 && z) {
                i4 = 3;
            } else if (i3 == i2) {
                i4 = 2;
            } else if (i3 != i || z) {
                if (z) {
                    i4 = 1;
                }
            } else {
                i4 = 4;
            }
            Integer num = (Integer) this.pageStates.put(Integer.valueOf(i3), Integer.valueOf(i4));
            // Only changed states are pushed, and only to cached fragments. Others read pageStates
            // when created.
            if ((num == null || num.intValue() != i4) && (cachedFragment instanceof IntSelectionListener)) {
                ((IntSelectionListener) cachedFragment).onIndexSelected(i4);
            }
        }
    }
}
