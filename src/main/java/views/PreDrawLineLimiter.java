/*
 * Pre-draw listener that caps a LineLimitedTextView at its configured maxLines when the text
 * exceeds maxLines plus extraLines, and that lifts the cap otherwise. After changing the limit it
 * cancels the frame. The relayoutPending flag on the shared owner then makes the next pre-draw
 * call finish instead of evaluating again.
 */
package views;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import widgets.LineLimitedTextView;

public final class PreDrawLineLimiter implements ViewTreeObserver.OnPreDrawListener {
    public final MaxLinesHelper owner;

    public PreDrawLineLimiter(MaxLinesHelper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        MaxLinesHelper self = this.owner;
        MaxLinesHelper.Params config = self.params;
        // With no params, or with empty text, the frame draws unchanged.
        if (config == null) {
            return true;
        }

        LineLimitedTextView view = self.textView;
        if (TextUtils.isEmpty(view.getText())) {
            return true;
        }

        // This is the second pass after a change. The new limit has been laid out, so the listener
        // finishes, clears the flag and lets the frame draw.
        if (self.relayoutPending) {
            self.finish();
            self.relayoutPending = false;
            return true;
        }

        Integer capped;
        int lineCount = view.getLineCount();
        int maxLines = config.maxLines;
        int hardMax = config.extraLines + maxLines;
        // Text within maxLines plus extraLines is left uncapped. For example, with maxLines 3 and
        // extraLines 1, 4 lines keep MAX_VALUE and 5 lines are capped to 3.
        if (lineCount <= hardMax) {
            capped = Integer.MAX_VALUE;
        } else {
            capped = null;
        }

        if (capped == null) {
            capped = maxLines;
        }

        // When the view already has the target limit, nothing would change, so the listener
        // finishes and the frame draws.
        if (capped.intValue() == view.getMaxLines()) {
            self.finish();
            return true;
        }

        view.setMaxLines(capped.intValue());
        self.relayoutPending = true;
        // Returning false cancels this frame, so the view lays out again with the new limit before
        // anything is drawn.
        return false;
    }
}
