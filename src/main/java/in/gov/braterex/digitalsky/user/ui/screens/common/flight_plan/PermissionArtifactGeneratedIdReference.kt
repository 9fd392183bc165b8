/*
 * Turns permissionArtifactID on one FlightPlanDetailFg into a mutable no-argument property
 * reference by casting the bound receiver to the fragment in both accessors.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PermissionArtifactGeneratedIdReference(fragment: FlightPlanDetailFg) : MutablePropertyReference0Impl(fragment,
    FlightPlanDetailFg::class.java, "permissionArtifactID", "getPermissionArtifactID()Ljava/lang/String;",
    0) {
    public override fun `get`(): Any {
        return (this.receiver as FlightPlanDetailFg).permissionArtifactID
    }

    /**
     * Null or non-String values throw at the cast.
     */
    public override fun `set`(value: Any?) {
        (this.receiver as FlightPlanDetailFg).permissionArtifactID = value as String
    }
}
