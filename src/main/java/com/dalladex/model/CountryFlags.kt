/*
 * Converts two-letter country codes to flag emoji built from two regional indicator code points,
 * and reads the first such pair back out of text.
 */
package com.dalladex.model

private const val REGIONAL_A = 0x1F1E6

/** "US" -> 🇺🇸 */
fun flagEmoji(countryCode: String): String? {
    if (countryCode.length != 2) return null
    if (!countryCode.all { it in 'A'..'Z' || it in 'a'..'z' }) return null
    val code = countryCode.uppercase()
    // Each letter becomes its offset from U+1F1E6; for example, 'U' gives 0x1F1E6 + 20 = 0x1F1FA.
    val c1 = REGIONAL_A + (code[0] - 'A')
    val c2 = REGIONAL_A + (code[1] - 'A')
    return String(Character.toChars(c1)) + String(Character.toChars(c2))
}

/** 🇺🇸 -> "US" */
fun countryFromFlagEmoji(text: String): String? {
    var i = 0
    while (i < text.length) {
        val cp = text.codePointAt(i)
        val len = Character.charCount(cp)
        // A following code point must exist, so a lone trailing indicator is skipped and the scan
        // ends with null.
        if (isRegionalIndicator(cp) && i + len < text.length) {
            val cp2 = text.codePointAt(i + len)
            if (isRegionalIndicator(cp2)) {
                val a = ('A' + (cp - REGIONAL_A)).toString()
                val b = ('A' + (cp2 - REGIONAL_A)).toString()
                return a + b
            }
        }
        i += len
    }
    return null
}

private fun isRegionalIndicator(cp: Int): Boolean = cp in REGIONAL_A..(REGIONAL_A + 25)
