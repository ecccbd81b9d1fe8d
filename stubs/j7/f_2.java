// Stand-in for the inlined colour-picker library (not served): the picker's dialog, h its view.
package j7;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class f_2 extends AppCompatDialog {
    public View h;

    public f_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h);
    }
}
