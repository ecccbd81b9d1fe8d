package serialcache

import common.Serializer
import reflect.TypeRef

/** A cached lookup result, which may be null. */
class CacheEntry<T>(@JvmField val serializer: T)

interface SerializerCache {
    /**
     * Null means there is no serializer for the type.
     */
    fun get(type: TypeRef): Serializer?
}
