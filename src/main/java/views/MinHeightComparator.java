/*
 * Compares two views by the ratio of minimum height to measured height. The second view's ratio is
 * passed to compareValues before the first's, which reverses the order it gives.
 */
package views;

import android.view.View;

import java.util.Comparator;

import sorting.Ordering;

public final class MinHeightComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        View secondView = (View) second;
        // A measured height of zero makes this float division yield Infinity or NaN rather than
        // throw.
        Float secondRatio = (float) secondView.getMinimumHeight() / (float) secondView.getMeasuredHeight();
        View firstView = (View) first;
        Float firstRatio = (float) firstView.getMinimumHeight() / (float) firstView.getMeasuredHeight();
        return Ordering.compareValues(secondRatio, firstRatio);
    }
}
