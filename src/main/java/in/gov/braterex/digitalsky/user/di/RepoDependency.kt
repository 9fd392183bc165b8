/*
 * Registers each repository class with Koin so callers can obtain it by type, wiring it to one of
 * four API service interfaces (DigitalSkyIAMService, DigitalSkyIntegrationService, UploadService
 * or DownloadService), which Koin resolves through get() from definitions that must be loaded
 * alongside this module. Seven repositories are declared with single, so one instance is shared.
 * The other seventeen are declared with factory and are rebuilt on every request. Nothing is
 * created until a repository is first requested, and resolution fails at that moment if its
 * service type has no definition.
 */
package `in`.gov.braterex.digitalsky.user.di

import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.endpoints.DownloadService
import `in`.gov.braterex.digitalsky.user.api.endpoints.UploadService
import `in`.gov.braterex.digitalsky.user.repository.acc_creation.AccountCreationRepo
import `in`.gov.braterex.digitalsky.user.repository.common.ApplicationStatusRepo
import `in`.gov.braterex.digitalsky.user.repository.createflightplan.FlightPlanRepo
import `in`.gov.braterex.digitalsky.user.repository.dashboard.DashboardRepo
import `in`.gov.braterex.digitalsky.user.repository.download.DownloadRepo
import `in`.gov.braterex.digitalsky.user.repository.employer_search.EmployerSearchRepo
import `in`.gov.braterex.digitalsky.user.repository.file_delete.FileDeleteRepo
import `in`.gov.braterex.digitalsky.user.repository.login.LoginRepo
import `in`.gov.braterex.digitalsky.user.repository.mfr.serialnum.MFSerialNumberRepo
import `in`.gov.braterex.digitalsky.user.repository.mfr_drone.AddDroneRepo
import `in`.gov.braterex.digitalsky.user.repository.notification.FCMRepo
import `in`.gov.braterex.digitalsky.user.repository.operator.occurrence_report.OccurrenceReportRepo
import `in`.gov.braterex.digitalsky.user.repository.operator.piassociation.OPPilotAssociationRepo
import `in`.gov.braterex.digitalsky.user.repository.operator.uaoprepo.UAOPRepo
import `in`.gov.braterex.digitalsky.user.repository.operator.uin.UinRepo
import `in`.gov.braterex.digitalsky.user.repository.pilot.opassociation.PilotOPAssociationRepo
import `in`.gov.braterex.digitalsky.user.repository.policy.PolicyRepo
import `in`.gov.braterex.digitalsky.user.repository.profile_creation.ProfileCreationRepo
import `in`.gov.braterex.digitalsky.user.repository.query.QueryRepo
import `in`.gov.braterex.digitalsky.user.repository.rpas.RPASRepo
import `in`.gov.braterex.digitalsky.user.repository.training_record.TrainingRecordRepo
import `in`.gov.braterex.digitalsky.user.repository.upload.UploadRepo
import `in`.gov.braterex.digitalsky.user.repository.user.UserRepo
import `in`.gov.braterex.digitalsky.user.repository.view_profile.ProfileRepo

import org.koin.dsl.module

/**
 * A top-level module value; it does nothing until passed to startKoin or loadKoinModules, and its
 * definitions run lazily on first lookup.
 */
val RepoDependency = module {

    // With factory, every get or inject call constructs a new AccountCreationRepo, so no
    // per-instance state carries from one caller to the next.
    factory {
        // return@factory only exits the definition lambda and yields the repo; it behaves the same
        // as the bare trailing expressions used from ProfileCreationRepo onward.
        return@factory AccountCreationRepo(
            service = get<DigitalSkyIAMService>()
        )
    }

    factory {
        return@factory LoginRepo(
            service = get<DigitalSkyIAMService>()
        )
    }

    // With single, the first request creates the UploadRepo and every later request gets that same
    // object for the container's lifetime, so any state it holds is shared across screens.
    single {
        return@single UploadRepo(
            service = get<UploadService>()
        )
    }

    single {

        return@single AddDroneRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        ProfileCreationRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    single {
        FlightPlanRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    single {
        TrainingRecordRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        FileDeleteRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    single {
        MFSerialNumberRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    single {
        DashboardRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    // UserRepo is the only IAM-backed repository declared as single; AccountCreationRepo,
    // LoginRepo, PolicyRepo and FCMRepo are factories, so switching scope here changes whether
    // callers share one instance.
    single {
        UserRepo(
            service = get<DigitalSkyIAMService>()
        )
    }

    factory {
        EmployerSearchRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        UAOPRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        PolicyRepo(
            service = get<DigitalSkyIAMService>()
        )
    }

    factory {
        UinRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        OPPilotAssociationRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        OccurrenceReportRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    // DownloadRepo is the only consumer of DownloadService here, just as UploadRepo is the only
    // consumer of UploadService.
    factory {
        DownloadRepo(
            service = get<DownloadService>()
        )
    }

    factory {
        ApplicationStatusRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        QueryRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        RPASRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        PilotOPAssociationRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }

    factory {
        FCMRepo(
            service = get<DigitalSkyIAMService>()
        )
    }

    // Koin keys each definition by its type, so a second registration of ProfileRepo in a loaded
    // module would clash with this one.
    factory {
        ProfileRepo(
            service = get<DigitalSkyIntegrationService>()
        )
    }
}
