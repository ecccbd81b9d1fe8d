// Stand-in for the inlined colour-picker library (not served): the Cancel button closes the
// picker and tells the listener.
package j7;

import android.view.View;

public class c_2 implements View.OnClickListener {
    private final d_2 picker;

    public c_2(d_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.dismiss();
        if (picker.a != null) {
            picker.a.onCancel();
        }
    }
}
