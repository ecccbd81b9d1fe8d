/*
 * Compares two views by the ratio of minimum width to measured width. The second view's ratio is
 * passed to compareValues before the first's, which reverses the order it gives.
 */
package views;

import android.view.View;

import java.util.Comparator;

import sorting.Ordering;

public final class MinWidthComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        View secondView = (View) second;
        // A measured width of zero makes this float division yield Infinity or NaN rather than
        // throw.
        Float secondRatio = (float) secondView.getMinimumWidth() / (float) secondView.getMeasuredWidth();
        View firstView = (View) first;
        Float firstRatio = (float) firstView.getMinimumWidth() / (float) firstView.getMeasuredWidth();
        return Ordering.compareValues(secondRatio, firstRatio);
    }
}
