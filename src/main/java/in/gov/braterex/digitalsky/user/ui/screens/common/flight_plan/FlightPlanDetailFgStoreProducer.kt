package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FlightPlanDetailFgStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // ownerProducer runs on every invoke, not when this object is built, so the store is
        // looked up lazily.
        return ownerProducer().viewModelStore
    }
}
