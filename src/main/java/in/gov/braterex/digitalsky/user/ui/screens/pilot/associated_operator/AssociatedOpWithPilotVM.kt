/*
 * Holds the list of operators associated with a pilot for a screen. A trigger LiveData starts each
 * load: getAssociatedOpList sets it, and switchMap then calls the use case and forwards whatever
 * that call's LiveData emits. Each result arrives as an Event wrapping a Resource.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.associated_operator

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OpAssociatedWithPIResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.pilot.opassociation.PilotOPAssociationUC

class AssociatedOpWithPilotVM(
  appContext: Application,
  opPilotAssociationUC: PilotOPAssociationUC
) : BaseViewModel(appContext) {

  // Any value set here triggers a new fetch of the associated operators
  private val associatedOpList = MutableLiveData<Any>()

  /**
   * switchMap runs only while associatedOpListData has an active observer, and each new trigger
   * drops the previous source.
   */
  val associatedOpListData: LiveData<Event<Resource<OpAssociatedWithPIResponse>>> =
      Transformations.switchMap(associatedOpList) {
        opPilotAssociationUC.getOperatorAssociatedWithPilot()
      }

  fun getAssociatedOpList() {
    // The value itself is ignored. Setting even the same empty string again still fires a fetch,
    // because LiveData does not skip repeated values. The value setter must be called on the main
    // thread.
    associatedOpList.value = ""
  }
}
