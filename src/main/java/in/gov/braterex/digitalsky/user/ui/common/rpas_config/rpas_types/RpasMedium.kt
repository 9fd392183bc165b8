/*
 * Config for the medium class: both weight fields take decimals of at most six characters, bounded
 * below by 25.00 and above by 150.00.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.rpas_types

import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

class RpasMedium : RpasConfig() {
    override fun getRpasType(): DroneType {
        return DroneType.MEDIUM
    }

    /**
     * The bounds touch the neighbouring classes, since 25.00 is the small class's upper bound and
     * 150.00 the large class's lower bound; "150.00" fills the six characters exactly.
     */
    override fun getWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 150.00,
            min_value = 25.00,
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    override fun getMaxAllUpWeightConfig(): EditTextConfig {
        return getConfig(
            max_chars = 6,
            max_value = 150.00,
            min_value = 25.00,
            type = INPUT_TYPE.DECIMAL.name
        )
    }
}
