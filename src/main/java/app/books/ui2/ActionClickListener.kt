/*
 * Routes a dialog button click to one of several screens, picked by the listener id given at
 * construction, and casts the stored target to the type that id expects. Id 0 and any id not
 * matched (the else branch) send the user to this app's system settings page with request code 202
 * and show a long toast. Id 1 asks for microphone permission and id 2 for storage write
 * permission. Id 3 starts picking or taking a profile photo, chosen by which. A target whose type
 * does not match its id throws ClassCastException on the first click.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.notifications.NotificationReadMarker
import app.profile.ProfileImageHandler
import app.profile.StudentPresenter
import app.profile.StudentProfileFragment
import java.io.File
import java.io.IOException

class ActionClickListener(id: Int, t: Any) : DialogInterface.OnClickListener {
    /**
     * Held as Any and cast on each click, so the pairing with listenerId is not checked until
     * onClick runs.
     */
    private val target: Any
    private val listenerId: Int

    init {
        target = t
        listenerId = id
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (listenerId) {
            0 -> {
                val listener = target as BookFeedbackController
                // Calling cancel rather than dismiss also runs any cancel listener set on the
                // dialog, before the user leaves for settings.
                dialog.cancel()
                val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", listener.activity.mContext.packageName, null)
                )
                // Request code 202 lets the activity's result handling tell this return from
                // settings apart from its other results; the else branch uses the same code.
                listener.activity.startActivityForResult(intent, 202)
                Toast.makeText(listener.activity.mContext,
                        listener.activity.mContext.resources.getString(R.string.permission_send_toast_g),
                        Toast.LENGTH_LONG).show()
                return
            }
            1 -> {
                val listener = target as BooksWebPrevActivity
                dialog.dismiss()
                // The grant or denial arrives in the launcher's callback owned by
                // BooksWebPrevActivity, not in this listener.
                listener.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
            2 -> {
                val listener = target as NotificationReadMarker
                dialog.cancel()
                listener.requestHelper.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return
            }
            3 -> {
                val presenter = target as StudentProfileFragment
                // which carries the id of the chosen option view
                when (which) {
                    // Unlike the other ids, this branch never cancels or dismisses the dialog, and
                    // a which matching neither option does nothing.
                    R.id.uploadPicButton -> {
                        presenter.pickImageLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    R.id.takePicButton -> {
                        // Without the CAMERA grant no capture is attempted; the request is handed
                        // to the fragment in the else branch instead.
                        if (ContextCompat.checkSelfPermission(presenter.mContext!!,
                                        Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED) {

                            val takePictureIntent =
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // resolveActivity returns null when no installed app handles image
                            // capture; then nothing happens and no message is shown.
                            if (takePictureIntent.resolveActivity(
                                            presenter.mContext!!.packageManager
                                    ) != null
                            ) {
                                var photoFile: File? = null
                                // An IOException leaves photoFile null, so the capture is skipped
                                // and the camera problem dialog is shown.
                                try {
                                    photoFile = presenter.createImageFile()
                                } catch (ex: IOException) {
                                    presenter.showCameraProblemDialog()
                                }
                                if (photoFile != null) {
                                    // From API 24 a file URI handed to another app throws
                                    // FileUriExposedException, so a content URI from FileProvider
                                    // is used; the authority string must match a provider declared
                                    // for the app, or getUriForFile throws
                                    // IllegalArgumentException.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        val photoURI = FileProvider.getUriForFile(
                                                presenter.mContext!!,
                                                "air.ltm.Ireadarabic.provider",
                                                photoFile
                                        )
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                                    } else {
                                        // Releases below API 24 accept a plain file URI for the
                                        // capture output.
                                        val photoURI = Uri.fromFile(photoFile)
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                                    }

                                    // ProfileImageHandler receives the capture result with code 2;
                                    // any exception while launching falls back to the camera
                                    // problem dialog.
                                    try {
                                        presenter.mContext!!.activityLauncher.launch(takePictureIntent,
                                                ProfileImageHandler(presenter, 2)
                                        )
                                    } catch (e: Exception) {
                                        presenter.showCameraProblemDialog()
                                    }

                                }

                            }
                        } else {
                            presenter.requestCameraPermission()
                        }
                    }
                }
                return
            }
            else -> {
                // Every id not matched above reaches this cast, so an unexpected id paired with
                // another target type fails here.
                val presenter = target as StudentPresenter
                dialog.cancel()
                val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", presenter.view.mContext.packageName, null)
                )
                // Same settings flow as id 0, but the activity is started and the toast shown
                // through the presenter's view.
                presenter.view.startActivityForResult(intent, 202)
                Toast.makeText(
                        presenter.view.mContext, presenter.view.mContext.resources.getString(
                        R.string.permission_send_toast_g
                ),
                        Toast.LENGTH_LONG
                ).show()
                return
            }
        }
    }
}
