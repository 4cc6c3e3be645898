package fr.m6.m6replay.fragment.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.m6.m6replay.model.OnboardingPageItem

/**
 * OnboardingFragment's pages: the bundle's json/onboarding.json, read once on a background thread
 * (LoadPageItemsRunnable) when the model is made.
 */
class OnboardingViewModel(application: Application) : AndroidViewModel(application) {

    val pageItemsLiveData = MutableLiveData<List<OnboardingPageItem>>()

    val pageItems: LiveData<List<OnboardingPageItem>> = pageItemsLiveData

    init {
        Thread(LoadPageItemsRunnable(this, application)).start()
    }
}
