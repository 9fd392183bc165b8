/*
 * Config for the small class, setting both weight fields to decimals from 2.00 to 25.00 in at most
 * six characters.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types

import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

class RpasSmall : RpasConfig() {

    override fun getRpasType(): DroneType {
        return DroneType.SMALL
    }

    /**
     * Both bounds are shared with neighbouring classes: 2.00 is the micro maximum and 25.00 the
     * medium minimum.
     */
    override fun getWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 25.00,
            min_value = 2.00,
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    /**
     * Identical to getWeightConfig; changing one range without the other makes the two fields
     * accept different values.
     */
    override fun getMaxAllUpWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 25.00,
            min_value = 2.00,
            type = INPUT_TYPE.DECIMAL.name
        )
    }
}
