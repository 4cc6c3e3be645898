/*
 * Applies a folder-to-media map result to the owning loader's fragment. A non-null map is copied
 * into a new HashMap and the sub-categories are rebuilt from it; a null map leaves the fragment
 * untouched.
 */
package fr.m6.m6replay.fragment;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public final class FolderMapTask implements Runnable {
    public final ProgramFragmentSuggestionsLoader owner;
    public final Map map;

    @SuppressLint("UseSparseArrays")
    @Override
    public void run() {
        if (map != null) {
            owner.fragment.mediaPagesByCategory = new HashMap<>(map);
            owner.fragment.buildSubCategories();
        }
    }

    public FolderMapTask(ProgramFragmentSuggestionsLoader owner,
                         Map map) {
        this.owner = owner;
        this.map = map;
    }
}
