package com.obnomex.utils.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x0_2

import javax.inject.Inject

class FragmentResultViewModel @Inject constructor() : ViewModel() {

    /**
     * Held by the ViewModel, so the result list survives configuration changes such as rotation.
     */
    val results = x0_2<List<ResultContainer<*, *>>>()
}
