/*
 * Each method forwards one request body, or none for the profile read, to its matching repository
 * call along with the integration headers. It then maps the returned LiveData so that every
 * Resource arrives wrapped in an Event. The six create methods yield a Resource of String, while
 * getProfileData yields the profile response. Nothing is held between calls, so each call returns
 * its own mapped LiveData.
 */
package `in`.gov.braterex.digitalsky.user.usecases.profile_creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf.ForeignNewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.NewManufacturer
import `in`.gov.braterex.digitalsky.user.api.operator.registration.CompanyOperator
import `in`.gov.braterex.digitalsky.user.api.operator.registration.NewOperator
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewForeignPilot
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewPilot
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.profile_creation.ProfileCreationRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

/**
 * Creates the role profiles (manufacturer, operator, pilot) and reads the user's profile. Headers
 * are read when a method is called.
 */
class ProfileCreationUC(private val repo: ProfileCreationRepo) {

    /**
     * The mapped LiveData subscribes to the repository source only while it is observed. A caller
     * that never observes it never receives the result.
     */
    fun createManufacturer(manufacturer: NewManufacturer): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createManufacturer(manufacturer, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }

    /**
     * Has the same shape as createManufacturer, but it takes the foreign manufacturer body and
     * goes to the repository's foreign-manufacturer call.
     */
    fun createForeignManufacturer(manufacturer: ForeignNewManufacturer): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createForeignManufacturer(manufacturer, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }

    fun createOperator(accountDetails: NewOperator): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createOperator(accountDetails, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }

    /**
     * Takes a CompanyOperator rather than a NewOperator and uses its own repository call, so the
     * two operator kinds never share a request.
     */
    fun createCompanyOperator(accountDetails: CompanyOperator): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createCompanyOperator(accountDetails, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }

    fun createPilot(pilot: NewPilot): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createPilot(pilot, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }

    /**
     * Has the same shape as createPilot, but it takes a NewForeignPilot and goes to the
     * repository's foreign-pilot call.
     */
    fun createForeignPilot(pilot: NewForeignPilot): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createForeignPilot(pilot, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }

    /**
     * Takes no input, so the request carries only the common headers.
     */
    fun getProfileData(): LiveData<Event<Resource<ProfileResponse>>> {
        return Transformations.map(repo.getProfileData(ApiUtils.getCommonHeadersForIntegration())) { Event(it) }
    }
}
