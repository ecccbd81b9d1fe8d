/*
 * Returns the Java class a TypeRef carries, through a static helper.
 */
package types

import reflect.TypeRef

object TypeUtils {
    @JvmStatic
    fun javaClass(type: TypeRef): Class<*> = type.type
}
