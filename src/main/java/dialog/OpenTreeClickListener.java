/*
 * Dialog button handler that calls StorageAccess.prepare and then asks the activity to launch the
 * system folder picker with request code 100, so the activity's result handling has to match that
 * code. Any exception from either step is printed and swallowed, and the click then has no effect.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.tornerel.apkextractor.activities.MainActivity;

import helpers.StorageAccess;

public final class OpenTreeClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenTreeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            StorageAccess.prepare();
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                    100
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
