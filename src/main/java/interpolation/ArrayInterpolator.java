/*
 * Maps an animation fraction to a value by linear interpolation between equally spaced samples in
 * values. kind selects one of two branches in getInterpolation. Both branches clamp at the ends
 * and compute the same interpolation within a segment. The constructor's two branches assign
 * identical values.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;
    public final int kind;

    public ArrayInterpolator(float[] values, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.values = values;
                // step is the fraction width of one segment; with 5 samples it is 0.25. values
                // needs at least two samples for step and the index arithmetic to make sense.
                this.step = 1.0F / (values.length - 1);
                break;
            default:
                this.values = values;
                this.step = 1.0F / (values.length - 1);
                break;
        }
    }

    @Override
    public final float getInterpolation(float input) {
        switch (kind) {
            case 0: {
                // Inputs at or past either end return exactly 0 or 1, not the first or last
                // sample.
                if (input >= 1.0F) {
                    return 1.0F;
                }
                if (input <= 0.0F) {
                    return 0.0F;
                }
                float[] values = this.values;
                // This is the index of the segment that contains input. It is capped at length
                // minus 2 so that index + 1 stays in bounds when input is just below 1.
                int index = Math.min(
                        (int) ((values.length - 1) * input),
                        values.length - 2
                );
                float step = this.step;
                float start = values[index];
                float end = values[index + 1];
                // Worked example with values {0, 0.5, 1, 1}, step 1/3 and input 0.5. index =
                // (int)(3 × 0.5) = 1. The local fraction is (0.5 − 1/3) / (1/3) = 0.5. The result
                // is 0.5 + (1 − 0.5) × 0.5 = 0.75.
                return (end - start) * ((input - index * step) / step) + start;
            }

            default: {
                // The lower bound is checked first here. No input can be both at most 0 and at
                // least 1, so this order gives the same results as the kind 0 branch.
                if (input <= 0.0F) {
                    return 0.0F;
                }
                if (input >= 1.0F) {
                    return 1.0F;
                }
                float[] values = this.values;
                int index = (int) ((values.length - 1) * input);
                int maxIndex = values.length - 2;
                if (index > maxIndex) {
                    index = maxIndex;
                }
                float indexFloat = index;
                float step = this.step;
                float start = values[index];
                float end = values[index + 1];
                return (end - start) * ((input - indexFloat * step) / step) + start;
            }
        }
    }
}
