/*
 * Enumerates four document kinds; ordinals follow declaration order from 0.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

enum class OPNewProfileSelectedDoc {
    ESAHAJ,
    AADHAR,
    DRIVING_LICENSE,
    PASSPORT
}
