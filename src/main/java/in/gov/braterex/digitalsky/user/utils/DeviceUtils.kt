package `in`.gov.braterex.digitalsky.user.utils

import android.content.Context
import java.io.File

/**
 * Device checks made before the app lets the user in.
 */
object DeviceUtils {

    // Places where a su binary lives on a rooted device.
    private val SU_PATHS = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    /**
     * True when a su binary (or the Superuser app) is found on the device.
     */
    fun isDeviceRooted(context: Context): Boolean = SU_PATHS.any { File(it).exists() }
}
