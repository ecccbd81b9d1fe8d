// Stand-in for lifecycle-process's ProcessLifecycleOwner (that library is left out of this app):
// c started count, d resumed count, e pause sent, f stop sent, h the process lifecycle.
package androidx.lifecycle

class ProcessLifecycleOwner : LifecycleOwner {
    @JvmField var c = 0
    @JvmField var d = 0
    @JvmField var e = true
    @JvmField var f = true
    @JvmField val h = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = h
}
