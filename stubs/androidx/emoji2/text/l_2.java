// Stand-in for emoji2's MetadataListReader (emoji2 is not in this app): the emoji metadata read
// from a font file.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class l_2 {
    public final ByteBuffer buffer;

    private l_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static l_2 a(ByteBuffer buffer) {
        return new l_2(buffer.duplicate());
    }
}
