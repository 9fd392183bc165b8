/*
 * Adapts one FlightPlanDetailFg's permissionArtifactID into a mutable no-argument property
 * reference; get and set cast the stored receiver back to the fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to FlightPlanDetailFg.permissionArtifactID
internal class DownloadPermissionArtifactIdReference(fragment: FlightPlanDetailFg) : MutablePropertyReference0Impl(fragment,
    FlightPlanDetailFg::class.java, "permissionArtifactID", "getPermissionArtifactID()Ljava/lang/String;",
    0) {
    public override fun `get`(): Any {
        return (this.receiver as FlightPlanDetailFg).permissionArtifactID
    }

    /**
     * A null or non-String value makes the cast throw, leaving the field unchanged.
     */
    public override fun `set`(value: Any?) {
        (this.receiver as FlightPlanDetailFg).permissionArtifactID = value as String
    }
}
