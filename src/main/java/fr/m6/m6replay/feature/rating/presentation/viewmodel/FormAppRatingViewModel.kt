/*
 * Tracks whether the feedback form can be submitted. onTextChanged posts true for any non-empty
 * text and false for null or an empty string.
 */
package fr.m6.m6replay.feature.rating.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class FormAppRatingViewModel @Inject constructor() : ViewModel() {

    val submittable = MutableLiveData<Boolean>()

    fun onTextChanged(message: String?) {
        submittable.postValue(!message.isNullOrEmpty())
    }

}
