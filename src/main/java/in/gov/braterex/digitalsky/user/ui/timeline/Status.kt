/*
 * Lists the four states passed with each entry to TimeLineContainer.addToContainer.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline

enum class Status{
        PENDING,
        CREATED,
        NOT_STARTED,
        ACTIVE
}
