package helpers

import com.zipoapps.premiumhelper.PremiumHelper

/** Called before the system folder picker opens, so coming back is not taken for an app start. */
object StorageAccess {
    @JvmStatic
    fun prepare() {
        // Call this before launching the picker. Only the next start is ignored.
        PremiumHelper.getInstance().ignoreNextAppStart()
    }
}
