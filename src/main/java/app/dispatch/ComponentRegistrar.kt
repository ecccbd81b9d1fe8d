/*
 * Serves as a component factory, value check, failure listener and list validator at once, with
 * the kind given at construction choosing how create and check behave. create turns a
 * ComponentLookup into a component: kind 4 builds an AgentPublisher from all LibraryEntry
 * components and the one process-wide EntryRegistry, while kind 0 and every other kind hand the
 * container to a registrar's static member a. check applies a range rule chosen by kind to a boxed
 * value. The other two interfaces ignore failures and accept any non-empty list.
 */
package app.dispatch

import checks.ValueCheck

import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar

import components.ComponentLookup
import components.InstanceFactory

import validation.FailureListener
import validation.ListValidator

import versions.AgentPublisher
import versions.EntryRegistry
import versions.LibraryEntry

class ComponentRegistrar(val kind: Int) : InstanceFactory, ValueCheck, FailureListener, ListValidator {

    companion object {
        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
            return first + second + third + fourth
        }
    }

    override fun create(container: ComponentLookup): Any? {
        when (kind) {
            0 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
            4 -> {
                val set = container.setOf(LibraryEntry::class.java)
                // Lazily creates the shared registry.
                var registry = EntryRegistry.instance
                if (registry == null) {
                    synchronized(EntryRegistry::class.java) {
                        // Read again inside the lock so that when two threads both saw null, the
                        // second reuses the registry the first just stored instead of replacing
                        // it.
                        registry = EntryRegistry.instance
                        if (registry == null) {
                            registry = EntryRegistry()
                            EntryRegistry.instance = registry
                        }
                    }
                }
                return AgentPublisher(set, registry)
            }
            else -> {
                return RemoteConfigRegistrar.a(container)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Failures are ignored.
    }

    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }

    /**
     * The value must be of the boxed type its kind expects, or the cast throws ClassCastException.
     * Most kinds accept any Long of 0 or more, so 0 passes and -1 fails. Kind 9 needs a Double
     * strictly above 0.0, so 0.0 fails. Kind 24 rejects the empty string. Kinds 25, 28 and every
     * unlisted kind need a Double from 0.0 to 1.0 inclusive, so 1.0 passes, 1.01 fails, and NaN
     * fails because every comparison with it is false.
     */
    override fun check(value: Any): Boolean {
        when (kind) {
            6 -> {
                return (value as Long) >= 0L
            }
            7 -> {
                return (value as Long) >= 0L
            }
            8 -> {
                return (value as Long) >= 0L
            }
            9 -> {
                return (value as Double) > 0.0
            }
            10 -> {
                return (value as Long) >= 0L
            }
            11 -> {
                return (value as Long) >= 0L
            }
            13 -> {
                return (value as Long) >= 0L
            }
            14 -> {
                return (value as Long) >= 0L
            }
            15 -> {
                return (value as Long) >= 0L
            }
            18 -> {
                return (value as Long) >= 0L
            }
            19 -> {
                return (value as Long) >= 0L
            }
            20 -> {
                return (value as Long) >= 0L
            }
            21 -> {
                return (value as Long) >= 0L
            }
            22 -> {
                return (value as Long) >= 0L
            }
            23 -> {
                return (value as Long) >= 0L
            }
            24 -> {
                return (value as String).length >= 1
            }
            25 -> {
                val num = value as Double
                return num >= 0.0 && num <= 1.0
            }
            27 -> {
                return (value as Long) >= 0L
            }
            28 -> {
                val num = value as Double
                return num >= 0.0 && num <= 1.0
            }
            else -> {
                val num = value as Double
                return num >= 0.0 && num <= 1.0
            }
        }
    }
}
