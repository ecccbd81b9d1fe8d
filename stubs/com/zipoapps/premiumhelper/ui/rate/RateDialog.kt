// Stand-in for the PremiumHelper SDK's rate dialog (not served): positive, negative and close
// buttons handled by the app's listeners.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.listeners.RowClickListenerA
import app.listeners.RowClickListenerC
import dialog.CheckBoxRowListener

class RateDialog : DialogFragment() {
    /** Set when the positive button was used. */
    @JvmField
    var d = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.VERTICAL
        for ((label, listener) in listOf(
            "Rate" to RowClickListenerA(this, 3),
            "Not now" to CheckBoxRowListener(this, 1),
            "Close" to RowClickListenerC(this, 2)
        )) {
            buttons.addView(Button(context).apply { text = label; setOnClickListener(listener) })
        }
        return Dialog(context).apply { setContentView(buttons) }
    }
}
