/*
 * Runnable whose run switches to the host activity's UI thread, so it may be called from a
 * background thread. On that thread it presets three chip groups and then hides the wing type edit
 * field.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import androidx.core.view.get

import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress

// Selects the first chip of each group on the UI thread and hides the wing type edit field
@Suppress("RemoveRedundantQualifierName") internal class ChipSelectionTask(
  private val fragment: MFAddNewDroneDetailsFg,
  private val chipTotalCapacity: ChipGroupAlterEditWithProgress,
  private val chipMaxOpAltitude: ChipGroupAlterEditWithProgress,
  private val chipMaxAltitude: ChipGroupAlterEditWithProgress,
  private val chipWingType: ChipGroupAlterEditWithProgress
) : Runnable {
  override fun run() {
    // requireActivity throws IllegalStateException if the fragment is detached by the time run
    // executes.
    fragment.requireActivity().runOnUiThread(java.lang.Runnable {
      // get(0) throws IndexOutOfBoundsException on an empty group, so the chips must already be
      // added.
      chipTotalCapacity.getChipGroup().get(0).let {
        chipTotalCapacity.getChipGroup().check(it.id)
      }
      chipMaxOpAltitude.getChipGroup().get(0).let {
        chipMaxOpAltitude.getChipGroup().check(it.id)
      }
      chipMaxAltitude.getChipGroup().get(0).let {
        chipMaxAltitude.getChipGroup().check(it.id)
      }
      chipWingType.hideEditField()
    })
  }
}
