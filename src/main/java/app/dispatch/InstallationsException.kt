/*
 * An exception with a fixed message for installation failures.
 */
package app.dispatch

class InstallationsException : Exception("Firebase Installations failed")
