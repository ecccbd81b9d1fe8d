/*
 * Launches the same folder picker as the plain tree listener, with the same request code 100. The
 * difference is that this intent carries the read, write, persistable and prefix URI grant flags.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.tornerel.apkextractor.activities.MainActivity;

import helpers.StorageAccess;

public final class OpenTreeWithFlagsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenTreeWithFlagsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            // prepare runs after the intent is built but before the launch. An exception from
            // prepare or from startActivityForResult is only printed.
            StorageAccess.prepare();
            // Both listeners use request code 100, so the activity cannot tell the two launches
            // apart by the code alone.
            activity.startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
