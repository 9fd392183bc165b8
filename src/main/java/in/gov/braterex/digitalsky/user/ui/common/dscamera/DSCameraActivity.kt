package `in`.gov.braterex.digitalsky.user.ui.common.dscamera

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import `in`.gov.braterex.digitalsky.user.ui.common.dscamera.camutil.FileUtility

/**
 * The app's camera screen. It asks the device camera for a picture, stores it as a file and
 * returns that file's absolute path under "CAM_FILE_PATH_KEY". With no picture (cancelled, or no
 * camera) it returns RESULT_CANCELED and no path.
 */
class DSCameraActivity : AppCompatActivity() {

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val file = FileUtility().saveCameraImage(this, bitmap)
            setResult(Activity.RESULT_OK, Intent().putExtra("CAM_FILE_PATH_KEY", file.absolutePath))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the request is already under way and its result still arrives.
        if (savedInstanceState == null) {
            try {
                takePicture.launch(null)
            } catch (ex: ActivityNotFoundException) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
