// Stand-in for Firebase Remote Config's component registrar (not served): a plain remote-config
// component that holds the app context.
package com.google.firebase.remoteconfig

import android.content.Context
import components.ComponentLookup

class RemoteConfigRegistrar(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun a(container: ComponentLookup): Any = RemoteConfigRegistrar(container.get(Context::class.java))
    }
}
