/*
 * Builds typefaces from font provider results through TypefaceCompat, memory-maps a font file URI
 * into a ByteBuffer, and picks a TypefaceProvider's typeface for a FontWeight. TypefaceBuilder
 * holds one shared Impl, which callers reach through TypefaceBuilder.impl.
 */
package typeface

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import fonts.TypefaceProvider
import model.FontWeight
import java.nio.ByteBuffer

object TypefaceBuilder {
    @JvmField
    val impl = Impl()

    class Impl {
        fun build(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}

object FontFiles {
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}

object TypefaceResolver {
    /** The provider's typeface for the weight. */
    @JvmStatic
    fun resolve(weight: FontWeight, provider: TypefaceProvider): Typeface? = when (weight) {
        FontWeight.LIGHT -> provider.light
        FontWeight.MEDIUM -> provider.medium
        FontWeight.REGULAR -> provider.regular
        FontWeight.BOLD -> provider.bold
    }
}
