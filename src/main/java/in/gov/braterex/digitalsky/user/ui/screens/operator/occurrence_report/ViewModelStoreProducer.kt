/*
 * Turns an owner-producing function, such as a FragmentOwnerProducer, into one that returns that
 * owner's ViewModelStore.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    /**
     * The owner is looked up again on each call and must implement ViewModelStoreOwner, or the
     * cast throws ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
