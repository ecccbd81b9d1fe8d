// Stand-in for the PremiumHelper SDK's configuration keys (not served).
package k5

import com.zipoapps.premiumhelper.PremiumHelper.ConfigParam

object b_2 {
    @JvmField val z = ConfigParam("privacy_url", "")
    @JvmField val y = ConfigParam("terms_url", "")
}
