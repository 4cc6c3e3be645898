/*
 * Loads the bundled onboarding JSON through the onboarding parser and posts the parsed page items
 * to the view model's live data.
 */
package fr.m6.m6replay.fragment.account

import android.content.Context
import fr.m6.m6replay.provider.DataProvider
import fr.m6.m6replay.fragment.account.parser.OnboardingParser
import fr.m6.m6replay.model.OnboardingPageItem
import fr.m6.m6replay.provider.BundleProvider

class LoadPageItemsRunnable(private val viewModel: OnboardingViewModel, private val context: Context) : Runnable {

    override fun run() {
        val list = try {
            DataProvider.downloadAndParse(context, BundleProvider.buildBundleUri("json/onboarding.json"), OnboardingParser())
        } catch (e: Exception) {
            // Any exception posts an empty list instead, so observers still receive a value.
            emptyList<OnboardingPageItem>()
        }
        viewModel.pageItemsLiveData.postValue(list)
    }
}
