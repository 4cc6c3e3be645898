package com.sollevia.common.adapter;

import android.widget.ListAdapter;

/**
 * A {@link ListAdapter} with a content of a specific type (as opposed to {@link Object}).
 *
 */
public interface TypedListAdapter<T> extends ListAdapter {
}
