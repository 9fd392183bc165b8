/*
 * Registers the app's use-case classes with Koin so they can be injected by type. Each definition
 * builds its class from one argument resolved with get() from the Koin graph. UploadFileUc also
 * receives the Android Application. Each entry chooses whether callers share one instance or get a
 * fresh one per request.
 */
package `in`.gov.braterex.digitalsky.user.di

import `in`.gov.braterex.digitalsky.user.usecases.acc_creation.AccountCreationUseCase
import `in`.gov.braterex.digitalsky.user.usecases.common.ApplicationStatusUC
import `in`.gov.braterex.digitalsky.user.usecases.createflightplan.FlightPlanUseCase
import `in`.gov.braterex.digitalsky.user.usecases.dashboard.DashboardUC
import `in`.gov.braterex.digitalsky.user.usecases.download.DownloadUC
import `in`.gov.braterex.digitalsky.user.usecases.file_delete.FileDeleteUc
import `in`.gov.braterex.digitalsky.user.usecases.login.LoginUseCase
import `in`.gov.braterex.digitalsky.user.usecases.manufacturer.addnewdrone.AddDroneUseCase
import `in`.gov.braterex.digitalsky.user.usecases.manufacturer.serialnum.SerialNumberUseCase
import `in`.gov.braterex.digitalsky.user.usecases.notification.FCMUseCase
import `in`.gov.braterex.digitalsky.user.usecases.operator.occurrence_report.OccurrenceReportUseCase
import `in`.gov.braterex.digitalsky.user.usecases.operator.piassociation.OPPilAssociationUC
import `in`.gov.braterex.digitalsky.user.usecases.operator.uaopuc.UAOPUseCase
import `in`.gov.braterex.digitalsky.user.usecases.operator.uin.UinUseCase
import `in`.gov.braterex.digitalsky.user.usecases.pilot.employer_search.EmployerSearchUC
import `in`.gov.braterex.digitalsky.user.usecases.pilot.opassociation.PilotOPAssociationUC
import `in`.gov.braterex.digitalsky.user.usecases.policy.PolicyUC
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC
import `in`.gov.braterex.digitalsky.user.usecases.query.QueryUseCase
import `in`.gov.braterex.digitalsky.user.usecases.rpas.RPASUseCase
import `in`.gov.braterex.digitalsky.user.usecases.training_record.TrainingRecordUseCase
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc
import `in`.gov.braterex.digitalsky.user.usecases.user.UserUC
import `in`.gov.braterex.digitalsky.user.usecases.view_profile.ProfileUseCase

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Pass this to Koin's startup together with modules that define each type asked for by get(). A
 * missing definition is reported only when that use case is first resolved, not when Koin starts.
 */
val UseCaseDependency = module {
    // single builds the instance lazily on first request and keeps it for the container's
    // lifetime. Any state it holds is therefore shared by every caller.
    single { PostalDataUseCase(get()) }
    // factory builds a new instance on every injection, so no state carries over between callers.
    factory { AccountCreationUseCase(get()) }
    factory { LoginUseCase(get()) }
    single { FlightPlanUseCase(get()) }
    // androidApplication() throws unless the Application was registered with androidContext when
    // Koin was started.
    single { UploadFileUc(get(), androidApplication()) }
    single { AddDroneUseCase(get()) }
    factory { ProfileCreationUC(get()) }
    single { TrainingRecordUseCase(get()) }
    factory { FileDeleteUc(get()) }
    single { SerialNumberUseCase(get()) }
    single { DashboardUC(get()) }
    single { UserUC(get()) }
    factory { EmployerSearchUC(get()) }
    factory { UAOPUseCase(get()) }
    factory { PolicyUC(get()) }
    factory { UinUseCase(get()) }
    factory { OPPilAssociationUC(get()) }
    factory { OccurrenceReportUseCase(get()) }
    factory { DownloadUC(get()) }
    factory { ApplicationStatusUC(get()) }
    factory { QueryUseCase(get()) }
    factory { RPASUseCase(get()) }
    factory { PilotOPAssociationUC(get()) }
    factory { FCMUseCase(get()) }
    factory { ProfileUseCase(get()) }
}
