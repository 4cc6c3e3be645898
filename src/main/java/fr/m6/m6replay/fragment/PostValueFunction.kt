/*
 * Posts each list it receives to the `MutableLiveData` it holds.
 */
package fr.m6.m6replay.fragment

import androidx.lifecycle.MutableLiveData

class PostValueFunction(
        private val receiver: Any
) : (List<*>) -> Unit {

    override fun invoke(p1: List<*>) {
        (receiver as MutableLiveData<List<*>>).postValue(p1)
    }
}
