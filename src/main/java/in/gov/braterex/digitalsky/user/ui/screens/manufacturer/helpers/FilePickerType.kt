/*
 * Lists the sources a file picker can use: camera, gallery, PDF or CSV.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers

enum class FilePickerType {
    CAMERA, GALLERY, PDF, CSV
}
