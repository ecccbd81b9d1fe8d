/*
 * Produces a PNG of the main screen without Android rendering. It installs three apps whose APKs
 * are 1, 2 and 3 KiB, starts MainActivity and pumps the looper until the loading text goes away.
 * It then walks the view tree recursively and paints each visible view's background colour and
 * text onto a Java AWT image at that view's window position.
 */
package com.tornerel.apkextractor

import android.content.pm.*
import android.os.Looper
import android.view.*
import android.widget.TextView
import com.tornerel.apkextractor.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Starts the app with three installed apps and saves the screen as target/main-screen.png (not a test). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class Launcher {
    @Test
    fun start() {
        File("target/apks").mkdirs()
        for ((i, label) in listOf("Calculator", "Camera", "Notes").withIndex()) {
            // File sizes are 1024 * (i + 1): 1024, 2048 and 3072 bytes for Calculator, Camera and
            // Notes.
            val apk = File("target/apks/$label.apk").apply { writeBytes(ByteArray(1024 * (i + 1))) }
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example." + label.lowercase()
                versionName = "1.$i"
                applicationInfo = ApplicationInfo().apply { packageName = this@apply.packageName; sourceDir = apk.absolutePath; nonLocalizedLabel = label }
            })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Sleeps so the list can load, and idles so whatever is posted back to the main thread
        // runs. The loop only ends once the loading text is no longer VISIBLE.
        while (activity.loadingText.visibility == View.VISIBLE) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, root.width, root.height); font = font.deriveFont(28f) }
        fun draw(view: View) {
            // Hidden or zero-width views, and with them their whole subtree, are skipped.
            if (view.visibility != View.VISIBLE || view.width == 0) return
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // The fill colour is a ColorDrawable background, else the background tint's default
            // colour, else, only for the action bar container, the theme's colorPrimary.
            val bar = (view as? androidx.appcompat.widget.ActionBarContainer)?.let { activity.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary)).getColor(0, 0) }
            ((view.background as? android.graphics.drawable.ColorDrawable)?.color ?: view.backgroundTintList?.defaultColor ?: bar)?.let {
                graphics.color = Color(it, true); graphics.fillRect(at[0], at[1], view.width, view.height)
            }
            // drawString places the text baseline, so +10 sets it a little below the view's
            // vertical middle, indented by the left padding.
            if (view is TextView) { graphics.color = Color(view.currentTextColor, true); graphics.drawString(view.text.toString(), at[0] + view.paddingLeft, at[1] + view.height / 2 + 10) }
            // Children are painted after their parent so they cover its background.
            if (view is ViewGroup) for (i in 0 until view.childCount) draw(view.getChildAt(i))
        }
        draw(root)
        ImageIO.write(image, "png", File("target/main-screen.png"))
    }
}
