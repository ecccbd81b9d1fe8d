/*
 * Models a layout's declared variables as a closed set of eight kinds. Each kind wraps a Named
 * pair of name and initial value with the matching Kotlin or Android type. Because the class is
 * sealed, an exhaustive when must handle every kind, so adding a kind forces those uses to change.
 */
package schema

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/** A variable as declared in a layout: its kind, name and initial value. */
sealed class VariableDeclaration {
    class Named<T>(val name: String, val value: T)

    class BoolDeclaration(val value: Named<Boolean>) : VariableDeclaration()
    /**
     * Integers are Long and numbers are Double, the same types VariableValue uses for these kinds.
     */
    class IntegerDeclaration(val value: Named<Long>) : VariableDeclaration()
    class NumberDeclaration(val value: Named<Double>) : VariableDeclaration()
    class StrDeclaration(val value: Named<String>) : VariableDeclaration()
    class ColorDeclaration(val value: Named<Int>) : VariableDeclaration()
    class UrlDeclaration(val value: Named<Uri>) : VariableDeclaration()
    class DictDeclaration(val value: Named<JSONObject>) : VariableDeclaration()
    class ArrayDeclaration(val value: Named<JSONArray>) : VariableDeclaration()
}

enum class ScaleMode { FILL, NO_SCALE, FIT, STRETCH }

enum class UnderlineStyle { NONE, SINGLE }
