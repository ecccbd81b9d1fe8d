// Stand-in for the inlined colour-picker library (not served): one palette colour, a = colour,
// b = checked.
package j7;

public class a_2 {
    public int a;
    public boolean b;

    public a_2(int color) {
        a = color;
    }
}
