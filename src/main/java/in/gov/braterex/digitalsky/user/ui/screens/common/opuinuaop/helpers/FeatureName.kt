/*
 * Names the two flows, UIN and UAOP, each paired with a short label string.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers

enum class FeatureName(val feature: String) {
    UIN_FLOW("UIN"),
    UAOP_FLOW("UAOP")
}
