/*
 * Re-exports the pooling-container view tag ids from the androidx resources as public constants.
 */
package app.view.pooling;

import androidx.customview.poolingcontainer.R;

/**
 * Tags used for a view pool.
 */
public final class ViewTags {
	public static final int is_pooling_container_tag = R.id.is_pooling_container_tag;
	public static final int pooling_container_listener_holder_tag = R.id.pooling_container_listener_holder_tag;
}
