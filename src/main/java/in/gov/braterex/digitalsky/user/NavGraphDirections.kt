/*
 * Builds the navigation requests for the app's shared actions. Each factory in the companion
 * object wraps its arguments in a private data class that implements NavDirections, and the caller
 * hands the result to a NavController. When navigation runs, getActionId picks the action resource
 * and getArguments packs the stored fields into a new Bundle under fixed string keys, which the
 * destination must read back under the same names. Object arguments are stored as Parcelable when
 * their class implements it and as Serializable otherwise. Every such check except the one for
 * DownloadResponse throws UnsupportedOperationException when neither interface holds.
 */
package `in`.gov.braterex.digitalsky.user

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, so callers reach the builders only
 * through the companion object.
 */
class NavGraphDirections private constructor() {
    /**
     * Holds the file to show, whether it must be downloaded first, and an optional response. The
     * defaults false and null match the factory's defaults, so both paths give the same arguments.
     */
    private data class RenderPDFDocument(
        val FILEURI: Uri,
        val ISDOWNLOADREQUIRE: Boolean = false,
        val DOWNLOADEDRESPONSE: DownloadResponse? = null
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Android's Uri implements Parcelable, so this first branch is the one taken. The
            // check still runs on every call, although its result is fixed for the type.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("FILE_URI", this.FILEURI as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("FILE_URI", this.FILEURI as Serializable)
            } else {
                // Reached only if the argument type implements neither interface. The Bundle built
                // so far is then thrown away along with the exception.
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putBoolean("IS_DOWNLOAD_REQUIRE", this.ISDOWNLOADREQUIRE)
            // This check has no else branch, so a DownloadResponse type matching neither interface
            // would leave DOWNLOADED_RESPONSE out of the Bundle. A null response passes the
            // nullable cast and is stored as a null entry.
            if (Parcelable::class.java.isAssignableFrom(DownloadResponse::class.java)) {
                result.putParcelable("DOWNLOADED_RESPONSE",
                        this.DOWNLOADEDRESPONSE as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DownloadResponse::class.java)) {
                result.putSerializable("DOWNLOADED_RESPONSE",
                        this.DOWNLOADEDRESPONSE as Serializable?)
            }

            return result
        }

        /**
         * The action id must exist in the navigation graph; otherwise the NavController cannot
         * resolve this request.
         */
        override fun getActionId(): Int {
            return R.id.renderPDFDocument
        }
    }

    /**
     * Packs only FILE_URI, using the same Parcelable-then-Serializable order as the PDF request.
     */
    private data class RenderImage(
        val FILEURI: Uri
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("FILE_URI", this.FILEURI as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("FILE_URI", this.FILEURI as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.renderImage
        }
    }

    /**
     * The URL string is stored under WEB_URL as given, with no check on its form.
     */
    private data class LoadURL(
        val WEBURL: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("WEB_URL", this.WEBURL)
            return result
        }

        override fun getActionId(): Int {
            return R.id.loadURL
        }
    }

    /**
     * Both fields are nullable. A null value goes through the nullable cast and is stored as a
     * null entry under its key, so the destination must handle a missing profile or status.
     */
    private data class ActionGoToProfileFragment(
        val UAOPDATA: UAOPDataDetails?,
        val STATUS: ProfileResponse?
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
                result.putParcelable("UAOP_DATA", this.UAOPDATA as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
                result.putSerializable("UAOP_DATA", this.UAOPDATA as Serializable?)
            } else {
                throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // STATUS is checked separately from UAOP_DATA. If ProfileResponse fails both checks,
            // the throw happens after UAOP_DATA was already written, and that partly filled Bundle
            // is lost.
            if (Parcelable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
                result.putParcelable("STATUS", this.STATUS as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
                result.putSerializable("STATUS", this.STATUS as Serializable?)
            } else {
                throw UnsupportedOperationException(ProfileResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.action_go_to_profileFragment
        }
    }

    /**
     * Its key "flightPlan" is in lower camel case, unlike the upper-case keys used elsewhere here,
     * so the destination must read this exact spelling.
     */
    private data class LoadFlightPlanDetails(
        val flightPlan: FlightPlanData
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FlightPlanData::class.java)) {
                result.putParcelable("flightPlan", this.flightPlan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FlightPlanData::class.java)) {
                result.putSerializable("flightPlan", this.flightPlan as Serializable)
            } else {
                throw UnsupportedOperationException(FlightPlanData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.loadFlightPlanDetails
        }
    }

    /**
     * Stores one id under PERMISSION_ARTIFACT_ID, the same key that ListAllFlightLogs writes.
     */
    private data class UploadFlighLogZipFile(
        val PERMISSIONARTIFACTID: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("PERMISSION_ARTIFACT_ID", this.PERMISSIONARTIFACTID)
            return result
        }

        override fun getActionId(): Int {
            return R.id.uploadFlighLogZipFile
        }
    }

    /**
     * ALLOWUPDATE defaults to true, so a caller that leaves it out still writes ALLOW_UPDATE as
     * true rather than leaving the key absent.
     */
    private data class ListAllFlightLogs(
        val PERMISSIONARTIFACTID: String,
        val FLIGHTPLANID: String,
        val ALLOWUPDATE: Boolean = true
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("PERMISSION_ARTIFACT_ID", this.PERMISSIONARTIFACTID)
            result.putString("FLIGHT_PLAN_ID", this.FLIGHTPLANID)
            result.putBoolean("ALLOW_UPDATE", this.ALLOWUPDATE)
            return result
        }

        override fun getActionId(): Int {
            return R.id.listAllFlightLogs
        }
    }

    /**
     * Because this data class holds an Array, its generated equals and hashCode compare the array
     * by reference. Two requests with equal contents in separate arrays are therefore not equal.
     */
    private data class LoadKeyValueList(
        val KEYVALUEARRAY: Array<KeyValue>,
        val TYPE: KeyValueType
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The cast to Array<Parcelable> succeeds at runtime only if KeyValue implements
            // Parcelable; otherwise it throws ClassCastException. Unlike the single-object fields,
            // there is no Serializable fallback here.
            result.putParcelableArray("KEY_VALUE_ARRAY", this.KEYVALUEARRAY as Array<Parcelable>)
            if (Parcelable::class.java.isAssignableFrom(KeyValueType::class.java)) {
                result.putParcelable("TYPE", this.TYPE as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KeyValueType::class.java)) {
                result.putSerializable("TYPE", this.TYPE as Serializable)
            } else {
                throw UnsupportedOperationException(KeyValueType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.loadKeyValueList
        }
    }

    /**
     * Writes applicationItem first, then owner, and checks each separately. A failure on owner
     * throws after applicationItem is already in the Bundle.
     */
    private data class LoadMessagesList(
        val applicationItem: Application,
        val owner: Owner
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Application::class.java)) {
                result.putParcelable("applicationItem", this.applicationItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Application::class.java)) {
                result.putSerializable("applicationItem", this.applicationItem as Serializable)
            } else {
                throw UnsupportedOperationException(Application::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(Owner::class.java)) {
                result.putParcelable("owner", this.owner as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Owner::class.java)) {
                result.putSerializable("owner", this.owner as Serializable)
            } else {
                throw UnsupportedOperationException(Owner::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.loadMessagesList
        }
    }

    /**
     * Uses the same "applicationItem" key as the messages request, so both destinations read the
     * application under one name.
     */
    private data class LoadOwnersList(
        val applicationItem: Application
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Application::class.java)) {
                result.putParcelable("applicationItem", this.applicationItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Application::class.java)) {
                result.putSerializable("applicationItem", this.applicationItem as Serializable)
            } else {
                throw UnsupportedOperationException(Application::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.loadOwnersList
        }
    }

    /**
     * The document array follows the same Parcelable-only cast rule as the key-value list.
     * SCREEN_TITLE is always written: for example, loadDocumentsList(docs) gives
     * DOCUMENTS_WITH_ACTIONS = docs and SCREEN_TITLE = null.
     */
    private data class LoadDocumentsList(
        val DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        val SCREENTITLE: String? = null
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelableArray("DOCUMENTS_WITH_ACTIONS",
                    this.DOCUMENTSWITHACTIONS as Array<Parcelable>)
            result.putString("SCREEN_TITLE", this.SCREENTITLE)
            return result
        }

        override fun getActionId(): Int {
            return R.id.loadDocumentsList
        }
    }

    /**
     * Stores the preview arguments under PREVIEW_DATA, with the usual Parcelable-then-Serializable
     * order and a throw if neither holds.
     */
    private data class PreviewIDProof(
        val PREVIEWDATA: PreviewDocArgs
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PreviewDocArgs::class.java)) {
                result.putParcelable("PREVIEW_DATA", this.PREVIEWDATA as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PreviewDocArgs::class.java)) {
                result.putSerializable("PREVIEW_DATA", this.PREVIEWDATA as Serializable)
            } else {
                throw UnsupportedOperationException(PreviewDocArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int {
            return R.id.previewIDProof
        }
    }

    /**
     * These functions are the only way to get the requests, since the classes above are private.
     * Their NavDirections return type hides which class backs each action.
     */
    companion object {
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = RenderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)


        fun renderImage(FILEURI: Uri): NavDirections = RenderImage(FILEURI)


        fun loadURL(WEBURL: String): NavDirections = LoadURL(WEBURL)


        /**
         * ActionOnlyNavDirections carries only the action id and reports an empty Bundle as its
         * arguments.
         */
        fun doLogOut(): NavDirections = ActionOnlyNavDirections(R.id.doLogOut)


        fun searchPilot(): NavDirections = ActionOnlyNavDirections(R.id.search_pilot)


        fun actionGoToNotificationFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_go_to_notificationFragment)


        /**
         * Neither parameter has a default, so a caller without profile data must pass null
         * explicitly.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections =
                ActionGoToProfileFragment(UAOPDATA, STATUS)


        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                LoadFlightPlanDetails(flightPlan)


        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            UploadFlighLogZipFile(PERMISSIONARTIFACTID)


        /**
         * For example, listAllFlightLogs("a", "b") yields PERMISSION_ARTIFACT_ID = "a",
         * FLIGHT_PLAN_ID = "b" and ALLOW_UPDATE = true.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = ListAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)


        /**
         * The caller's array is held and handed to the Bundle as passed in, so changing it after
         * this call changes what the request holds.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                LoadKeyValueList(KEYVALUEARRAY, TYPE)


        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                LoadMessagesList(applicationItem, owner)


        fun loadOwnersList(applicationItem: Application): NavDirections =
                LoadOwnersList(applicationItem)


        /**
         * SCREENTITLE defaults to null, which the destination receives as a null SCREEN_TITLE
         * rather than a missing key.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections = LoadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)


        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                PreviewIDProof(PREVIEWDATA)
    }
}
