// Stand-in for emoji2's private FontRequestMetadataLoader (emoji2 is not in this app): a context,
// d lock and d() the fetched font, h the loader callback, b() clean-up.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public final class k_2 {
    public static final class b_2 {
        public final Context a;
        public final Object d = new Object();
        public Callback h;
        public int cleanUps;
        private final FontsContractCompat.FontInfo font;

        public b_2(Context context, FontsContractCompat.FontInfo font, Callback callback) {
            a = context;
            this.font = font;
            h = callback;
        }

        public FontsContractCompat.FontInfo d() {
            return font;
        }

        public void b() {
            cleanUps++;
        }
    }

    public interface Callback {
        void b(m_2 repo);

        void a(Throwable error);
    }
}
