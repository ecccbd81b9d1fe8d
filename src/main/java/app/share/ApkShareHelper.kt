package app.share

import android.content.Context
import android.net.Uri

/** What the share button sends: the APK's content Uri. */
class ApkShareHelper(val context: Context, val apkUri: Uri)
