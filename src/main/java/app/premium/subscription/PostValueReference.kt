package app.premium.subscription

import androidx.lifecycle.MutableLiveData

/**
 * Function reference to [MutableLiveData.postValue] of the given live data.
 */
internal class PostValueReference<T>(
    private val liveData: MutableLiveData<T>,
) : (T) -> Unit {
    /**
     * The value is queued rather than set at once, so rapid successive values may collapse to the
     * last one.
     */
    override fun invoke(value: T) {
        liveData.postValue(value)
    }
}
