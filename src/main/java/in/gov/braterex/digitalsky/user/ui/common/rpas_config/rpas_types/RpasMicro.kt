/*
 * Config for the micro class, giving both weight fields the same decimal range of 0.25 to 2.00
 * within six characters.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types

import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

class RpasMicro : RpasConfig() {
    override fun getRpasType(): DroneType {
        return DroneType.MICRO
    }

    /**
     * 0.25 is the nano upper bound and 2.00 the small lower bound, so the micro range sits between
     * theirs.
     */
    override fun getWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 2.00,
            min_value = 0.25,
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    override fun getMaxAllUpWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 2.00,
            min_value = 0.25,
            type = INPUT_TYPE.DECIMAL.name
        )
    }
}
