package fr.m6.m6replay.callback;

/**
 * A fragment shown in a home page that follows the page's state (the index that
 * {@link fr.m6.m6replay.fragment.home.BaseHomeFragment2#onIndexSelected(int)} receives; 3 is the
 * page shown).
 */
public interface PagerFragmentStateListener {
    void onPagerFragmentStateChanged(int state);
}
