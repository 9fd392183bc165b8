/*
 * LiveData of events that holds only null.
 */
package unnamed

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event

class AbsentEventLiveData<T> private constructor(data: Event<T>?) : LiveData<Event<T>>() {

    init {
        // postValue sets the null on the main thread later, not during construction.
        postValue(data)
    }

    companion object {
        fun <T> create(): LiveData<Event<T>> {
            return AbsentEventLiveData(null)
        }
    }
}
