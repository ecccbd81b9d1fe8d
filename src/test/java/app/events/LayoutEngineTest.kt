/*
 * These tests cover the layout engine helpers: variable declarations mapped to readable values, a
 * listener hub, and a variable WorkStore that falls back to a parent provider. They also cover
 * stored values with expiry and error reporting, and widget callbacks picked by CallbackLambda
 * selector. Text spacing, line limiting, layout-param copying, minimum-size ordering and label
 * drawing are tested too. The last test uses three CrossProcessLock constructors, acting as a
 * serializer cache, a pager insets dispatcher and a typeface resolver.
 */
package app.events

import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.dispatch.CrossProcessLock
import app.drawing.LabelDrawable
import app.style.LabelStyle
import com.applovin.exoplayer2.a.MultiActionListener
import common.Serializer
import compat.WindowInsetsData
import errors.ErrorCollector
import fonts.TypefaceProvider
import layout.ExtendedLayoutParams
import model.FontWeight
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reflect.TypeRef
import render.ErrorKind
import schema.ScaleMode
import schema.UnderlineStyle
import schema.VariableDeclaration.*
import storedvalues.StoredValuesController
import values.ValueProvider
import variables.VariableValue
import views.*
import widgets.*
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class LayoutEngineTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun variables() {
        val uri = Uri.parse("https://example.org")
        val dict = JSONObject(); val array = JSONArray()
        val declared = listOf(BoolDeclaration(Named("b", true)), IntegerDeclaration(Named("i", 2L)), NumberDeclaration(Named("n", 1.5)),
            StrDeclaration(Named("s", "x")), ColorDeclaration(Named("c", 7)), UrlDeclaration(Named("u", uri)),
            DictDeclaration(Named("d", dict)), ArrayDeclaration(Named("a", array)))
        assertEquals(listOf(true, 2L, 1.5, "x", 7, uri, dict, array), declared.map { ModelMapper.toDomain(it).read() })

        // An observer request notifies only the listeners present at that moment, so "v" reaches
        // listener 1 alone. CallbackLambda selector 0 sends "z" to every listener in registration
        // order.
        val hub = ListenerHub()
        val heard = ArrayList<String>()
        hub.listeners += { heard += "1:$it" }
        hub.cache.requestObserver("v")
        hub.listeners += { heard += "2:$it" }
        hub.cache.requestObserver("w")
        CallbackLambda(hub, 0).invoke("z")
        assertEquals(listOf("1:v", "1:w", "2:w", "1:z", "2:z"), heard)

        val local = VariableValue.StringValue("local", "here")
        val registered = ArrayList<Any>()
        val parent = object : VariableProvider {
            override fun get(name: String) = findVariable(name)?.read()
            override fun findVariable(name: String) = if (name == "up") VariableValue.IntegerValue("up", 1) else null
            override fun register(observer: observing.VariableObserver) { registered += observer }
        }
        // The source keeps only "local", so "up" resolves through the parent as 1, not 9. A name
        // found nowhere reads as null. Each lookup name goes to the callback, and register
        // forwards to the parent.
        val store = WorkStore(parent, VariableSource(mapOf("local" to local, "up" to VariableValue.IntegerValue("up", 9)).filterKeys { it == "local" }, { heard += "asked:$it" }, ConcurrentLinkedQueue()))
        assertSame(local, store.findVariable("local"))
        assertEquals(1L, store.get("up"))
        assertNull(store.get("none"))
        assertEquals(listOf("asked:local", "asked:up", "asked:none"), heard.takeLast(3))
        val observer = observing.VariableObserver { }
        store.register(observer)
        assertSame(observer, registered.single())
    }

    @Test
    fun storedValues() {
        val storage = StoredValuesController.MapStorage()
        // Keys carry the stored_value_ prefix. json null stores a Raw entry with no JSON.
        fun put(name: String, json: String?) { storage.items["stored_value_$name"] = StoredValuesController.Raw("stored_value_$name", json?.let(::JSONObject)) }
        put("n", """{"type":"integer","value":5}""")
        put("late", """{"type":"string","value":"x","expiration_time":${System.currentTimeMillis() + 60_000}}""")
        // An expiry equal to the current time has passed by the time it is read, so the value is
        // null and the entry is deleted.
        put("old", """{"type":"string","value":"x","expiration_time":${System.currentTimeMillis()}}""")
        put("empty", null)
        put("odd", """{"type":"blob","value":1}""")
        put("broken", """{"type":"integer"}""")
        val errors = ErrorCollector()
        // MultiActionListener selector 0 reads through the provider and reports problems to
        // errors.
        val values = MultiActionListener(0, ValueProvider(StoredValuesController(lazy { storage })), errors)
        assertEquals(5L, values.getStoredValue("n"))
        assertEquals("x", values.getStoredValue("late"))
        assertNull(values.getStoredValue("old"))
        assertFalse("stored_value_old" in storage.items)
        // A missing key and a null JSON both read as null with no error. An unknown type and a
        // missing value each read as null and add one StoredValueDeclarationException.
        assertNull(values.getStoredValue("missing") ?: values.getStoredValue("empty"))
        assertTrue(errors.errors.isEmpty())
        assertNull(values.getStoredValue("odd") ?: values.getStoredValue("broken"))
        assertEquals(2, errors.errors.count { it is storedvalues.StoredValueDeclarationException })
    }

    @Test
    fun widgetCallbacksAndSerializer() {
        var pending = 0
        // CallbackLambda selectors: 1 calls the pending callback and 2 sets FIT as FIT_CENTER. 3
        // reports the error as GENERAL, and 4 keeps the low 32 bits, so 0x1FF00FF00 becomes
        // 0xFF00FF00. 5 sets the underline flag.
        CallbackLambda(render.PendingCallback { pending++ }, 1).invoke(null)
        val image = ImageWidget(context)
        CallbackLambda(Any(), image, 2).invoke(ScaleMode.FIT)
        val errors = ArrayList<Pair<Exception, ErrorKind>>()
        val error = Exception()
        CallbackLambda(render.ErrorHandler { e, k -> errors += e to k }, 3).invoke(error)
        val input = InputWidget(context)
        CallbackLambda(input, 4).invoke(0x1FF00FF00L)
        val text = TextWidget(context)
        CallbackLambda(text, 5).invoke(UnderlineStyle.SINGLE)
        assertEquals(1, pending)
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.scaleType)
        assertEquals(listOf(error to ErrorKind.GENERAL), errors)
        assertEquals(0xFF00FF00.toInt(), input.currentHintTextColor)
        assertTrue(text.paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG != 0)
        // Selector 6 takes a substring by inclusive range, so 0..2 of "hello" gives "hel".
        assertEquals("hel", CallbackLambda("hello", 6).invoke(0..2))
        // A String input is returned as it is, without calling the encoder.
        assertEquals("as is", StringSerializer({ it }, { "encoded" }).serialize("as is"))
    }

    @Test
    fun textAndLayoutHelpers() {
        // The gap between the requested height and the font height is split into top and bottom
        // padding, with the top taking the rounded-up half. +5 gives 3 and 2, and -5 gives -2 and
        // -3. -1 clears both.
        val spacing = LineSpacingHelper(TextView(context))
        val font = spacing.textView.paint.getFontMetricsInt(null)
        spacing.applyLineHeight(font + 5)
        assertEquals(listOf(3, 2), listOf(spacing.topPadding, spacing.bottomPadding))
        spacing.applyLineHeight(font - 5)
        assertEquals(listOf(-2, -3), listOf(spacing.topPadding, spacing.bottomPadding))
        spacing.applyLineHeight(-1)
        assertEquals(listOf(0, 0), listOf(spacing.topPadding, spacing.bottomPadding))

        val view = LineLimitedTextView(context).apply { text = "1\n2\n3\n4\n5\n6"; measure(0, 0); layout(0, 0, 500, 1000) }
        // With six lines and Params(3, 2), the first onPreDraw returns false and sets maxLines to
        // 3. The next returns true, with no relayout pending.
        val helper = MaxLinesHelper(view).apply { apply(MaxLinesHelper.Params(3, 2)) }
        assertFalse(PreDrawLineLimiter(helper).onPreDraw())
        assertEquals(3, view.maxLines)
        assertTrue(PreDrawLineLimiter(helper).onPreDraw())
        assertFalse(helper.relayoutPending)

        val target = ExtendedLayoutParams(0, 0)
        val source = ExtendedLayoutParams(10, 20).apply { setMargins(1, 2, 3, 4); maxHeight = 50; maxWidth = 60 }
        // Copies size, margins and max sizes. Copying from plain MarginLayoutParams sets
        // marginStart and keeps the target's existing max sizes.
        LayoutParamsCopier.copyLayoutParams(target, source)
        assertEquals(listOf(10, 20, 1, 2, 3, 4, 50, 60), with(target) { listOf(width, height, leftMargin, topMargin, rightMargin, bottomMargin, maxHeight, maxWidth) })
        val relative = ViewGroup.MarginLayoutParams(0, 0).apply { marginStart = 7 }
        LayoutParamsCopier.copyLayoutParams(target, relative)
        assertEquals(7, target.marginStart)
        assertEquals(50, target.maxHeight)

        // Each view has equal minimum height and width, and both comparators order views from
        // largest to smallest.
        fun sized(min: Int) = View(context).apply { minimumHeight = min; minimumWidth = min; measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)) }
        val views = listOf(sized(10), sized(90), sized(50))
        assertEquals(listOf(90, 50, 10), views.sortedWith(MinHeightComparator<View>()).map { it.minimumHeight })
        assertEquals(listOf(90, 50, 10), views.sortedWith(MinWidthComparator<View>()).map { it.minimumWidth })
        assertTrue(MeasureUtils.isExactlyMeasured(View.MeasureSpec.makeMeasureSpec(5, View.MeasureSpec.EXACTLY)))

        // Intrinsic width is the text width plus 4. Drawing in 100x40 bounds puts the text at x =
        // 50 - halfWidth + 4 and y = 20 + baseline + 2.
        val label = LabelDrawable(LabelStyle(20f, 0, 4f, 2f)).apply { textState.text = "42"; setBounds(0, 0, 100, 40) }
        assertEquals((label.textState.halfWidth * 2 + 4).toInt(), label.intrinsicWidth)
        var drawn: List<Any> = emptyList()
        label.draw(object : Canvas() { override fun drawText(t: String, x: Float, y: Float, p: android.graphics.Paint) { drawn = listOf(t, x, y) } })
        assertEquals(listOf("42", 50 - label.textState.halfWidth + 4f, 20 + label.textState.baseline + 2f), drawn)
    }

    @Test
    fun crossProcessLockOtherRoles() {
        val computed = ArrayList<Class<*>>()
        // The factory runs once per type even when it returns null. String is computed once, and
        // the Int serializer instance is reused.
        val cache = CrossProcessLock { ref: TypeRef -> computed += ref.type; if (ref.type == String::class.java) null else object : Serializer { override fun serialize(value: Any) = "$value" } }
        assertNull(cache.get(TypeRef(String::class.java)))
        assertNull(cache.get(TypeRef(String::class.java)))
        assertSame(cache.get(TypeRef(Int::class.java)), cache.get(TypeRef(Int::class.java)))
        assertEquals(listOf(String::class.java, Int::class.java), computed)

        val pager = ViewPager(context)
        val insets = WindowInsetsData(WindowInsetsCompat.Builder().setSystemWindowInsets(androidx.core.graphics.Insets.of(24, 24, 24, 24)).build())
        pager.addView(View(context).apply { setOnApplyWindowInsetsListener { _, i -> i.replaceSystemWindowInsets(0, 24, 24, 24) } })
        pager.addView(View(context).apply { setOnApplyWindowInsetsListener { _, i -> i.replaceSystemWindowInsets(24, 10, 24, 24) } })
        // Each child consumes the insets, and the result takes the smallest value per side: left
        // 0, top 10, right 24, bottom 24.
        val applied = CrossProcessLock(pager).onApplyInsets(pager, insets)
        assertEquals(listOf(0, 10, 24, 24), listOf(applied.leftInset(), applied.topInset(), applied.rightInset(), applied.bottomInset()))

        val bold = TypefaceProvider(regular = Typeface.MONOSPACE)
        val fallback = TypefaceProvider(regular = Typeface.SERIF)
        // A known family resolves to its provider's regular face, and a null or unknown family
        // uses the fallback.
        val fonts = CrossProcessLock(hashMapOf("mono" to bold), fallback)
        assertSame(Typeface.MONOSPACE, fonts.resolveTypeface("mono", FontWeight.REGULAR))
        assertSame(Typeface.SERIF, fonts.resolveTypeface(null, FontWeight.REGULAR))
        assertSame(Typeface.SERIF, fonts.resolveTypeface("unknown", FontWeight.REGULAR))
    }
}
