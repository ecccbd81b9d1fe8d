package app.adloader

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.zipoapps.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import n7.a_2

/**
 * Wraps a RecyclerView adapter, inserting an ad container at every interval-th position and
 * forwarding all other positions to the wrapped adapter, adjusted.
 */
@SuppressLint("CheckResult", "NotifyDataSetChanged")
internal class PhAdsAdapter(
    private val config: AdPlacement,
    adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This cast is unchecked at runtime, so the wrapped adapter's holders pass through unchanged.
     */
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> =
        adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val observer: AdapterDataObserver = AdapterDataObserver()
    private var pendingMeasure = false

    /**
     * View type of the ad container items
     */
    private val adViewType = -42

    /**
     * Height of a single view
     */
    private var itemHeight = 0

    init {
        // With the maximum interval, only position 0 is an ad slot until the real interval is
        // measured.
        if (config.autoInterval) {
            // Skipping interval
            config.interval = Int.MAX_VALUE
            // The interval is measured later from the real item height
            pendingMeasure = true
        }

        // Calculate using grid layout
        if (recyclerView.layoutManager is GridLayoutManager) {
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            // A spanCount of 0 marks a non-grid layout in the checks below.
            config.spanCount = gridLayoutManager.spanCount
        }

        // Rely on adapter for stable ids
        super.setHasStableIds(adapter.hasStableIds())
        adapter.registerAdapterDataObserver(observer)

        // Refresh the items whenever the premium helper flow emits
        val subscription = PremiumHelper.getInstance().billing.purchaseStatus
            .asFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The ad slots come or go with the purchase, so the count changes too.
                notifyDataSetChanged()
            }
        // Released with the screen, so the destroyed list is no longer held or notified.
        config.activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
        })
    }

    override fun getItemCount(): Int {
        val count = adapter.itemCount

        // Adds the ad slots on top of the item count: each slot is followed by up to interval - 1
        // items. With 10 items and an interval of 5, this gives 10 + ceil(10 / 4) = 13. With an
        // interval of Int.MAX_VALUE, it comes to the item count plus one.
        return if (!config.shouldShowAds()) count else count + ceil(count.toDouble() / (config.interval - 1)).toInt()
    }

    override fun getItemId(position: Int): Long {
        if (!adapter.hasStableIds()) {
            return RecyclerView.NO_ID
        }
        // Ad slots use their own position as the id, and every other position uses the wrapped
        // adapter's id.
        return if (position % config.interval == 0) position.toLong() else adapter.getItemId(
            config.adjustedPosition(
                position
            )
        )
    }

    override fun getItemViewType(position: Int): Int {
        return if (!config.shouldShowAds() || position % config.interval != 0) adapter.getItemViewType(
            config.adjustedPosition(position)
        ) else adViewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ContainerHolder) {
            // Data binding
            val container = viewHolder.container
            // This stays 0 until the first regular holder is created in a grid.
            val height = itemHeight
            // In grid layouts the container takes the measured item height
            if (config.spanCount != 0 && height != 0) {
                val layoutParams = container.layoutParams
                layoutParams.height = height
                container.layoutParams = layoutParams
            }
            // Index of this ad among the inserted ads
            val insertedAdIndex = position / config.interval
            // The ad is loaded off the main thread, and all view work switches to Main. The load
            // ends with the screen.
            config.activity.lifecycleScope.launch(Dispatchers.IO) {
                val deferredAd: View? = when (config.adSettings.adType) {
                    AdType.BANNER -> {
                        var ad: View? = null
                        val job = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                            ad = config.loadBannerAd()
                        }
                        runBlocking { job.join() }
                        ad
                    }

                    AdType.NATIVE -> {
                        var ad: View? = null
                        val job = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                            ad = config.loadNativeAd()
                        }
                        runBlocking { job.join() }
                        ad
                    }
                }

                if (deferredAd != null) {
                    withContext(Dispatchers.Main) {
                        // addView throws if the child already has a parent, so a reused ad view is
                        // detached first.
                        if (deferredAd.parent != null) {
                            (deferredAd.parent as ViewGroup).removeView(deferredAd)
                        }

                        // The width is fixed to the container and the height is unbounded, so the
                        // ad reports its natural height.
                        deferredAd.measure(
                            View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )

                        deferredAd.layout(
                            0,
                            0,
                            container.measuredWidth,
                            container.measuredHeight
                        )

                        // A rebound container keeps only the latest ad.
                        container.removeAllViews()
                        container.addView(deferredAd)
                    }
                }
            }
        } else {
            // Data binding
            if (pendingMeasure) {
                // Cleared before the listener is added, so the interval is measured once, from the
                // first regular item bound.
                pendingMeasure = false
                val viewTreeObserver = viewHolder.itemView.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    // Removes itself so it runs on the first pre-draw only. Returning true lets
                    // that draw go ahead.
                    override fun onPreDraw(): Boolean {
                        // Remove it
                        viewHolder.itemView.viewTreeObserver
                            .removeOnPreDrawListener(this)

                        // Span count, or 1 outside of grid layouts
                        val count = if (config.spanCount != 0) config.spanCount else 1

                        // Calculate using real item height
                        val itemHeight = viewHolder.itemView.height

                        // Scroll container (scrolled independently from parent)
                        val scrollParent = findScrollContainer(recyclerView)
                        val scrollHeight =
                            (scrollParent?.height ?: recyclerView.height).toDouble()

                        // Total items in a completely filled screen
                        var totalItems = ceil(scrollHeight / itemHeight).toInt()
                        totalItems *= count

                        // Use it as the ad interval
                        config.interval = totalItems

                        // Apply: the number of ad slots changes with the interval
                        recyclerView.post(Runnable {
                            notifyDataSetChanged()
                        })
                        return true
                    }
                })
            }

            // Call adapter with adjusted position
            val pos = config.adjustedPosition(position)
            // A reused holder shows again after an earlier failed bind hid it.
            viewHolder.itemView.visibility = View.VISIBLE
            try {
                adapter.onBindViewHolder(viewHolder, pos)
            } catch (ignore: Exception) {
                // Hide items that fail to bind
                viewHolder.itemView.visibility = View.GONE
                a_2.c(ignore)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == adViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ph_banner_container, parent, false)
            ContainerHolder(view)
        } else {
            val passHolder = adapter.onCreateViewHolder(parent, viewType)
            if (config.spanCount != 0) {
                // Measure the height of a regular item once
                if (itemHeight == 0) {
                    val itemView = passHolder.itemView
                    // Passing 0 for both specs means UNSPECIFIED, so the item reports its natural
                    // height. This runs only in grids and only while itemHeight is 0.
                    itemView.measure(0, 0)
                    itemHeight = itemView.measuredHeight

                    // Notify after height measurement
                    recyclerView.post { notifyDataSetChanged() }
                }
            }
            passHolder
        }
    }

    override fun onFailedToRecycleView(viewHolder: RecyclerView.ViewHolder): Boolean {
        return if (viewHolder is ContainerHolder) {
            super.onFailedToRecycleView(viewHolder)
        } else {
            adapter.onFailedToRecycleView(viewHolder)
        }
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ContainerHolder) {
            super.onViewAttachedToWindow(viewHolder)
        } else {
            adapter.onViewAttachedToWindow(viewHolder)
        }
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ContainerHolder) {
            super.onViewDetachedFromWindow(viewHolder)
        } else {
            adapter.onViewDetachedFromWindow(viewHolder)
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ContainerHolder) {
            // Remove the ad only from ad positions
            if (viewHolder.getAdapterPosition() % config.interval == 0) {
                // Remove any present ad
                val container = viewHolder.container
                container.removeAllViews()
            }
            super.onViewRecycled(viewHolder)
        } else {
            adapter.onViewRecycled(viewHolder)
        }
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        // Relying on adapter for stable ids
        super.setHasStableIds(hasStableIds)
        // The base setHasStableIds throws while observers are registered, so this adapter's
        // observer is detached around the call on the wrapped adapter and attached again
        // afterwards.
        adapter.unregisterAdapterDataObserver(observer)
        adapter.setHasStableIds(hasStableIds)
        adapter.registerAdapterDataObserver(observer)
    }

    internal class ContainerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ViewGroup

        init {
            // The ad container is the root of the inflated view
            container = view.rootView as ViewGroup
        }
    }

    /**
     * Helper observer that notifies about changes in the underlying adapter.
     */
    internal inner class AdapterDataObserver() : RecyclerView.AdapterDataObserver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged() {
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            try {
                // Any failure falls back to a full refresh and is passed to a_2.c.
                notifyItemRangeChanged(positionStart, itemCount)
            } catch (ignore: Exception) {
                notifyDataSetChanged()
                a_2.c(ignore)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            try {
                // With ad slots, the items after the insert move across the slots, so the list is
                // refreshed.
                if (config.shouldShowAds()) notifyDataSetChanged() else notifyItemRangeInserted(positionStart, itemCount)
            } catch (ignore: Exception) {
                notifyDataSetChanged()
                a_2.c(ignore)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Removing up to the end, or with ad slots that the later items move across, refreshes
            // the whole list
            try {
                if ((positionStart + itemCount) >= adapter.itemCount || config.shouldShowAds()) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            } catch (ignore: Exception) {
                a_2.c(ignore)
            }
        }
    }

    internal enum class AdType {
        NATIVE, BANNER
    }

    companion object {
        /**
         * Lookup the first upper parent container of instance [View] that can be scrollable
         *
         * Will be [ScrollView] or [NestedScrollView] or null
         */
        fun findScrollContainer(view: View): FrameLayout? {
            val parent = view.parent
            if (parent is ScrollView || parent is NestedScrollView) {
                // ScrollView and NestedScrollView both extend FrameLayout, so this cast holds.
                return parent as FrameLayout?
            } else if (parent == view.rootView) {
                // Parent is root of view
                return null
            }
            // The recursion stops at the root view or at the first scroll container.
            return findScrollContainer((parent as View))
        }
    }
}
