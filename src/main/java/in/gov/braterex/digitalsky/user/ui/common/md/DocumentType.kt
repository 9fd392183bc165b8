/*
 * Document kinds, each carrying a type string that can differ from the constant name, as with
 * OP_SPECIFIC_DOC. Code that needs the string must use type, not name.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

enum class DocumentType(val type: String) {
    UIN_CERTIFICATE("UIN_CERTIFICATE"),
    OP_SPECIFIC_DOC("RPAS_SPECIFICATION"),
    IMPORT_CLEARANCE("UIN_IMPORT_CLEARANCE"),
    IMPORT_LICENCE("UIN_IMPORT_LICENSE"),
    UAOP_CERTIFICATE("UAOP_CERTIFICATE"),
    ETA_CERTIFICATE("ETA_CERTIFICATE"),
    COC_CERTIFICATE("COC_CERTIFICATE"),
    NPNT_CERTIFICATE("NPNT_CERTIFICATE"),
    INVOICE("INVOICE"),
    PAYMENT_RECEIPT("PAYMENT_RECEIPT"),
    PURCHASE_SLIP("PURCHASE_SLIP"),
}
