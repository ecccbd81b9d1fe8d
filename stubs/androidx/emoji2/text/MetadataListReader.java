// Stand-in for emoji2's MetadataListReader (emoji2 is not in this app): the emoji metadata read
// from a font file.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class MetadataListReader {
    public final ByteBuffer buffer;

    private MetadataListReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Parses nothing and keeps a duplicate buffer, where emoji2 reads the font's metadata table.
     */
    public static MetadataListReader read(ByteBuffer buffer) {
        return new MetadataListReader(buffer.duplicate());
    }
}
