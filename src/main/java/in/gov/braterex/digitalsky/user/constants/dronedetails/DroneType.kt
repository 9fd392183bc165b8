package `in`.gov.braterex.digitalsky.user.constants.dronedetails

/**
 * RPA weight categories. droneTypeName is the category as the server and the screens spell it
 * (e.g. "Nano"); DEFAULT stands for a category not known to the app.
 */
enum class DroneType(val droneTypeName: String) {
    NANO("Nano"),
    MICRO("Micro"),
    SMALL("Small"),
    MEDIUM("Medium"),
    LARGE("Large"),
    DEFAULT("Default")
}
