/*
 * Config for the nano class, the smallest: both weight fields have an upper bound of 0.25, but
 * their lower bounds differ.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types

import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

class RpasNano : RpasConfig() {
    override fun getRpasType(): DroneType {
        return DroneType.NANO
    }

    /**
     * Weight may go down to 0.0250, which is exactly six characters long and so still fits
     * max_chars.
     */
    override fun getWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 0.25,
            min_value = 0.0250,
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    /**
     * All-up weight starts higher, at 0.10, so a value such as 0.05 is within the weight field's
     * bounds but not this one's.
     */
    override fun getMaxAllUpWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 0.25,
            min_value = 0.10,
            type = INPUT_TYPE.DECIMAL.name
        )
    }
}
