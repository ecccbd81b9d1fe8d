package model

import java.io.InputStream

/** An APK to copy: the file name it gets and its open stream. */
class ApkSource(val fileName: String, val stream: InputStream)
