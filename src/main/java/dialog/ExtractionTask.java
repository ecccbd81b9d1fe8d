package dialog;

import com.tornerel.apkextractor.activities.MainActivity;

import java.util.ArrayList;

/**
 * Holds the activity, the item list and the selected position for one extraction.
 */
public final class ExtractionTask {
    public final MainActivity activity;
    public final ArrayList items;
    public final int position;

    public ExtractionTask(MainActivity activity, ArrayList items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }
}
