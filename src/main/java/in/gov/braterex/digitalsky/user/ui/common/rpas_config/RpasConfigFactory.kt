/*
 * Maps a DroneType to a new config object for that class, so callers get field limits without
 * knowing the subclasses. The function lives in the companion object and is called on the class
 * itself.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config

import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types.RpasDefault
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types.RpasLarge
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types.RpasMedium
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types.RpasMicro
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types.RpasNano
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types.RpasSmall

class RpasConfigFactory {

    companion object {

        fun getRPASConfig(rpasType: DroneType): RpasConfig {
            // Five types map to their own class; DEFAULT and any other value fall through to
            // RpasDefault, and each call builds a new instance.
            return when (rpasType) {
                DroneType.NANO -> RpasNano()
                DroneType.MICRO -> RpasMicro()
                DroneType.SMALL -> RpasSmall()
                DroneType.MEDIUM -> RpasMedium()
                DroneType.LARGE -> RpasLarge()
                else -> RpasDefault()
            }
        }
    }
}
