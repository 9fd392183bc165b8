/*
 * Names each administrator role; each constant's string is its own name followed by _ADMIN.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

enum class AdminType(val admin: String) {
    FTO("FTO_ADMIN"),
    DGCA("DGCA_ADMIN"),
    DOT("DOT_ADMIN"),
    QCI("QCI_ADMIN"),
    DGFT("DGFT_ADMIN"),
    ATC("ATC_ADMIN"),
    AFMLU("AFMLU_ADMIN"),
    MOD("MOD_ADMIN"),
    MHA("MHA_ADMIN"),
    MOEAFCC("MOEAFCC_ADMIN"),
    BCAS("BCAS_ADMIN");
}
