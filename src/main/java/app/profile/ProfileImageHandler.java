/*
 * Handles the results of picking or capturing a profile photo and also acts as a Realm transaction
 * that saves the student's names and avatar URL. The mode given to the constructor chooses how
 * onActivityResult reads its argument. Both paths set the fragment's image extension, load the
 * picture into the avatar view with Glide, and may call uploadAvatar. Exceptions inside either
 * path are logged and reported to the user with a short toast.
 */
package app.profile;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.utilities.ActivityResultCallback;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import callbacks.ActivityResultListener;

import com.bumptech.glide.Glide;


import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.realm.Realm;

import java.io.File;

import logging.DebugLog;

public final class ProfileImageHandler implements ActivityResultListener, Realm.Transaction, ActivityResultCallback {
    /**
     * 0 means the result is a Uri. Any other value means it is an ActivityResult and the photo is
     * read from fragment.photoUri.
     */
    public final int mode;
    public final StudentProfileFragment fragment;

    public ProfileImageHandler(StudentProfileFragment studentProfileFragment, int mode) {
        this.mode = mode;
        this.fragment = studentProfileFragment;
    }

    @Override
    public void execute(Realm realm) {
        fragment.mContext.getIraStudentInfoDB().setStudent_fname(fragment.student.getStudent_first_name());
        fragment.mContext.getIraStudentInfoDB().setStudent_lname(fragment.student.getStudent_last_name());
        fragment.mContext.getIraStudentInfoDB().setAvatar_url(fragment.student.getAvatar_url());
        realm.insertOrUpdate(fragment.mContext.getIraStudentInfoDB());
    }

    // Mode 0 handles a picked image Uri; other modes handle an ActivityResult for the image at photoUri.
    @Override
    public void onActivityResult(Object result) {
        switch(this.mode) {
            case 0: 
                Uri uri = (Uri) result;
                // A null Uri skips everything, so the earlier photo fields stay as they were.
                if (uri != null) {
                    try {
                        fragment.photoUri = uri;
                        // Clearing pendingPhoto marks the picked image as current, which the
                        // capture branch also checks before it uploads.
                        fragment.pendingPhoto = false;
                        String type = fragment.mContext.getContentResolver().getType(uri);
                        // The subtype after the slash becomes the extension, for example
                        // "image/png" gives "png". A null type falls back to "jpg". A type with no
                        // slash throws here, and the catch below turns that into the failure
                        // toast.
                        fragment.imageExtension = type != null ? type.split("/")[1] : "jpg";
                        // The image loads at full size, is cached on disk, and bypasses the memory
                        // cache.
                        Glide.with(fragment.mContext).load(uri).thumbnail(1.0F).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(fragment.avatarImage);
                        fragment.uploadAvatar();
                    }
                    catch (Exception ex) {
                        DebugLog.logError();
                        Toast.makeText(fragment.mContext, fragment.getResources().getString(R.string.image_upload_failed), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                int resultCode = activityResult.getResultCode();
                // Only RESULT_OK goes on. Any other result leaves the photo fields unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri photoUri = fragment.photoUri;
                        if (photoUri != null && !photoUri.toString().trim().isEmpty()) {
                            // The extension is the text after the last dot of the whole Uri
                            // string. For example ".../IMG_1.jpeg" gives "jpeg". With no dot,
                            // lastIndexOf returns -1, so the whole string is kept.
                            fragment.imageExtension = fragment.photoUri.toString().substring(fragment.photoUri.toString().lastIndexOf(".") + 1);
                            String extension = fragment.imageExtension;
                            // The extension must be at least three characters after trimming, so
                            // "png" passes and "gz" does not.
                            if (extension != null && extension.trim().length() >= 3) {
                                File file = new File(fragment.photoUri.getPath());
                                // The file at the Uri's path must exist and hold at least one byte
                                // before the image is shown.
                                if (file.exists() && file.length() > 0) {
                                    Glide.with(fragment.mContext).load(file).thumbnail(1.0f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(fragment.avatarImage);
                                    // The upload happens only when no photo is marked pending.
                                    // When one is pending, the image is shown but not sent.
                                    if (!fragment.pendingPhoto && fragment.photoUri != null && !TextUtils.isEmpty(fragment.imageExtension)) {
                                        fragment.uploadAvatar();
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        DebugLog.logError();
                        Toast.makeText(fragment.mContext, fragment.getResources().getString(R.string.image_upload_failed), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
