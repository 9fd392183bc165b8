/*
 * Base observer for event resources that shows the host's progress indicator while loading, hides
 * it on success or error, and passes any non-null error message to the host handler.
 */
package `in`.gov.braterex.digitalsky.user.network.utils

import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

abstract class EventResourceObserver<T>(
    val tag: String? = null,
    protected val handler: IProgressAndMessageHandler
) : ObserverWrapper.EventResourceWrapper<T>(tag, handler) {
    override fun loading(data: T?) {
        handler.progressIndicator()?.visible()
    }

    override fun error(msg: String?, data: T?, ex: Throwable?) {
        handler.progressIndicator()?.gone()
        // A null message hides the progress indicator without showing any error.
        msg?.let {
            handler.showErrorMessage(it)
        }
    }

    override fun success(data: T?) {
        handler.progressIndicator()?.gone()
    }
}
