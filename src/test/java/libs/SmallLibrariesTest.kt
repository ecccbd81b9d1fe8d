/*
 * Tests several small helpers: an enum-backed list, a sampled interpolation curve, a validator
 * that checks values by kind, the Crashlytics logger's level gating, and attaching suppressed
 * exceptions by reflection. Each test builds its subject directly and asserts on return values or
 * on log lines captured by ShadowLog.
 */
package libs

import android.util.Log
import app.dispatch.ComponentRegistrar
import crashlytics.CrashlyticsLogger
import enumentries.EnumEntriesList
import interpolation.ArrayInterpolator
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import platform.ReflectiveSuppressor

@RunWith(RobolectricTestRunner::class)
class SmallLibrariesTest {
    enum class Size { S, M, L }

    @Test
    fun enumEntriesList() {
        val entries = EnumEntriesList(Size.values())
        assertEquals(3, entries.size)
        assertSame(Size.M, entries[1])
        // Index errors should report both the index and the size.
        assertEquals("index: 5, size: 3", assertThrows(IndexOutOfBoundsException::class.java) { entries[5] }.message)
        assertTrue(entries.contains(Size.L))
        assertFalse(EnumEntriesList(arrayOf(Size.S)).contains(Size.L))
        assertEquals(2, entries.indexOf(Size.L))
        assertEquals(-1, EnumEntriesList(arrayOf(Size.S)).indexOf(Size.M))
        assertEquals(1, entries.lastIndexOf(Size.M))
    }

    /**
     * Five samples spread over 0 to 1 sit 0.25 apart.
     */
    class Samples(kind: Int) : ArrayInterpolator(floatArrayOf(0f, 0.1f, 0.4f, 0.9f, 1f), kind)

    @Test
    fun arrayInterpolator() {
        for (kind in 0..1) {
            val curve = Samples(kind)
            assertEquals(0.25f, curve.step, 0f)
            // Input below the range clamps to the first sample, and input 1 gives the last sample.
            assertEquals(0f, curve.getInterpolation(-1f), 0f)
            assertEquals(1f, curve.getInterpolation(1f), 0f)
            // Input 0.6 is position 2.4, so it lies 40% of the way from 0.4 to 0.9. That gives 0.4
            // + 0.5 * 0.4 = 0.6, and both kinds should agree.
            assertEquals(0.4f + 0.4f * 0.5f, curve.getInterpolation(0.6f), 1e-5f)
        }
    }

    @Test
    fun valueChecks() {
        // Each of these kinds should accept a zero long and reject a negative one.
        for (kind in listOf(6, 7, 8, 10, 11, 13, 14, 15, 18, 19, 20, 21, 22, 23, 27)) {
            assertTrue(ComponentRegistrar(kind).check(0L))
            assertFalse(ComponentRegistrar(kind).check(-1L))
        }
        // Kind 9 should require a positive double, and kind 24 a non-empty string.
        assertFalse(ComponentRegistrar(9).check(0.0))
        assertTrue(ComponentRegistrar(9).check(0.1))
        assertFalse(ComponentRegistrar(24).check(""))
        assertTrue(ComponentRegistrar(24).check("a"))
        // These kinds should accept doubles from 0 to 1 inclusive and reject NaN and values above
        // 1.
        for (kind in listOf(25, 28, 99)) {
            assertTrue(ComponentRegistrar(kind).check(0.0) && ComponentRegistrar(kind).check(1.0))
            assertFalse(ComponentRegistrar(kind).check(1.01) || ComponentRegistrar(kind).check(Double.NaN))
        }
        // Kind 6 should cast its argument, so a String throws instead of giving false.
        assertThrows(ClassCastException::class.java) { ComponentRegistrar(6).check("0") }
        assertFalse(ComponentRegistrar(0).isValid(emptyList<Any>()))
        assertTrue(ComponentRegistrar(0).isValid(listOf(1)))
        assertEquals("abc", ComponentRegistrar.concatThree("a", "b", "c"))
        // A null argument should be joined as the text "null".
        assertEquals("anullcd", ComponentRegistrar.concatFour("a", null, "c", "d"))
    }

    @Test
    fun crashlyticsLoggerLevels() {
        val logger = CrashlyticsLogger.INSTANCE
        // At the default level debug should be hidden and warn shown. After setLoggable to DEBUG,
        // debug should show while verbose stays hidden.
        logger.debug("hidden")
        logger.warn("shown", null)
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG)
        logger.debug("now shown")
        logger.verbose("still hidden")
        assertEquals(listOf("shown", "now shown"), ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg })
    }

    @Test
    fun reflectiveSuppressorAttaches() {
        val cause = IllegalStateException("cause")
        val extra = RuntimeException("extra")
        ReflectiveSuppressor().addSuppressed(cause, extra)
        assertSame(extra, cause.suppressed.single())
    }
}
