/*
 * A single-method callback that receives a VariableValue.
 */
package observing

import variables.VariableValue

fun interface VariableObserver {
    fun onVariableChanged(variable: VariableValue)
}
