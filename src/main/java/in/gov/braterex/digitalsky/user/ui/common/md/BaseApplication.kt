/*
 * Base type with an open idForCopy that Application overrides to return its applicationID.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

open class BaseApplication {
    open var idForCopy: String? = null
}
