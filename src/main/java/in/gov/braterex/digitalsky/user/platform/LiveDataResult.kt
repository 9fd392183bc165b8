/*
 * Wrapper pairing a status with optional data or error, built through factories that set the
 * matching status.
 */
package `in`.gov.braterex.digitalsky.user.platform

class LiveDataResult<T>(var status: Status, var data: T? = null, val err: Throwable? = null) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T): LiveDataResult<T> {
            return LiveDataResult(Status.SUCCESS, data, null)
        }

        fun <T> loading(): LiveDataResult<T> {
            return LiveDataResult(Status.LOADING, null, null)
        }

        /**
         * An error result carries no data, and err may itself be null.
         */
        fun <T> error(err: Throwable?): LiveDataResult<T> {
            return LiveDataResult(Status.ERROR, null, err)
        }
    }
}
