package app.dispatch

class InstallationsException : Exception("Firebase Installations failed") {
    enum class Code { BAD_CONFIG, UNAVAILABLE }
}
