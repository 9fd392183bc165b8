/*
 * Wraps the DigitalSkyIntegrationService requests used while creating a profile: a postal-code
 * lookup, manufacturer, operator and pilot registration in local and foreign forms, and reading
 * the profile back. Every method has the same shape: it hands a single service call to
 * networkOnlyResource as a lambda, forwarding the caller's headers unchanged, and returns the
 * LiveData<Resource<...>> that results. The injected service is the only state, so the methods
 * share nothing and can be called in any order.
 */
package `in`.gov.braterex.digitalsky.user.repository.profile_creation

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf.ForeignNewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.NewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.operator.registration.CompanyOperator
import `in`.gov.braterex.digitalsky.user.api.operator.registration.NewOperator
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewForeignPilot
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewPilot
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class ProfileCreationRepo(private val service: DigitalSkyIntegrationService) {

    /**
     * The postal code is passed alongside the headers, and the result is a typed
     * PostalCodeResponse, whereas every create call here yields a plain Resource<String>.
     */
    fun getPostalData(
        postalCode: String,
        headerMap: Map<String, Any>
    ): LiveData<Resource<PostalCodeResponse>> =
        networkOnlyResource {
            service.getPostalData(postalCode, headerMap)
        }

    /**
     * The creation result is surfaced as a String, so this class interprets no structured reply
     * from the server.
     */
    fun createManufacturer(
        manufacturer: NewManufacturer,
        headerMap: Map<String, Any>
    ): LiveData<Resource<String>> =
        networkOnlyResource {
            service.createNewManufacturer(manufacturer, headerMap)
        }

    fun createForeignManufacturer(
        manufacturer: ForeignNewManufacturer,
        headerMap: Map<String, Any>
    ): LiveData<Resource<String>> =
        networkOnlyResource {
            service.createNewForeignManufacturer(manufacturer, headerMap)
        }

    fun createOperator(
        operator: NewOperator,
        headerMap: Map<String, Any>
    ): LiveData<Resource<String>> =
        networkOnlyResource {
            service.createNewOperator(operator, headerMap)
        }

    fun createPilot(pilot: NewPilot, headerMap: Map<String, Any>): LiveData<Resource<String>> =
        networkOnlyResource {
            service.createNewPilot(pilot, headerMap)
        }

    fun createForeignPilot(
        pilot: NewForeignPilot,
        headerMap: Map<String, Any>
    ): LiveData<Resource<String>> =
        networkOnlyResource {
            service.createNewForeignPilot(pilot, headerMap)
        }

    /**
     * Unlike its siblings this takes a MutableMap of headers; this code does not modify it, only
     * forwards it to the service.
     */
    fun createCompanyOperator(
        operator: CompanyOperator,
        commonHeadersForIntegration: MutableMap<String, Any>
    ): LiveData<Resource<String>> =
        networkOnlyResource {
            service.createNewCompanyOperator(operator, commonHeadersForIntegration)
        }

    /**
     * Takes no body or path argument, only headers, and returns the profile as a ProfileResponse.
     */
    fun getProfileData(headerMap: Map<String, Any>): LiveData<Resource<ProfileResponse>> =
        networkOnlyResource {
            service.getProfileData(headerMap)
        }
}
