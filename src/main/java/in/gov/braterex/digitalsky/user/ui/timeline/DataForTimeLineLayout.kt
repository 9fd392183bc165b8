/*
 * Holds optional content for one timeline entry: two texts, a button label, an icon, a message
 * flag and an Application. Every field has a default, and icon uses -1 rather than null.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline

import `in`.gov.braterex.digitalsky.user.ui.common.md.Application

data class DataForTimeLineLayout(val textInfo: String? = null,
                                 val textStatus: String?= null,
                                 val buttonLabel: String?= null,
                                 val icon: Int = -1
                                 , val displayMessage:Boolean = false,
                                 val application: Application? = null
)
