/*
 * Declares a ViewModel with no dependencies that keeps a private MutableLiveData of UserFeedback.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class FormAppRatingViewModel @Inject constructor() : ViewModel() {

    private val formLiveData = MutableLiveData<UserFeedback>()

}
