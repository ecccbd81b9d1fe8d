/*
 * Declares one setter through which an implementer receives an aspect ratio as a float.
 */
package views;

public interface AspectRatioView {
    void setAspectRatio(float ratio);
}
