/*
 * ViewModel holding one observable, mutable list of ResultContainer values; its injectable
 * constructor needs no dependencies.
 */
package com.obnomex.utils.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

class FragmentResultViewModel @Inject constructor() : ViewModel() {

    val results = MutableLiveData<List<ResultContainer<*, *>>>()
}
