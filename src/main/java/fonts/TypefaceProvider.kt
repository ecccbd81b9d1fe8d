package fonts

import android.graphics.Typeface

/** A font family's typefaces by weight. */
open class TypefaceProvider(
    val regular: Typeface? = Typeface.DEFAULT,
    val medium: Typeface? = Typeface.DEFAULT,
    val light: Typeface? = Typeface.DEFAULT,
    val bold: Typeface? = Typeface.DEFAULT_BOLD
)
