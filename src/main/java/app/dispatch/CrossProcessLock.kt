/*
 * One class fills several unrelated roles, and the constructor picks which one: each constructor
 * stores a pair of objects in the untyped fields handle and state, and each method casts them back
 * to the types its own constructor stored. Calling a method on an instance built by another
 * constructor fails at the cast. The roles are a serializer cache keyed by Java class, an insets
 * listener that merges a ViewPager's children, a typeface lookup by family name, and an exclusive
 * file lock shared across processes. For the file lock, acquire opens and locks the file, and
 * releaseAndClose undoes it.
 */
package app.dispatch

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingResult
import common.Serializer
import compat.InsetsListener
import compat.ViewInsets
import compat.WindowInsetsData
import fonts.TypefaceProvider
import model.FontWeight
import reflect.TypeRef
import serialcache.CacheEntry
import serialcache.SerializerCache
import typeface.TypefaceResolver
import types.TypeUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class CrossProcessLock : InsetsListener, SerializerCache {
    /**
     * handle and state are assigned once per constructor. Their runtime types are ViewPager/Rect,
     * BillingResult/product list, cache map/compute function, FileLock/FileChannel, or default
     * provider/family map, depending on which constructor ran.
     */
    @JvmField
    val handle: Any?

    @JvmField
    val state: Any?

    constructor(viewPager: ViewPager) {
        handle = viewPager
        // This Rect is scratch storage that onApplyInsets overwrites on every call, so concurrent
        // calls on one instance would share it.
        state = Rect()
    }

    /**
     * No method of this class reads this pair back.
     */
    constructor(result: BillingResult, products: ArrayList<*>) {
        state = products
        handle = result
    }

    constructor(compute: (TypeRef) -> Serializer?) {
        state = compute
        // The cache starts empty, and get fills it lazily on first lookup of each class.
        handle = ConcurrentHashMap<Class<*>, CacheEntry<Serializer?>>()
    }

    /**
     * Only acquire builds this pair, and both objects stay open until releaseAndClose.
     */
    constructor(channel: FileChannel, lock: FileLock) {
        state = channel
        handle = lock
    }

    /**
     * Maps a family name to its provider, with defaultTypeface as the fallback used by
     * resolveTypeface.
     */
    constructor(typefaceProviders: HashMap<*, *>, defaultTypeface: TypefaceProvider) {
        state = typefaceProviders
        handle = defaultTypeface
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(type: TypeRef): Serializer? {
        val typeSafeMap = (handle as ConcurrentHashMap<Class<*>, CacheEntry<Serializer?>>)
        // The key is the erased Java class of the type, so two TypeRefs with the same class share
        // one entry. Wrapping the result in CacheEntry caches a null serializer too, so compute is
        // not rerun for it. With ConcurrentMap.getOrPut, concurrent first lookups may each invoke
        // compute, but only the first stored entry is kept.
        return typeSafeMap.getOrPut(TypeUtils.javaClass(type)) { CacheEntry((state as (TypeRef) -> Serializer?).invoke(type)) }.serializer
    }

    override fun onApplyInsets(v: View, insets: WindowInsetsData): WindowInsetsData {
        val original = ViewInsets.applyOwnInsets(v, insets)
        // If the view consumed the insets itself, they are not dispatched to the children.
        if (original.impl.isConsumed()) {
            return original
        }
        var left = original.leftInset()
        var top = original.topInset()
        var right = original.rightInset()
        var bottom = original.bottomInset()
        val vGroup = (handle as ViewPager)
        // Keep the smallest inset that any child consumed on each side
        for (i in 0..vGroup.childCount - 1) {
            // Each child receives the same original insets, not what an earlier child left over.
            // Example: original left 24 and children returning left 0 and 24 give left 0. With no
            // children, the loop is empty and the original values are returned.
            val applied = ViewInsets.dispatchInsets(vGroup.getChildAt(i), original)
            left = kotlin.math.min(applied.leftInset(), left)
            top = kotlin.math.min(applied.topInset(), top)
            right = kotlin.math.min(applied.rightInset(), right)
            bottom = kotlin.math.min(applied.bottomInset(), bottom)
        }
        val r = (state as Rect)
        r.left = left
        r.top = top
        r.right = right
        r.bottom = bottom
        return original.withInsets(r.left, r.top, r.right, r.bottom)
    }

    fun resolveTypeface(family: String?, weight: FontWeight): Typeface? {
        val baseTypeface = (handle as TypefaceProvider)
        // A null family, a family missing from the map, or a null map value all fall back to the
        // default provider.
        val resolved = (if (family != null) (state as HashMap<*, *>)[family] as TypefaceProvider? else null) ?: baseTypeface
        return TypefaceResolver.resolve(weight, resolved)
    }

    fun releaseAndClose() {
        try {
            (handle as FileLock).release()
            (state as FileChannel).close()
        } catch (errorReleasing: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", errorReleasing)
        }
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                // Mode "rw" creates the file under filesDir if it does not exist.
                channel = RandomAccessFile(file, "rw").channel
                // lock() blocks until no other process holds the file. It throws
                // OverlappingFileLockException when this JVM already holds an overlapping lock on
                // it.
                lock = channel!!.lock()
                return CrossProcessLock(channel, lock)
            } catch (errorCreating: IOException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", errorCreating)
            } catch (errorCreating: OverlappingFileLockException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", errorCreating)
            } catch (errorCreating: Error) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", errorCreating)
            }
            // Undo whatever part of the acquisition succeeded
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }
    }
}
