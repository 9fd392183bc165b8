/*
 * Pairs a CreateUserReq with a string-to-string header map as one value.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers

import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserReq

data class CreateUserDataHolder(val createReq: CreateUserReq, val headerMap: Map<String, String>)
