/*
 * Declares one setter through which an implementer receives a fixed line height as an int.
 */
package views;

public interface FixedLineHeightView {
    void setFixedLineHeight(int lineHeight);
}
