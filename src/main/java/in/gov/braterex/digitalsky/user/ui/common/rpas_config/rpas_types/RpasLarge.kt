/*
 * Config for the large class, in which the weight and all-up weight fields both take decimals
 * bounded by 150.00 and 2000.00.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types

import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

class RpasLarge : RpasConfig() {
    override fun getRpasType(): DroneType {
        return DroneType.LARGE
    }

    /**
     * Same limits as the all-up weight below. The lower bound 150.00 equals the medium class's
     * upper bound, so the two ranges meet at one value.
     */
    override fun getWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 2000.00,
            min_value = 150.00,
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    /**
     * Maximum all-up weight runs from 150.00 to 2000.00, at most six characters.
     */
    override fun getMaxAllUpWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 2000.00,
            min_value = 150.00,
            type = INPUT_TYPE.DECIMAL.name
        )
    }
}
