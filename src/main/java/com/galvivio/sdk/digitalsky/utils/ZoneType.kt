/*
 * Lists red, yellow and green zones, each paired with an uppercase text value.
 */
package com.galvivio.sdk.digitalsky.utils

enum class ZoneType(val zone: String){
    ZONE_RED("RED"),
    ZONE_YELLOW("YELLOW"),
    ZONE_GREEN("GREEN"),
}
