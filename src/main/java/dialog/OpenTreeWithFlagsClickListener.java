package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.tornerel.apkextractor.activities.MainActivity;

import helpers.StorageAccess;

/**
 * Same as the plain tree picker but asks for read, write, persistable and prefix grants so access
 * can outlast the session.
 */
public final class OpenTreeWithFlagsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenTreeWithFlagsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainActivity.initFlag;
        MainActivity activity = this.activity;
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // read, write, persistable and prefix URI grants
            intent.addFlags(195);
            StorageAccess.prepare();
            activity.startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
