package `in`.gov.braterex.digitalsky.user.api.operator.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * Body of POST operators/ for a company operator: the company's details, the applicant's
 * designation, the uploaded company documents and the company officials.
 */
data class CompanyOperator(
    @SerializedName("name")
    val name: String,
    @SerializedName("applicantDesignation")
    val companyDesignation: String,
    @SerializedName("mobile")
    val companyMobile: String,
    @SerializedName("email")
    val companyEmail: String,
    @SerializedName("website")
    val companyWebsite: String,
    @SerializedName("address")
    val companyAddress: Address,
    @SerializedName("documents")
    val companyDocs: Array<Document>?,
    @SerializedName("officials")
    val companyOfficials: Array<CompanyOfficials>
)
