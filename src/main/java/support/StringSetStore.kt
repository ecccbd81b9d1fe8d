package support

import android.content.SharedPreferences

/** A set of strings saved under one key as one string, each entry followed by the separator. */
class StringSetStore(val preferences: SharedPreferences, val key: String, val separator: String) {
    /**
     * With separator ";", the items a and b are saved as "a;b;".
     */
    val items: MutableCollection<String> = ArrayList()
}
