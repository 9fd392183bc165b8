package `in`.gov.braterex.digitalsky.user.testing

import android.content.ContentProvider
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import stubs.server.DigitalSkyServer
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.io.FileOutputStream

/**
 * Base of the app's tests: starts MainActivity as the launcher would, against the backend stand-in, and reads and
 * drives the screen.
 */
@RunWith(DigitalSkyTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {

    protected val server: DigitalSkyServer get() = DigitalSkyTestRunner.server
    private var controller: ActivityController<MainActivity>? = null
    protected val activity: MainActivity get() = controller!!.get()

    /** Creates the manifest's content providers, as Android does when the app's process starts (Robolectric doesn't). */
    @Before
    fun installContentProviders() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
    }

    protected fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /**
     * Runs [action], which ends in the app restarting itself (AppUtils.triggerRestart: the launcher activity is
     * started, then the process exits); the exit is trapped here. Asserts that MainActivity was started again.
     */
    @Suppress("DEPRECATION")
    protected fun expectRestart(action: () -> Unit) {
        val exited = AtomicBoolean()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { exited.set(true); throw ExitTrapped() }
        })
        try {
            action()
            waitUntil("the restart") { exited.get() }
        } catch (e: ExitTrapped) {
            // thrown on this thread when the main looper runs here
        } finally {
            System.setSecurityManager(previous)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component?.className)
    }

    private class ExitTrapped : SecurityException()

    /** Closes the app's activity and starts it again from the launcher, the process and its stored data kept. */
    protected fun relaunch(): MainActivity {
        controller?.pause()?.stop()?.destroy()
        return launch()
    }

    /**
     * The app goes to the background, the system ends its process, and the user comes back: the activity starts
     * again from its saved state, which went through a Parcel as it does between processes.
     */
    protected fun restoreAfterProcessDeath(): MainActivity {
        val state = Bundle()
        controller!!.pause().saveInstanceState(state).stop().destroy()
        controller = null
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup(parcel.readBundle(MainActivity::class.java.classLoader))
        parcel.recycle()
        idle()
        return activity
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // The app's EncryptedPrefsUtils object keeps the preferences of the first app instance for the whole
        // process (as on a device); each test starts with them empty, as after a fresh install, and the next
        // test's app binds its own (the map module opens the same file through the next app's context).
        val delegate = EncryptedPrefsUtils::class.java.getDeclaredField("sharedPrefs\$delegate").apply { isAccessible = true }
        val lazyPrefs = delegate.get(EncryptedPrefsUtils) as Lazy<*>
        (lazyPrefs.value as SharedPreferences).edit().clear().commit()
        val fresh = lazy(LazyThreadSafetyMode.NONE) { 0 }
        fun field(lazy: Lazy<*>, name: String) = lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }
        field(lazyPrefs, "initializer").set(lazyPrefs, { KoinContextHandler.get().get<SharedPreferences>() })
        field(lazyPrefs, "_value").set(lazyPrefs, field(fresh, "_value").get(fresh))
        stopKoin()
    }

    /**
     * Runs what is queued on the main thread, giving background calls a moment to post their results; the main
     * thread's clock moves on by [advanceMs], so delayed work (timers, postDelayed) comes due as on a device.
     */
    protected fun idle(rounds: Int = 1, advanceMs: Long = 50) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
        }
    }

    /** Idles until [condition] holds (network calls run on background threads), failing after [timeoutMs]. */
    protected fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; screen shows: ${screenTexts()}")
    }

    protected fun <T : View> view(id: Int): T =
        activity.findViewById<T>(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")

    /** Clicks the view, which must be shown and enabled, as a finger can only press such a view. */
    protected fun View.press() {
        if (!isShown || !isEnabled) throw AssertionError("${runCatching { resources.getResourceEntryName(id) }.getOrDefault(toString())} can't be pressed (shown $isShown, enabled $isEnabled)")
        performClick()
    }

    protected fun click(id: Int) {
        view<View>(id).press()
        idle()
    }

    /** The texts of every shown TextView (buttons included), top to bottom. */
    protected fun screenTexts(root: View = activity.window.decorView): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** The shown text view under [root] with exactly this text, if any. */
    protected fun shownText(text: String, root: View = activity.window.decorView): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** Clicks the shown view with this text, or its nearest parent that listens for clicks. */
    protected open fun clickText(text: String, root: View = activity.window.decorView) {
        var v = shownText(text, root) ?: throw AssertionError("no '$text' on ${screenTexts(root)}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.press()
        idle(2)
    }

    /** Types into the text field of a SingleEditTextWithProgress row. */
    protected fun type(id: Int, text: String) {
        view<SingleEditTextWithProgress>(id).editText().setText(text)
        idle()
    }

    /** The search field shown in the toolbar. */
    protected fun searchView(): SearchView {
        fun find(v: View): SearchView? {
            if (v is SearchView && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView) ?: throw AssertionError("no search field on ${screenTexts()}")
    }

    /** Logs in from the landing screen (or, with openLogin false, from the login screen already shown). */
    protected fun logIn(email: String, password: String, profile: Int, openLogin: Boolean = true) {
        if (openLogin) click(R.id.login_btn)
        val creds = view<TwoEditTextsWithProgress>(R.id.login_creds)
        creds.firstEditText().setText(email)
        creds.secondEditText().setText(password)
        view<SpinnerAndEditTextWithProgress>(R.id.profile).spinner().setSelection(profile)
        idle()
        click(R.id.btn_login)
    }

    /** The texts shown by the dialog on top, if one is showing. */
    protected fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return screenTexts(dialog.window!!.decorView)
    }

    /** Draws the window into target/screenshots/NAME.png. */
    protected fun screenshot(name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screenshots", "$name.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
