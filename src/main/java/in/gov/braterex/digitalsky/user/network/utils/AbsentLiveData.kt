package `in`.gov.braterex.digitalsky.user.network.utils

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null, for a switchMap branch that makes no request.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {

    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
