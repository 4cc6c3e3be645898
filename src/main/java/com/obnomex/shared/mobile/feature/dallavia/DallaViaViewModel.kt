/*
 * Exposes observable screen state, starting from a default UiState, and an untyped events stream
 * that starts with no value.
 */
package com.obnomex.shared.mobile.feature.dallavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import qualitystate.UiState

class DallaViaViewModel @Inject constructor(
) : ViewModel() {
  val uiState = MutableLiveData(UiState())
  val events = MutableLiveData<Any>()
}
