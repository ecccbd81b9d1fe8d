/*
 * Copies one selected APK file into the configured output folder and then posts the outcome to the
 * main thread. On success it posts a DispatchWorkRunnable carrying this task. On failure it clears
 * inProgress and posts a RunnableDispatcher with the activity and the exception.
 */
package dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornerel.apkextractor.activities.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.callbacks.RunnableDispatcher;
import app.dispatch.DispatchWorkRunnable;
import model.ApkListItem;

/**
 * Holds the activity, the item list and the selected position for one extraction, and runs it:
 * the APK is copied into the folder saved as "path".
 */
public final class ExtractionTask implements Runnable {
    public final MainActivity activity;
    public final ArrayList items;
    public final int position;
    /**
     * Volatile, so a write made by the thread running the copy is visible to other threads. run
     * itself only ever sets it to false, on failure.
     */
    private volatile boolean inProgress;

    public ExtractionTask(MainActivity activity, ArrayList items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    public Context getContext() {
        return activity;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    @Override
    public void run() {
        // position must be a valid index into items, and that element must be an ApkListItem.
        // Otherwise run throws before any file is opened, and nothing is posted.
        ApkListItem item = (ApkListItem) items.get(position);
        // This Handler is bound to the main looper, so both result runnables run on the UI thread
        // whichever thread calls run.
        Handler main = new Handler(Looper.getMainLooper());
        String path = activity.themeSettings.sharedPreferences.getString("path", "/storage/emulated/0/Apk Extractor/");
        File folder = new File(path);
        // The source stream opens first, so a missing source file reaches the catch before any
        // folder is created.
        try (InputStream in = new FileInputStream(item.getSourceDir())) {
            // mkdirs is tried only when the folder does not already exist. A failure to create it
            // becomes an IOException and is handled like a copy error.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            try (OutputStream out = new FileOutputStream(new File(folder, activity.fileName(item)))) {
                // Copies in 8 KB chunks and stops as soon as read returns no more bytes.
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            // Reached only after the inner try-with-resources has closed the output stream without
            // error.
            main.post(new DispatchWorkRunnable(this, 12));
        } catch (IOException e) {
            setInProgress(false);
            main.post(new RunnableDispatcher(23, activity, e));
        }
    }
}
