/*
 * Shorter names for the component container and the component factory.
 */
package components

typealias ComponentLookup = app.components.ComponentContainer
typealias InstanceFactory = app.components.ComponentFactory
