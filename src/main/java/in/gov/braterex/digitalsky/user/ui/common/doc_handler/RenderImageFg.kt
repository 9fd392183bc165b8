/*
 * Shows one image from a URI. onCreate reads the URI from the fragment arguments, initialize binds
 * the ImageView and sets a localized title, and onViewCreated loads the URI into the view. Because
 * mImageView is lateinit, initialize must run before onViewCreated.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment

class RenderImageFg : BaseFragment() {
    var fileURI: Uri? = null
    private lateinit var mImageView : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // RenderDocumentFgArgs requires only FILE_URI, so a bundle built by RenderImageFgArgs
        // parses here too, with the other values defaulted.
        val args = RenderDocumentFgArgs.fromBundle(requireArguments())
        fileURI = args.FILEURI
    }
    override fun initialize(baseView: View) {
        mImageView = baseView.findViewById(R.id.image)
        val previewLabel : String = getString(R.string.preview)
        setScreenTitleAndSubTitle(previewLabel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle("Preview")
        // fileURI is not null here, because fromBundle throws when FILE_URI is missing or null.
        mImageView.setImageURI(fileURI)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_render_image
    }
}
