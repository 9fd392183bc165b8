/*
 * Fallback config for types without their own class: both weight fields use the getConfig
 * defaults, so they are 50-character text fields named "default" with no value bounds.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types

import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

class RpasDefault: RpasConfig() {

    override fun getRpasType(): DroneType {
        return DroneType.DEFAULT
    }

    override fun getWeightConfig(): EditTextConfig {
        return getConfig()
    }

    override fun getMaxAllUpWeightConfig() : EditTextConfig {
        return getConfig()
    }
}
