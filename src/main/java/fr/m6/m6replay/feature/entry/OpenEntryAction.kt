/*
 * Passes the view model's target, label and navigation to updateNavigation, and throws if target
 * is null.
 */
package fr.m6.m6replay.feature.entry

class OpenEntryAction(
    val viewModel : NavigationEntryListViewModel
): (() -> Unit) {
    override fun invoke() {
        viewModel.apply {
            updateNavigation(target!!, label, navigation)
        }
    }
}
