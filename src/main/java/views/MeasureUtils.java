package views;

import android.view.View;

import holders.ValueHolder;

public final class MeasureUtils {
    public static ValueHolder wrap(Object value) {
        // Wraps the value in a holder whose second field is null.
        return new ValueHolder(value, null);
    }

    /**
     * Returns whether this [MeasureSpec] is exactly measured, thus using the [MeasureSpec.EXACTLY]
     * mode.
     *
     * @param measureSpec A generic MeasureSpec.
     * @return `true` if the provided [MeasureSpec] is measured with the [MeasureSpec.EXACTLY]
     * mode or
     * `false` otherwise.
     */

    public static final boolean isExactlyMeasured(int measureSpec) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY;
    }
}
