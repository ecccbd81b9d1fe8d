// Stand-in for emoji2's MetadataRepo (emoji2 is not in this app): a typeface and its metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class m_2 {
    public final Typeface typeface;
    public final l_2 metadata;

    public m_2(Typeface typeface, l_2 metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
