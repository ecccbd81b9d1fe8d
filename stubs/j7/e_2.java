// Stand-in for the inlined colour-picker library (not served): one round swatch per colour; the
// checked one shows a tick, a tap checks it. j colours, k checked position, l tick colour
// (-1 = white), m-p swatch margins, q/r swatch size (-1 = default), s swatch drawable.
package j7;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class e_2 extends RecyclerView.Adapter<e_2.Holder> {
    public ArrayList<a_2> j;
    public int k = -1;
    public int l = -1;
    public int m;
    public int n;
    public int o = 3;
    public int p = 3;
    public int q = -1;
    public int r = -1;
    public int s;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        AppCompatButton button = new AppCompatButton(parent.getContext());
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(q != -1 ? q : size, r != -1 ? r : size);
        params.setMargins(m, o, n, p);
        frame.addView(button, params);
        return new Holder(frame, button);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        a_2 item = j.get(position);
        if (s != 0) {
            Drawable swatch = DrawableCompat.wrap(ContextCompat.getDrawable(holder.button.getContext(), s).mutate());
            DrawableCompat.setTint(swatch, item.a);
            holder.button.setBackground(swatch);
        } else {
            holder.button.setBackgroundColor(item.a);
        }
        holder.button.setText(item.b ? "\u2713" : "");
        holder.button.setTextColor(l == -1 ? Color.WHITE : l);
        holder.button.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (k != -1) {
            j.get(k).b = false;
            notifyItemChanged(k);
        }
        k = position;
        j.get(position).b = true;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return j == null ? 0 : j.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final AppCompatButton button;

        Holder(FrameLayout frame, AppCompatButton button) {
            super(frame);
            this.button = button;
        }
    }
}
