/*
 * Declares the Retrofit contract for the app's dashboard, operator, pilot, manufacturer, query,
 * document and flight plan requests. Retrofit generates the implementation, so each method's
 * annotations alone decide the HTTP verb, the relative path and where each argument goes. Every
 * method is a suspend call that returns ApiResponse of the expected payload. Every method also
 * takes a header map from the caller, so whatever headers a request needs must be built and passed
 * on each call. Paths resolve against the base URL of the Retrofit instance that creates this
 * interface, and several methods take a whole endPoint path so callers can pick the route at run
 * time.
 */
package `in`.gov.braterex.digitalsky.user.api.endpoints

import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.common.ApplicationActionRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.CancelFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse
import `in`.gov.braterex.digitalsky.user.api.createflightplan.GeneratePermissionArtifact
import `in`.gov.braterex.digitalsky.user.api.createflightplan.adhoc.AdhocPilotRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneDataRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneModelDataRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf.ForeignNewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.NewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumber
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumberResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FileOccurrenceReportRequest
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FlightPlanDetailsResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpPilotAssociationRequest
import `in`.gov.braterex.digitalsky.user.api.operator.registration.CompanyOperator
import `in`.gov.braterex.digitalsky.user.api.operator.registration.NewOperator
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.NewUaopReqData
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.UAOPData
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OpAssociatedWithPIResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.Pilot
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewForeignPilot
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewPilot
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.PIEmployer
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.AddTrainingRecordRequest
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.TrainingRecordIDRequest
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinListResponse
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinRelatedDocList
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.SerialData

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Without this, Kotlin compiles Map<String, Any> to a wildcard type (Map<String, ? extends
 * Object>) in the Java signature. Retrofit rejects parameter types that contain wildcards when it
 * parses a method, so every header-map method here would fail.
 */
@JvmSuppressWildcards
interface DigitalSkyIntegrationService {
//Region Common calls
    @GET("dashboard")
    suspend fun getDashboardData(@retrofit2.http.Query("pageNo") pageNo: Int, @retrofit2.http.Query("size") size: Int,
                                 @HeaderMap headers:Map<String,Any>
    ): ApiResponse<DashboardResponse>

    /**
     * The action travels only in the request body on the shared applications route. The payload
     * type is Void, so nothing is expected back beyond the wrapper.
     */
    @PUT("applications")
    suspend fun updateApplicationStatus(
        @HeaderMap headers:Map<String,Any>,
        @Body updateApplicationReq: ApplicationActionRequest
    ): ApiResponse<Void>

//EndRegion


//Region Operator calls
    @GET("profiles/")
    suspend fun getProfileData(@HeaderMap headers: Map<String, Any>
    ): ApiResponse<ProfileResponse>

    //Register Operator
    @POST("operators/individual")
    suspend fun createNewOperator(@Body personData: NewOperator,
                                  @HeaderMap headers: Map<String, Any>): ApiResponse<String>

    //Register Operator Company
    @POST("operators/")
    suspend fun createNewCompanyOperator(@Body personData: CompanyOperator,
                                  @HeaderMap headers: Map<String, Any>): ApiResponse<String>
    //Operator UAOP application
    @POST("{endPoint}")
    suspend fun operatorUaop(@Path(value = "endPoint", encoded = true) endPoint: String,
                             @HeaderMap headers: Map<String, Any>,
                             @Body newUaop: NewUaopReqData
    ):  ApiResponse<String>

    /**
     * The argument named uinId fills the operatorId slot. Because encoded = true, it is inserted
     * as-is, so a value containing '/' or '?' changes the URL instead of being escaped.
     */
    @GET("uin/operator/{operatorId}")
    suspend fun getUINList(@Path(value = "operatorId", encoded = true) uinId: String,
        @HeaderMap headers: Map<String, Any>):ApiResponse<List<UinListResponse>>

    /**
     * This is a generic POST for UIN data, and the caller passes the full relative path. The same
     * body can therefore go to whichever route is chosen at run time, and encoded = true keeps
     * slashes in that path as real separators instead of %2F.
     */
    @POST("{endPoint}")
    suspend fun uinDraftOrSubmit(@Path(value = "endPoint", encoded = true) endPoint: String,
                          @Body uinData : UINRequestData,
                          @HeaderMap headers: Map<String, Any>
    ): ApiResponse<String>

    /**
     * Returns the same UINRequestData type that uinDraftOrSubmit and uinUpdateAPI send, so a
     * fetched application can be edited and sent back in the same shape.
     */
    @GET("uin/{uinId}")
    suspend fun getUINApplication(@Path(value = "uinId", encoded = true) uinId: String,
                                  @HeaderMap headers: Map<String, Any>
    ): ApiResponse<UINRequestData>


    /**
     * PUT counterpart of uinDraftOrSubmit, with the same caller-supplied path and body. Unlike
     * that call, it expects a Void payload rather than a String.
     */
    @PUT("{endPoint}")
    suspend fun uinUpdateAPI(@Path(value = "endPoint", encoded = true) endPoint: String,
                             @Body uinData : UINRequestData,
                             @HeaderMap headers: Map<String, Any>
    ): ApiResponse<Void>

    // Get Pilot List associated with an Operator
    @GET("pilots")
    suspend fun opGetPilotsList(@retrofit2.http.Query("operatorId") operatorId: String,
                                @retrofit2.http.Query("uin")uin: String? = null,
                                @HeaderMap headers: Map<String, Any>
    ):ApiResponse<List<OpGetAllPilots>>

    /**
     * Uses the same GET pilots route as opGetPilotsList but without the operatorId query. When uin
     * is left at its default null, Retrofit omits that query entirely, so the request is a plain
     * GET pilots.
     */
    @GET("pilots")
    suspend fun operatorGetAllPilots(
        @HeaderMap headers: Map<String, Any>,
        @retrofit2.http.Query("uin")uin: String? = null,
    ): ApiResponse<List<OpGetAllPilots>>

    /**
     * Sends the association body and expects no payload, since the payload type is Void.
     */
    @POST("operators/association/pilot")
    suspend fun operatorAssociatesPilot(
        @HeaderMap headers: Map<String, Any>,
        @Body  associationReq: OpPilotAssociationRequest
    ): ApiResponse<Void>

    //Operator Occurrence Report
    @POST("occurrence-reports")
    suspend fun fileOccurrenceReportDraft(
        @HeaderMap headers: Map<String, Any> ,
        @Body fileOccurrenceReportRequest: FileOccurrenceReportRequest
        ): ApiResponse<String>

    /**
     * Takes the same body type as fileOccurrenceReportDraft but posts to the submit route. It
     * expects Unit instead of the String the draft call returns.
     */
    @POST("occurrence-reports/submit")
    suspend fun fileOccurrenceReportSubmit(
        @HeaderMap headers: Map<String, Any>,
        @Body fileOccurrenceReportRequest: FileOccurrenceReportRequest
    ): ApiResponse<Unit>

    /**
     * uin is nullable; when it is null, Retrofit drops the query and the request becomes GET uins
     * with no filter. The result is a list even when a single UIN is given.
     */
    @GET("uins")
    suspend fun getUINDetailsAPI(
        @retrofit2.http.Query("uin")uin: String?,
        @HeaderMap headers: Map<String, Any>
    ):ApiResponse<ArrayList<UINDetailsResponse>>

    /**
     * The value passed as flightPlanFic is sent under the query name flightPlanId. A null value
     * drops the query, as in getUINDetailsAPI.
     */
    @GET("flightPlans")
    suspend fun getFlightPlanDetailsAPI(
        @retrofit2.http.Query("flightPlanId")flightPlanFic: String?,
        @HeaderMap headers: Map<String, Any>
    ):ApiResponse<ArrayList<FlightPlanDetailsResponse>>

    /**
     * Carries no id in the path, query or body; the headers are its only input.
     */
    @GET("pilots/operators")
    suspend fun operatorAssociatedWithPilot(@HeaderMap headers: Map<String, Any>): ApiResponse<OpAssociatedWithPIResponse>

//EndRegion

//Region Pilot Calls
    //Pilot Registration
    @POST("pilots/indian")
    suspend fun createNewPilot(@Body pilotData: NewPilot,
                               @HeaderMap headers: Map<String, Any>
    ): ApiResponse<String>

    /**
     * Posts to the bare pilots route, whereas createNewPilot posts to pilots/indian. Both return a
     * String payload.
     */
    @POST("pilots")
    suspend fun createNewForeignPilot(@Body pilotData: NewForeignPilot,
                               @HeaderMap headers: Map<String, Any>
    ): ApiResponse<String>

    /**
     * The organisation name is sent as the name query. The result is a single PIEmployer, not a
     * list.
     */
    @GET("organizations")
    suspend fun searchEmployer(@retrofit2.http.Query("name") orgName:String, @HeaderMap headers: Map<String, Any>
    ): ApiResponse<PIEmployer>

    /**
     * The pin query is not marked encoded, so Retrofit URL-encodes the pin string before sending
     * it.
     */
    @GET("postal")
    suspend fun getPostalData(@retrofit2.http.Query("pin") pin:String,
                               @HeaderMap headers: Map<String, Any>): ApiResponse<PostalCodeResponse>

    /**
     * POSTs the request body to pilots/training and returns a String payload. The per-record PUT
     * and DELETE calls below address records by an id under the same pilots/training prefix.
     */
    @POST("pilots/training")
    suspend fun getTrainingRecordId(@Body trainingRecordIDRequest: TrainingRecordIDRequest,
                              @HeaderMap headers: Map<String, Any>): ApiResponse<String>

    /**
     * Header-only GET; the result is typed as java.util.ArrayList rather than List.
     */
    @GET("ftos")
    suspend fun fetchFTOList(@HeaderMap headers: Map<String, Any>): ApiResponse<ArrayList<FTOListItem>>

    /**
     * PUT with the record id in the path and the full record in the body. The id is inserted
     * without escaping because encoded = true.
     */
    @PUT("pilots/training/{id}")
    suspend fun addTrainingRecordAPI(
        @Path(value = "id", encoded = true) id: String,
        @Body addTrainingRecordRequest: AddTrainingRecordRequest,
        @HeaderMap headers: Map<String, Any>): ApiResponse<Void>

    /**
     * Deletes the record at the same path addTrainingRecordAPI writes to, and sends no body.
     */
    @DELETE("pilots/training/{id}")
    suspend fun deleteTrainingRecordAPI(
        @Path(value = "id", encoded = true) id: String,
        @HeaderMap headers: Map<String, Any>): ApiResponse<Void>

    /**
     * Sends all records at once as a single array body rather than one call per record. An empty
     * array is still sent as a request.
     */
    @POST("pilots/training/submit")
    suspend fun submitTrainingRecordsAPI(
        @Body submitTrainingRecordsListRequest: Array<AddTrainingRecordRequest>,
        @HeaderMap headers: Map<String, Any>): ApiResponse<Void>

    /**
     * Headers come first here, unlike most pilot calls. Retrofit binds parameters by their
     * annotations, so the order matters only to callers.
     */
    @GET("pilots/{id}")
    suspend fun downloadPilotDetails(
        @HeaderMap headers: Map<String, Any>,
        @Path(value = "id", encoded = true) id: String
        ):ApiResponse<Pilot>

    /**
     * POSTs the whole list of entries for one flight plan and receives a list of the same entry
     * type in return.
     */
    @POST("pilot-logbook/{flightPlanId}/list")
    suspend fun updateLogbookListForPI(@HeaderMap headers: Map<String, Any>,
                                     @Path(value = "flightPlanId",
                                     encoded = true) flightPlanId: String,
                                     @Body logEntryList: List<PIFlightLogEntry>)
                                     :ApiResponse<List<PIFlightLogEntry>>

//Endregion

//Region Manufacturer Calls
    @GET("rpas")
    suspend fun getAllRpas(@HeaderMap headers: Map<String, Any>):ApiResponse<ArrayList<RPAsListResponse>>

    /**
     * Although it sits among the manufacturer calls, this reads a flight plan by id. It shares the
     * flightPlan/{id} prefix with the adhoc, permission artifact and cancel calls further down.
     */
    @GET("flightPlan/{id}")
    suspend fun getFlightPlanDetails(
        @HeaderMap headers: Map<String, Any>,
        @Path(value = "id", encoded = true) id: String
    ):  ApiResponse<FlightPlanResponse>



    /**
     * Shares the rpas route with getAllRpas; the added manufacturerId query is the only difference
     * between the two requests.
     */
    @GET("rpas")
    suspend fun getRpasRelatedToUser(@retrofit2.http.Query("manufacturerId") manufacturerId:String, @HeaderMap headers: Map<String, Any>)
        :ApiResponse<ArrayList<RPAsListResponse>>

    /**
     * Reads one RPAS by id into RPASData, the type from the UIN application package.
     */
    @GET("rpas/{id}")
    suspend fun getRPASDetailsById(
        @HeaderMap headers: Map<String, Any>,
        @Path(value = "id", encoded = true) id: String
        ):ApiResponse<RPASData>

    /**
     * Same shape as getRPASDetailsById, but it targets uaop/{id} and returns UAOPData.
     */
    @GET("uaop/{id}")
    suspend fun getUAOPDetailsById(
        @HeaderMap headers: Map<String, Any>,
        @Path(value = "id", encoded = true) id: String
        ):ApiResponse<UAOPData>

    //Manufacturer registration
    @POST("manufacturers/indian")
    suspend fun createNewManufacturer(@Body personData: NewManufacturer,
                               @HeaderMap headers: Map<String, Any>): ApiResponse<String>

    /**
     * Lists the serials under one RPAS id. The element type SerialData comes from a UI model
     * package rather than from the api packages.
     */
    @GET("rpas/{id}/serials")
    suspend fun getRPASSerialList(
        @HeaderMap headers: Map<String, Any>,
        @Path(value = "id", encoded = true) id: String
        ): ApiResponse<List<SerialData>>

    /**
     * A generic DELETE on any caller-supplied path. Nothing in it is UIN-specific, so the path
     * alone decides what is removed, and deleteSingleDoc below declares an identical request.
     */
    @DELETE("{endPoint}")
    suspend fun deleteUINAPI(@Path(value = "endPoint", encoded = true) endPoint: String,
                          @HeaderMap headers: Map<String, Any>
    ): ApiResponse<Void>

//  Foreign manufacturer registration, drone creation and serial numbers
    @POST("manufacturers")
    suspend fun createNewForeignManufacturer(
        @Body foreignMFData: ForeignNewManufacturer,
        @HeaderMap headers: Map<String, Any>): ApiResponse<String>

    /**
     * Posts a drone model body to rpas and returns a String payload.
     */
    @POST("rpas")
    suspend fun createDroneAPI(
        @Body droneDataRequest: AddDroneModelDataRequest,
        @HeaderMap headers: Map<String, Any>
    ): ApiResponse<String>

    /**
     * Takes AddDroneDataRequest, not the AddDroneModelDataRequest that createDroneAPI sends, and
     * posts it to rpas/submit.
     */
    @POST("rpas/submit")
    suspend fun submitDroneAPI(
        @Body droneDataRequest: AddDroneDataRequest,
        @HeaderMap headers: Map<String, Any>
    ): ApiResponse<String>

    /**
     * One result per serial number sent.
     */
    @POST("rpas/{id}/serialNumber")
    suspend fun addDroneSerialNumber(
        @Path(value = "id", encoded = true) id: String,
        @HeaderMap headers: Map<String, Any>,
        @Body droneSerialNum: DroneNewSerialNumber
    ): ApiResponse<ArrayList<DroneNewSerialNumberResponse>>

//EndRegion

//Region Query calls

    //File a query
    @POST("applications/{id}/queries")
    suspend fun raiseAQuery(
        @HeaderMap headers: Map<String, Any>,
        @Path(value = "id", encoded = true) applicationId: String,
        @Body queryRequest: Query
    ): ApiResponse<String>
    //Answer a query
    @PUT("applications/{id}/queries/{queryId}")
    suspend fun answerAQuery(
        @HeaderMap headers:Map<String,Any>,
        @Path(value= "id",encoded = true) applicationId: String,
        @Path(value= "queryId",encoded = true) queryId: String,
        @Body queryRequest: Query
    ): ApiResponse<Void>

//EndRegion

    @DELETE("{endPoint}")
    suspend fun deleteSingleDoc(@Path(value = "endPoint", encoded = true) endPoint: String,
                          @HeaderMap headers: Map<String, Any>
    ): ApiResponse<Void>

    /**
     * docId is declared before uinId, while the path has uinId first. Retrofit matches the values
     * by name, so callers must pass them in declaration order, not URL order.
     */
    @DELETE("uin/{uinId}/document/{docId}")
    suspend fun deleteDoc( @Path(value = "docId", encoded = true) docId: String,
                           @Path(value = "uinId", encoded = true) uinId: String,
                           @HeaderMap headers: Map<String, Any>
    ): ApiResponse<Unit>

    /**
     * Lists the documents under one UIN; deleteDoc removes single entries beneath the same
     * uin/{uinId} prefix.
     */
    @GET("uin/{uinId}/documents")
    suspend fun getUINDocList(@Path(value = "uinId", encoded = true) uinId: String,
                          @HeaderMap headers: Map<String, Any>
    ): ApiResponse<List<UinRelatedDocList>>

    /**
     * Posts an adhoc pilot request for the flight plan id in the path and expects Unit.
     */
    @POST("flightPlan/{id}/adhocPilots")
    suspend fun sendAdhocRequest(
        @Path(value = "id", encoded = true) id: String,
        @Body adhocPilotRequest: AdhocPilotRequest,
        @HeaderMap headers: Map<String, Any>): ApiResponse<Unit>

//Region Create Flight Plan Calls
    @POST("{endPoint}")
    suspend fun sendCreateFlightPlanDraftRequest(
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @Body createFlightPlanRequest: CreateFlightPlanRequest,
        @HeaderMap headers:Map<String,Any>): ApiResponse<String>
    /**
     * The POST annotation applies to the function below despite the blank lines. Here only the uin
     * segment comes from the caller, whereas the draft call above takes its whole path from the
     * caller.
     */
    @POST("flightPlan/{uin}/submit")


    suspend fun sendCreateFlightPlanSubmitRequest(
        @Path(value = "uin", encoded = true) uin: String,
        @Body createFlightPlanRequest: CreateFlightPlanRequest,
        @HeaderMap headers: Map<String, Any>):  ApiResponse<Unit>
//EndRegion

@POST("flightPlan/{id}/generatePermissionArtifact")
suspend fun getPermissionArtifact(
    @HeaderMap headers: Map<String, Any> ,
    @Path(value = "id", encoded = true) flightPlanID: String,
    @Body generatePermissionArtifact: GeneratePermissionArtifact,
) : ApiResponse<String>


/**
 * Cancels the flight plan named by id, sending a CancelFlightPlanRequest body and expecting a Void
 * payload.
 */
@POST("flightPlan/{id}/cancel")
suspend fun cancelFlightPlan(
    @HeaderMap headers: Map<String, Any> ,
    @Path(value = "id", encoded = true) id: String,
    @Body cancelFlightPlanRequest: CancelFlightPlanRequest
): ApiResponse<Void>


/**
 * Reads the flight log entries recorded against one permission artifact. Uploads for the same
 * artifact go through UploadService.uploadFlightLogZip.
 */
@GET("flight-log/permission-artifact/{permissionArtifactId}")
suspend fun getPIFlightLogsForPermissionArtifact(
    @HeaderMap headers: Map<String, Any> ,
    @Path(value = "permissionArtifactId", encoded = true) artifactID : String
    ): ApiResponse<List<FlightLogEntry>>

}
