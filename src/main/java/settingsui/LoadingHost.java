/*
 * Parent screen that can show or hide a loading indicator and an error state.
 */
package settingsui;

public interface LoadingHost {
    void showLoading();

    void hideLoading();

    void showError();

    void hideError();
}
