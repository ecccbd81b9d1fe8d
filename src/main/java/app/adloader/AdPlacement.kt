package app.adloader

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.PremiumUtils

/** Where PhAdsAdapter puts its ad slots: position 0 and every interval-th position after it. */
internal class AdPlacement(val activity: AppCompatActivity, val adSettings: AdSettings) {
    /** The interval is not given and is measured from the first item instead. */
    val autoInterval = adSettings.layoutOptions.interval <= 0
    /**
     * Must be above 0 before adjustedPosition runs, which divides by it. With interval 4, slots
     * sit at 0, 4 and 8, and position 5 maps to 5 - 1 - 1 = 3.
     */
    var interval = adSettings.layoutOptions.interval

    /** The grid's span count; 0 outside grids. */
    var spanCount = 0

    /**
     * Ads show only while no purchase is active; otherwise positions pass through unchanged.
     */
    fun shouldShowAds(): Boolean = !PremiumUtils.hasActivePurchase()

    /** The wrapped adapter's position for a non-ad position. */
    fun adjustedPosition(position: Int): Int =
        if (shouldShowAds()) position - position / interval - 1 else position

    fun loadBannerAd(): View? = PremiumHelper.getInstance().loadBanner(activity)

    fun loadNativeAd(): View? = PremiumHelper.getInstance().loadBanner(activity)
}
