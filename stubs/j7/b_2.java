// Stand-in for the inlined colour-picker library (not served): the OK button hands the chosen
// swatch to the listener and closes the picker.
package j7;

import android.view.View;

public class b_2 implements View.OnClickListener {
    private final d_2 picker;

    public b_2(d_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        e_2 adapter = picker.c;
        if (picker.a != null && adapter.k != -1) {
            picker.a.onChooseColor(adapter.k, adapter.j.get(adapter.k).a);
        }
        picker.dismiss();
    }
}
