// Stand-in for the PremiumHelper SDK's rate-bar dialog (not served).
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class RateBarDialog : DialogFragment()
