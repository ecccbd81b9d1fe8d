/*
 * Robolectric tests that drive each numbered branch of the callback, dispatcher and listener
 * wrappers and confirm which method each reaches and with what arguments. Recorded targets must
 * end with a lastCall equal to the method name followed by its arguments. Wrappers invoked with a
 * listener call into a Heard, which records the same shape. check and heard run one block and
 * compare that array with assertArrayEquals, so argument order, count and per-element equals must
 * all match. The table-driven tests fail at the first row whose wrapper reaches another method or
 * passes other values.
 */
package app.callbacks

import android.webkit.WebView
import android.widget.ImageView
import app.dispatch.DispatchRunnable
import app.dispatch.DispatchWorkRunnable
import app.listeners.ReviewAndInsetsListener
import app.util.ValueConsumer
import com.applovin.exoplayer2.a.*
import com.applovin.exoplayer2.h.DeferredTask
import com.applovin.impl.mediation.debugger.ui.a.d_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.monetization.ads.common.AdImpressionData
import com.vungle.ads.internal.load.e_2
import com.yandex.mobile.ads.impl.*
import com.vungle.ads.*
import com.vungle.ads.internal.b_2
import com.vungle.ads.internal.j_2
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.presenter.g_2
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Recorded
import com.applovin.exoplayer2.a.b_2 as AnalyticsListener
import com.applovin.exoplayer2.a.b_2.a_2 as EventTime
import com.monetization.ads.exo.drm.f_2 as Drm

@RunWith(RobolectricTestRunner::class)
class AdSdkBranchesTest {
    /**
     * The Robolectric application, needed to construct the WebView and ImageView arguments.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** A listener stand-in's user: hears which collector method reached it, with what. */
    class Heard : AnalyticsListener, ua, com.applovin.exoplayer2.h.q_2 {
        // Starts empty, so a case whose wrapper reaches no Heard method fails against any expected
        // call.
        var last: List<Any?> = emptyList()
        // Keeps only the latest call, method name first, which is the array shape heard expects.
        override fun onEvent(method: String, vararg args: Any?) { last = listOf(method) + args }
    }

    /**
     * Runs the block before reading target.lastCall, so the assertion sees the call the block
     * made. call is the expected method name followed by its arguments.
     */
    private fun check(target: Recorded, vararg call: Any?, run: () -> Unit) {
        run()
        assertArrayEquals(call, target.lastCall)
    }

    /**
     * Each case gets a fresh Heard, so a call left over from an earlier case cannot satisfy the
     * assertion.
     */
    private fun heard(vararg call: Any?, run: (Heard) -> Unit) {
        val listener = Heard()
        run(listener)
        assertArrayEquals(call, listener.last.toTypedArray())
    }

    /**
     * Covers RunnableDispatcher kinds 4 to 20 and 22 from the table, then kind 21, which takes its
     * two arguments in the other order.
     */
    @Test
    fun runnableDispatcherBranches() {
        val counters = com.applovin.exoplayer2.c.e_2()
        // m3 serves three rows. Each row reads its own target's lastCall, so sharing the argument
        // does not hide a wrong branch.
        val m3 = m3_2(); val z5 = z5_2()
        // Rows follow kind order, with 21 left out. The first two rows use separate instances of
        // the same target class, so each kind's call lands on its own target.
        val table = listOf<Triple<Int, Recorded, Any>>(
            Triple(4, com.applovin.exoplayer2.b.g_2.a_2(), "codec"), Triple(5, com.applovin.exoplayer2.b.g_2.a_2(), counters), Triple(6, Drm.a_2(), Drm()),
            Triple(7, b_2(), i0_2()), Triple(8, com.vungle.ads.internal.network.e_2(), "url"),
            Triple(9, com.vungle.ads.internal.platform.a_2(), ValueConsumer { }), Triple(10, com.vungle.ads.internal.ui.e_2(), WebView(context)),
            Triple(11, ad1(), AdImpressionData()), Triple(12, et0(), rf1()), Triple(13, fg0(), "x"), Triple(14, il1(), il1.a_2()),
            Triple(15, k32.a_2(), "y"), Triple(16, oe.a_2(), Exception()), Triple(17, rf(), m3), Triple(18, rg(), m3),
            Triple(19, sj(), z5), Triple(20, ty0(), uy0()), Triple(22, xc1(), m3))
        // names[i] is the method row i must reach. For example, row 0 (kind 4, argument "codec")
        // expects "a" with "codec", and row 2 (kind 6) expects "c". Adding or removing a row means
        // editing this list at the same index.
        val names = listOf("a", "e", "c", "e", "a", "a", "b", "b", "d", "b", "g", "g", "c", "f", "b", "d", "d", "c")
        // A failing row stops the test there, so the rows after it go unchecked.
        table.forEachIndexed { i, (kind, target, arg) -> check(target, names[i], arg) { RunnableDispatcher(kind, target, arg).run() } }
        val s5 = s5_2()
        // Kind 21 is built with s5 first and the Recorded target second, and still expects the
        // target to receive "f" with s5.
        wc1().let { check(it, "f", s5) { RunnableDispatcher(21, s5, it).run() } }
    }

    /**
     * Covers the app.callbacks TaskDispatcher: kinds 3 to 12 from the table, then kinds 13 to 15
     * one at a time.
     */
    @Test
    fun taskDispatcherBranches() {
        val z5 = z5_2()
        // Triples are (target, argument, expected name), listed in kind order starting at 3.
        val table = listOf<Triple<Recorded, Any, String>>(
            Triple(com.applovin.exoplayer2.m.n_2.a_2(), Exception(), "g"), Triple(Drm.a_2(), Drm(), "a"), Triple(K(), i0_2(), "c"),
            Triple(hr(), "s", "b"), Triple(il1(), il1.a_2(), "i"), Triple(oe.a_2(), "s", "e"), Triple(pj(), z5, "d"),
            Triple(tj(), z5, "e"), Triple(ug(), z5, "b"), Triple(vc1(), m3_2(), "c"))
        // The kind is i + 3, so row 0 (an exception argument, expecting "g") tests kind 3 and the
        // last row tests kind 12. The destructuring reorders each triple into check's (target,
        // name, argument).
        table.forEachIndexed { i, (target, arg, name) -> check(target, name, arg) { TaskDispatcher(i + 3, target, arg).run() } }
        // Kind 13 takes the target second. The expected argument is a new empty HashSet, which
        // passes because set equality compares contents, not identity.
        mh0().let { check(it, "e", hashSetOf<Any>()) { TaskDispatcher(13, hashSetOf<Any>(), it).run() } }
        // Kinds 14 and 15 take the target first.
        wm0().let { check(it, "f", "w") { TaskDispatcher(14, it, "w").run() } }
        zc1().let { val g = gi1(); check(it, "c", g) { TaskDispatcher(15, it, g).run() } }
    }

    /**
     * Covers wrappers built from only a target and a kind, each expected to call one method with
     * no arguments.
     */
    @Test
    fun singleTargetBranches() {
        // Each lambda receives its row's own target, so the runnable and the checked object are
        // the same instance. TaskRunnable covers kinds 2 to 6, DispatchRunnable 6 to 10,
        // DispatchWorkRunnable 5 to 10 and app.dispatch.TaskDispatcher 9 to 11. That last class is
        // not the app.callbacks TaskDispatcher tested above.
        val runs = listOf<Triple<Recorded, String, (Recorded) -> Runnable>>(
            Triple(com.applovin.exoplayer2.ui.d_2(), "b", { TaskRunnable(it, 2) }), Triple(com.monetization.ads.mediation.banner.d_2(), "b", { TaskRunnable(it, 3) }),
            Triple(K(), "d", { TaskRunnable(it, 4) }), Triple(b_2(), "f", { TaskRunnable(it, 5) }),
            Triple(g_2(), "d", { TaskRunnable(it, 6) }),
            Triple(com.applovin.exoplayer2.a.a_2(), "x", { DispatchRunnable(it, 6) }), Triple(r_2(), "b", { DispatchRunnable(it, 7) }),
            Triple(t_2(), "f", { DispatchRunnable(it, 8) }), Triple(b_2(), "a", { DispatchRunnable(it, 9) }),
            Triple(g_2(), "g", { DispatchRunnable(it, 10) }),
            Triple(com.applovin.exoplayer2.ui.f_2(), "b", { DispatchWorkRunnable(it, 5) }), Triple(t_2(), "g", { DispatchWorkRunnable(it, 6) }),
            Triple(K(), "f", { DispatchWorkRunnable(it, 7) }), Triple(b_2(), "b", { DispatchWorkRunnable(it, 8) }),
            Triple(j_2(), "d", { DispatchWorkRunnable(it, 9) }), Triple(c_2(), "a", { DispatchWorkRunnable(it, 10) }),
            Triple(t_2(), "e", { app.dispatch.TaskDispatcher(it, 9) }), Triple(K(), "b", { app.dispatch.TaskDispatcher(it, 10) }),
            Triple(g_2(), "f", { app.dispatch.TaskDispatcher(it, 11) }))
        // check gets only the name, so the expected array has one element and any argument passed
        // along would fail the row.
        for ((target, name, make) in runs) check(target, name) { make(target).run() }
    }

    /**
     * Covers wrappers that call into a listener given at invoke time, then wrappers that call a
     * Recorded target from other entry points.
     */
    @Test
    fun listenerAndCallbackBranches() {
        // time, counters and error are reused across cases. Arguments such as the exception
        // compare by identity, so the same instances must reach the listener.
        val time = EventTime(); val counters = com.applovin.exoplayer2.c.e_2(); val error = Exception()
        // MultiActionListener kind 0 with the one-argument invoke expects "G" with both captured
        // values. Kinds 1 and 2 give "B" and "H".
        heard("G", time, counters) { MultiActionListener(0, time, counters).invoke(it) }
        ac().let { a -> heard("B", time, a) { MultiActionListener(1, time, a).invoke(it) } }
        heard("H", time, "v") { MultiActionListener(2, time, "v").invoke(it) }
        val collector = com.applovin.exoplayer2.a.a_2(); val player = an(); val flags = com.applovin.exoplayer2.l.m_2()
        // Same class and kind as the first case, but the two-argument invoke passes flags through
        // and reaches "q", so the branch also depends on which overload is called.
        heard("q", collector, player, flags) { MultiActionListener(0, collector, player).invoke(it, flags) }
        heard("e", time, error) { PreferenceClickListener(0, time, error).invoke(it) }
        heard("f", time, counters) { PreferenceClickListener(1, time, counters).invoke(it) }
        val media = com.applovin.exoplayer2.h.m_2(); val metadata = com.applovin.exoplayer2.g.a_2(); val info = com.applovin.exoplayer2.h.j_2()
        heard("V", time, media) { SupportActionHandler(0, time, media).invoke(it) }
        heard("S", time, metadata) { SupportActionHandler(1, time, metadata).invoke(it) }
        // SupportActionHandler kinds 2 and 3 capture a ua.a_2 value in place of the EventTime, and
        // are tested as 3, then 2.
        val yTime = ua.a_2(); val video = r32()
        heard("f0", yTime, error) { SupportActionHandler(3, yTime, error).invoke(it) }
        heard("o", yTime, video) { SupportActionHandler(2, yTime, video).invoke(it) }
        am().let { a -> heard("W", time, a) { ActionWrapper(5, time, a).invoke(it) } }
        heard("c0", time, counters) { ActionWrapper(0, time, counters).invoke(it) }
        heard("b0", time) { ListenerWrapper(time).invoke(it) }
        heard("U", time, info, media) { ReviewAndInsetsListener(time, info, media).invoke(it) }
        val dispatcher = com.applovin.exoplayer2.h.q_2.a_2()
        // DeferredTask takes its kind last and here gets the listener as its second argument, so
        // the expected call starts with dispatcher.
        heard("e", dispatcher, info, media) { DeferredTask(dispatcher, it, info, media, 0).run() }

        // Kind 0 of SupportActionHandler is also reached through a(), which passes the captured
        // value and then a's own argument: "captured", then "value".
        wu0().let { check(it, "b", "captured", "value") { SupportActionHandler(0, it, "captured").a("value") } }
        val adUnit = com.applovin.impl.mediation.debugger.b.a.a_2(); val sdk = com.applovin.impl.sdk.o_2()
        // buildActivity(...).get() returns the activity without driving its lifecycle, which is
        // enough to pass it as an argument.
        val waterfalls = Robolectric.buildActivity(MaxDebuggerAdUnitWaterfallsListActivity::class.java).get()
        // Through onActivityCreated, MultiActionListener and ActionWrapper kind 0 reach different
        // methods on the same target class: "b" and "c".
        check(adUnit, "b", sdk, waterfalls) { MultiActionListener(0, adUnit, sdk).onActivityCreated(waterfalls) }
        val detail = Robolectric.buildActivity(MaxDebuggerAdUnitDetailActivity::class.java).get()
        check(adUnit, "c", sdk, detail) { ActionWrapper(0, adUnit, sdk).onActivityCreated(detail) }
        val debugger = d_2(); val items = listOf(1)
        val section = com.applovin.impl.mediation.debugger.ui.d.a_2(); val item = com.applovin.impl.mediation.debugger.ui.d.c_2()
        check(debugger, "d", items, sdk, section, item) { ReviewAndInsetsListener(debugger, items, sdk).onClick(section, item) }
        // The null passed to onImpression must arrive as the only argument after "a".
        h0_2().let { v -> check(v, "a", null) { ResultCallback(v, 0).onImpression(null) } }
        val request = e_2.a_2(); val util = com.vungle.ads.internal.util.k_2(); val downloader = com.vungle.ads.internal.downloader.e_2(); val executor = com.vungle.ads.internal.executor.h_2()
        // DeferredTask kind 1 takes the target first, unlike kinds 0 and 2.
        check(request, "a", util, downloader, executor) { DeferredTask(request, util, downloader, executor, 1).run() }
        val loader = xx(); val ref = kotlin.jvm.internal.Ref.ObjectRef<Any>(); val image = ImageView(context)
        // Kind 2 takes ref first and the target second. The expected arguments are ref, "u" and
        // image, in that order.
        check(loader, "f", ref, "u", image) { DeferredTask(ref, loader, "u", image, 2).run() }
    }
}
