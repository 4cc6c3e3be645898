/*
 * Shares a FragmentResult through a MutableLiveData that any holder of this view model can set and
 * observe.
 */
package fr.m6.m6replay.feature.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding2.FragmentResult
import javax.inject.Inject

class FragmentResultViewModel @Inject constructor() : ViewModel() {

    val result = MutableLiveData<FragmentResult>()
}
