package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener

/**
 * Common type of every list listener handed to BaseAdapter; each holder casts it to the listener
 * it needs.
 */
interface BaseRecyclerListener
