// Stand-in for emoji2's MetadataRepo (emoji2 is not in this app): a typeface and its metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class MetadataRepo {
    public final Typeface typeface;
    public final MetadataListReader metadata;

    public MetadataRepo(Typeface typeface, MetadataListReader metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
