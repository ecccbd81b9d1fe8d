// Stand-in for the inlined colour-picker library (not served): the picker's state, filled in by
// SettingsActivity (a listener, b colours, c adapter, d fallback colours, e activity, f columns,
// g title, h-k margins, l swatch drawable, m/n button texts, o round swatches, p dismiss on click,
// q dialog, r palette view, s default colour, t content view, u/v positive and negative buttons).
package j7;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class d_2 {
    public OnChooseColorListener a;
    public ArrayList<a_2> b;
    public e_2 c;
    public TypedArray d;
    public WeakReference<Activity> e;
    public int f;
    public String g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l;
    public String m;
    public String n;
    public boolean o;
    public boolean p;
    public WeakReference<f_2> q;
    public RecyclerView r;
    public int s;
    public View t;
    public AppCompatButton u;
    public AppCompatButton v;

    void dismiss() {
        if (p && q != null && q.get() != null) {
            q.get().dismiss();
        }
    }

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }
}
