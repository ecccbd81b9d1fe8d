/*
 * Four font weights, each mapped to a typeface by TypefaceResolver.
 */
package model

enum class FontWeight { LIGHT, MEDIUM, REGULAR, BOLD }
