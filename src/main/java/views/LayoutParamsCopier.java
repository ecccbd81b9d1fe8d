/*
 * Copies sizing from one layout params object onto another, one group of fields at a time, and
 * only where both objects support that group. Width and height are always copied. Margins are
 * copied when both are MarginLayoutParams. maxWidth and maxHeight are copied when both are
 * ExtendedLayoutParams.
 */
package views;

import android.view.ViewGroup;

import layout.ExtendedLayoutParams;

public final class LayoutParamsCopier {
    public static final void copyLayoutParams(
            ViewGroup.LayoutParams self,
            ViewGroup.LayoutParams source
    ) {
        // A null source leaves self unchanged. A null self with a non-null source throws at the
        // width assignment.
        if (source == null) {
            return;
        }

        self.width = source.width;
        self.height = source.height;

        Class selfClass = self.getClass();
        Class marginClass = ViewGroup.MarginLayoutParams.class;

        // The runtime types are checked so that mixed pairs, such as a margin target with a plain
        // source, keep the margins the target already has.
        if (marginClass.isAssignableFrom(selfClass)
                && marginClass.isAssignableFrom(source.getClass())) {

            ViewGroup.MarginLayoutParams dst = (ViewGroup.MarginLayoutParams) self;
            ViewGroup.MarginLayoutParams src = (ViewGroup.MarginLayoutParams) source;

            dst.leftMargin = src.leftMargin;
            dst.topMargin = src.topMargin;
            dst.rightMargin = src.rightMargin;
            dst.bottomMargin = src.bottomMargin;

            // Start and end are copied only when the source uses relative margins. A target copied
            // from absolute margins is therefore not switched to relative ones.
            if (src.isMarginRelative()) {
                dst.setMarginStart(src.getMarginStart());
                dst.setMarginEnd(src.getMarginEnd());
            }
        }

        Class frameClass = ExtendedLayoutParams.class;

        // This check is independent of the margin check, so a pair can match here whether or not
        // the margin group matched.
        if (frameClass.isAssignableFrom(self.getClass())
                && frameClass.isAssignableFrom(source.getClass())) {

            ExtendedLayoutParams dstFrame = (ExtendedLayoutParams) self;

            dstFrame.maxHeight = ((ExtendedLayoutParams) source).maxHeight;
            dstFrame.maxWidth = ((ExtendedLayoutParams) source).maxWidth;
        }
    }
}
