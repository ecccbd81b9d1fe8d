/*
 * Forces a TextView to a fixed line height. It adds line spacing and computes top and bottom
 * padding values that split the difference, or it restores the default spacing when given -1. Font
 * padding is turned off at construction. The padding values are only stored in fields, not applied
 * to the view here.
 */
package views;

import android.graphics.Paint;
import android.os.Build;
import android.widget.TextView;

public final class LineSpacingHelper {
    public final TextView textView;

    public LineSpacingHelper(TextView textView) {
        this.textView = textView;
        // -1 is the same sentinel that applyLineHeight treats as a reset.
        this.lineHeight = -1;
        textView.setIncludeFontPadding(false);
    }

    public int bottomPadding;
    public int topPadding;
    public int lineHeight;

    public final void applyLineHeight(int height) {
        TextView view = this.textView;

        // A height of -1 resets: both paddings become zero, and spacing returns to no extra with
        // multiplier 1. From API 28, fallback line spacing is also turned back on.
        if (height == -1) {
            this.bottomPadding = 0;
            this.topPadding = 0;

            if (Build.VERSION.SDK_INT >= 28) {
                view.setLineSpacing(0.0F, 1.0F);
                view.setFallbackLineSpacing(true);
            } else {
                view.setLineSpacing(0.0F, 1.0F);
            }
            return;
        }

        Paint paint = view.getPaint();
        // getFontMetricsInt(null) returns the font's recommended line spacing in pixels, so delta
        // is how far the requested height differs from it.
        int fMetrics = paint.getFontMetricsInt(null);
        int delta = height - fMetrics;

        // Integer division rounds toward zero, so the odd pixel goes to the other side. A delta of
        // 5 gives bottom 2 and top 3. A delta of -5 gives top -2 and bottom -3.
        if (delta < 0) {
            int top = delta / 2;
            this.topPadding = top;
            this.bottomPadding = delta + top * -1;
        } else {
            int bottom = delta / 2;
            this.bottomPadding = bottom;
            this.topPadding = delta + bottom * -1;
        }

        paint = view.getPaint();
        float fHeight = paint.getFontMetrics(null);
        // The extra spacing comes from the float metric, so it can differ by a fraction from the
        // integer delta used for the paddings.
        float extra = (float) height - fHeight;
        view.setLineSpacing(extra, 1.0F);

        // Fallback spacing is turned off so that taller fallback fonts cannot make lines exceed
        // the fixed height.
        if (Build.VERSION.SDK_INT >= 28) {
            view.setFallbackLineSpacing(false);
        }
    }
}
