// Stand-in for Firebase Installations' component registrar (not served): builds the
// installations component from the container.
package com.google.firebase.installations

import android.content.Context
import app.dispatch.Installations
import components.ComponentLookup

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(container: ComponentLookup): Any = Installations(container.get(Context::class.java), InstallationService())
}
