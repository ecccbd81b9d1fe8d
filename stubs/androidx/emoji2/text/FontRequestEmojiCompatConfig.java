// Stand-in for emoji2's private FontRequestMetadataLoader (emoji2 is not in this app).
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public final class FontRequestEmojiCompatConfig {
    public static final class FontRequestMetadataLoader {
        public final Context context;
        public final Object lock = new Object();
        public Callback callback;
        public int cleanUps;
        private final FontsContractCompat.FontInfo font;

        public FontRequestMetadataLoader(Context context, FontsContractCompat.FontInfo font, Callback callback) {
            this.context = context;
            this.font = font;
            this.callback = callback;
        }

        /**
         * Returns the font given at construction, whereas emoji2 fetches fonts from the provider
         * and throws when the fetch fails.
         */
        public FontsContractCompat.FontInfo retrieveFontInfo() {
            return font;
        }

        public void cleanUp() {
            cleanUps++;
        }
    }

    public interface Callback {
        void onLoaded(MetadataRepo repo);

        void onFailed(Throwable error);
    }
}
