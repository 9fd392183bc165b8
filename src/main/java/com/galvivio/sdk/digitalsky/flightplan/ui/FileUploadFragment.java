/*
 * Lets the user pick a document through the system document picker and accepts it only if its
 * display name ends in .geojson or .json. On confirmation it reads the whole text and hands it to
 * an onFileAddedListener. openFile starts the picker, and onActivityResult stores the returned Uri
 * in mFileUri and calls checkPickedFile, which sets mFilename and enables the positive button for
 * an accepted name. The positive button then reads mFileUri through readTextFromUri, so both
 * fields must refer to the same document. A failed read is printed and leaves the dialog open.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentFileUploadBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class FileUploadFragment extends DialogFragment {

    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int PICK_DOCUMENT_FILE = 1;
    FragmentFileUploadBinding mBinding;
    /**
     * Set by checkPickedFile to the accepted name and cleared when a pick is rejected; the
     * positive click does nothing while it is null.
     */
    private String mFilename;
    private Uri mFileUri = null;
    private onFileAddedListener onFileAddedListener;

    public FileUploadFragment() {
    }

    public void setOnFileAddedListener(FileUploadFragment.onFileAddedListener onFileAddedListener) {
        this.onFileAddedListener = onFileAddedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_upload, container, false);
        // Enabled only after a picked document passes the name check in checkPickedFile.
        mBinding.btnPos.setEnabled(false);

        mBinding.setOnUploadClick(view -> {
            openFile();
        });

        mBinding.btnNeg.setOnClickListener(view -> {
            dismiss();
        });

        mBinding.btnPos.setOnClickListener(view -> {
            // An IOException is only printed; the dialog stays open and the listener is not
            // called.
            if (mFilename != null) {
                try {
                    String data = readTextFromUri();

                    if (onFileAddedListener != null) {
                        onFileAddedListener.onFileAdd(data);
                    }
                    dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getShowsDialog()) {
            DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        }

    }

    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        startActivityForResult(intent, PICK_DOCUMENT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK, which leaves mFileUri and
        // mFilename unchanged.
        if (requestCode == PICK_DOCUMENT_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // getData may return null; checkPickedFile returns early in that case.
                mFileUri = data.getData();
                checkPickedFile();
            }
        }
    }

    /**
     * Reads the display name and size of the picked document and accepts or rejects it by name. If
     * the size column is null, the document is not accepted and a previously accepted name is cleared.
     */
    public void checkPickedFile() {
        if (mFileUri == null || getActivity() == null) {
            return;
        }
        String displayName = null;

        // Only the first row is read, and a null or empty cursor leaves mFilename and the button
        // as they were.
        Cursor cursor = getActivity().getContentResolver().query(mFileUri, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                displayName = cursor.getString(nameIdx);
                int fileSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (!cursor.isNull(fileSizeIndex)) {
                    String size = cursor.getString(fileSizeIndex);
                    // For example, area.geojson is accepted and its name replaces the upload
                    // prompt, while area.kml shows the invalid-file toast.
                    if (isValidFile(displayName)) {
                        mFilename = displayName;
                        mBinding.btnPos.setEnabled(true);
                        mBinding.txtUploadFile.setText(mFilename);
                        mBinding.imgDownload.setImageDrawable(getResources().getDrawable(R.drawable.ic_fileupload));
                        mBinding.viewSeperator.setVisibility(View.GONE);
                        mBinding.tvUpload.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_invalid_file_msg), Toast.LENGTH_SHORT).show();
                        mFilename = null;
                        mBinding.btnPos.setEnabled(false);

                    }
                } else {
                    mFilename = null;
                    mBinding.btnPos.setEnabled(false);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String readTextFromUri() throws IOException {
        if (mFileUri == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // A null stream makes requireNonNull throw a NullPointerException rather than an
        // IOException.
        InputStream inputStream = requireContext().getContentResolver().openInputStream(mFileUri);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Objects.requireNonNull(inputStream)))) {
            String line;
            // readLine strips each line terminator and none is added back, so two lines "[1," and
            // "2]" yield "[1,2]"; the whole file is held in memory.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The suffix test is case-sensitive: map.json and map.geojson pass, while map.JSON and an
     * empty or null name fail.
     */
    private boolean isValidFile(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            if (filename.endsWith(".geojson") || filename.endsWith(".json")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Receives the full text of the accepted document, read on the main thread when the positive
     * button is pressed.
     */
    public interface onFileAddedListener {
        void onFileAdd(String data);
    }

}
