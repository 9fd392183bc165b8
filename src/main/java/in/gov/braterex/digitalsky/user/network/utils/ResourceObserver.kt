/*
 * Observer that hands its UI work to the host handler: loading shows the host's progress view,
 * while success and error hide it. An error also displays its message when there is one.
 */
package `in`.gov.braterex.digitalsky.user.network.utils

import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * An implementation of ObserverWrapper.ResourceWrapper that
 * delegates methods stated in the documentation to
 * IProgressAndMessageHandler
 * @see IProgressAndMessageHandler
 */
abstract class ResourceObserver<T>(tag: String? = null, private val handler: IProgressAndMessageHandler) : ObserverWrapper.ResourceWrapper<T>(tag, handler) {
    override fun loading(data: T?) {
        // progressIndicator may return null, and then nothing is shown or hidden.
        handler.progressIndicator()?.visible()
    }

    override fun error(msg: String?, data: T?, ex: Throwable?) {
        handler.progressIndicator()?.gone()
        msg?.let {
            handler.showErrorMessage(it)
        }
    }

    /**
     * A subclass that overrides success without calling super leaves the progress view visible.
     */
    override fun success(data: T?) {
        handler.progressIndicator()?.gone()
    }

}
