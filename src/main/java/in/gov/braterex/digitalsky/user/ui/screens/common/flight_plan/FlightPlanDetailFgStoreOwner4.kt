package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FlightPlanDetailFgStoreOwner4(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The owner is resolved when invoked, not when this object is built.
        return ownerProducer().viewModelStore
    }
}
