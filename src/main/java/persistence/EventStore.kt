/*
 * Makes app.persistence.EventStore usable under the persistence package name.
 */
package persistence

typealias EventStore = app.persistence.EventStore
