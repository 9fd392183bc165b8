/*
 * Describes, for each RPAS class, how each drone-detail input field is limited. Every getter
 * builds a fresh EditTextConfig holding a field name, an input type and character limits.
 * Subclasses must supply the drone type and the two weight configs, which is where the classes
 * differ, and they may override any open getter. The shared fields leave value bounds to
 * EditTextConfig's defaults, while the getConfig helper lets subclasses add numeric minimum and
 * maximum values. Nothing is cached, so each call returns a new object.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.rpas_config

import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

abstract class RpasConfig {

    /**
     * Each subclass returns a fixed constant, so callers can tell which class a config belongs to
     * after the factory picks it.
     */
    abstract fun getRpasType(): DroneType

    /**
     * Abstract because weight limits are what separate the classes; the subclasses build these
     * configs through getConfig with decimal bounds.
     */
    abstract fun getWeightConfig(): EditTextConfig

    abstract fun getMaxAllUpWeightConfig(): EditTextConfig

    /**
     * Protected, so only subclasses can call or override it; outside code cannot read the
     * wing-type limits through this class.
     */
    protected open fun getWingTypeConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 30,
            min_chars = 1,
            name = "wing_type",
            type = INPUT_TYPE.TEXT.name
        )
    }

    open fun getCompatiblePayloadConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 100,
            min_chars = 1,
            name = "compatible_payload",
            type = INPUT_TYPE.TEXT.name
        )
    }

    open fun getEngineMotorTypeConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 50,
            min_chars = 1,
            name = "engine_motor_type",
            type = INPUT_TYPE.TEXT.name
        )
    }

    /**
     * Accepts whole numbers of up to ten characters, unlike fuel capacity, which accepts decimals.
     */
    open fun getPowerRatingConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "power_rating",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    open fun getEngineTypeConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 30,
            min_chars = 1,
            name = "engine_type",
            type = INPUT_TYPE.TEXT.name
        )
    }

    /**
     * Two characters limit the count to two digits, so 12 fits but 120 does not.
     */
    open fun getNumOfEnginesConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 2,
            min_chars = 1,
            name = "num_of_engines",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    /**
     * The only capacity field typed DECIMAL; battery capacity below takes NUMBER with the same
     * ten-character limit.
     */
    open fun getTotalFuelCapacityConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "total_fuel_capacity",
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    open fun getTotalBatteryCapacityConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "total_battery_capacity",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    open fun getPropellerDetailConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 300,
            min_chars = 1,
            name = "propeller_details",
            type = INPUT_TYPE.TEXT.name
        )
    }

    open fun getOverallDimensionsConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 50,
            min_chars = 1,
            name = "overall_dimensions",
            type = INPUT_TYPE.TEXT.name
        )
    }

    open fun getMaximumEnduranceConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "maximum_endurance",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    open fun getMaximumSpeedConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 6,
            min_chars = 1,
            name = "maximum_speed",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    /**
     * Six characters limit the length of the text, not the value, so "1200.5" fits here while
     * "12000.5" does not; operational altitude and range share this limit.
     */
    open fun getMaximumAltitudeConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 6,
            min_chars = 1,
            name = "maximum_altitude",
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    open fun getMaximumOperationalAltitudeConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 6,
            min_chars = 1,
            name = "maximum_operational_altitude",
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    open fun getMaximumRangeConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 6,
            min_chars = 1,
            name = "maximum_range",
            type = INPUT_TYPE.DECIMAL.name
        )
    }

    /**
     * Length, breadth and height all take whole numbers of up to ten characters, with no value
     * bounds.
     */
    open fun getLengthConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "length",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    open fun getBreadthConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "breadth",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    open fun getHeightConfig(): EditTextConfig {
        return EditTextConfig(
            max_chars = 10,
            min_chars = 1,
            name = "height",
            type = INPUT_TYPE.NUMBER.name
        )
    }

    /**
     * Any argument left out keeps its default, so getConfig() alone yields a 50-character TEXT
     * field named "default" with no minimum or maximum value; subclasses pass only the limits they
     * change.
     */
    fun getConfig(
        max_chars: Int = 50,
        max_value: Any? = null,
        min_chars: Int = 1,
        min_value: Any? = null,
        name: String = "default",
        type: String = INPUT_TYPE.TEXT.name
    ): EditTextConfig {
        // Arguments are passed by position, so their order here must match the parameter order of
        // the EditTextConfig constructor.
        return EditTextConfig(
            max_chars,
            max_value,
            min_chars,
            min_value,
            name,
            type
        )
    }

}
