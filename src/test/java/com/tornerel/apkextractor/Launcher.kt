package com.tornerel.apkextractor

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import com.tornerel.apkextractor.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.Color
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import java.io.File

/**
 * Starts the app (not a test: it asserts nothing and is left out of the default run):
 * registers a few installed apps with APK files, opens MainActivity and saves the screen
 * as target/main-screen.png: each shown view's bounds and text, drawn with java.awt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class Launcher {
    @Test
    fun start() {
        val apks = File("target/launcher-apks").apply { mkdirs() }
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf("Calculator" to "com.example.calculator", "Camera" to "com.example.camera", "Notes" to "com.example.notes").forEachIndexed { i, (label, name) ->
            val apk = File(apks, "$name.apk").apply { writeBytes(ByteArray(1024 * (i + 1))) }
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                versionName = "1.$i"
                applicationInfo = ApplicationInfo().apply {
                    packageName = name
                    sourceDir = apk.absolutePath
                    nonLocalizedLabel = label
                }
            })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(50) {
            if (activity.loadingText.visibility != android.view.View.VISIBLE) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.WHITE
        graphics.fillRect(0, 0, root.width, root.height)
        graphics.font = graphics.font.deriveFont(28f)
        draw(root, graphics)
        ImageIO.write(image, "png", File("target/main-screen.png"))
    }

    private fun draw(view: View, graphics: java.awt.Graphics2D) {
        if (view.visibility != View.VISIBLE || view.width == 0) return
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val background = (view.background as? android.graphics.drawable.ColorDrawable)?.color ?: view.backgroundTintList?.defaultColor
        if (background != null && background ushr 24 != 0) {
            graphics.color = Color(background, true)
            graphics.fillRect(at[0], at[1], view.width, view.height)
        }
        if (view is TextView && view.text.isNotEmpty()) {
            graphics.color = Color(view.currentTextColor, true)
            graphics.drawString(view.text.toString(), at[0] + view.paddingLeft, at[1] + view.height / 2 + 10)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) draw(view.getChildAt(i), graphics)
    }
}
