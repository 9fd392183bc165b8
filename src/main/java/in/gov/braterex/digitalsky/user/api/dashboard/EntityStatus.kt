/*
 * Lists entity states; INREVIEW is the only constant whose string, IN-REVIEW, differs from its
 * name.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

enum class EntityStatus(val status: String) {
    CANCELLED("CANCELLED"),
    ACTIVE("ACTIVE"),
    SUSPENDED("SUSPENDED"),
    CREATED("CREATED"),
    INREVIEW("IN-REVIEW"),
    REJECTED("REJECTED");
}
