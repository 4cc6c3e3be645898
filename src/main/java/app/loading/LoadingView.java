/*
 * Defines a view that can show and hide a loading indicator.
 */
package app.loading;

import mvp.BaseView;

public interface LoadingView extends BaseView {
	public abstract void hideLoading();

	public abstract void showLoading();
}
