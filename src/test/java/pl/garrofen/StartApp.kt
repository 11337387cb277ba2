package pl.garrofen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import pl.garrofen.backendstub.BackendStandIn

/**
 * The start command (README): starts the backend stand-in, then the app as Android does (the Application, then the
 * launcher activity the manifest names), prints what it shows and the activity it hands on to, then starts that one;
 * each screen is printed and saved as target/start-screen-<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        BackendStandIn.shared()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // An opening link (README: garrofen.start.link), as a tapped link starts the launcher with it.
        System.getProperty("garrofen.start.link")?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity: Activity = Robolectric.buildActivity(type, intent).setup().get()
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
                next = shadowOf(activity).nextStartedActivity
            }
        }
        show(activity)
        println("== ${type.simpleName} hands on to: ${next?.component?.className} ${next?.extras?.keySet()?.associateWith { next?.extras?.get(it) }}")
        // A launcher that keeps its screen (the login form, with garrofen.multiple.caterings) hands on to nothing.
        if (next == null) return
        // The launcher's hand-on, started as Android starts it.
        @Suppress("UNCHECKED_CAST")
        val home = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        show(home)
    }

    /** Prints what [activity] shows and saves its screen as target/start-screen-<activity>.png. */
    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName} shows:")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen-${activity.javaClass.simpleName}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf("${view.javaClass.simpleName}: ${view.text}")
        else -> emptyList()
    }
}
