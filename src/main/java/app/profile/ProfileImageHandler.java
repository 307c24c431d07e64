package app.profile;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.utilities.ActivityResultCallback;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import callbacks.ActivityResultListener;

import com.bumptech.glide.Glide;

import app.cache.CacheStrategy;

import io.realm.Realm;

import java.io.File;

import logging.DebugLog;

public final class ProfileImageHandler implements ActivityResultListener, Realm.Transaction, ActivityResultCallback {
    public final int mode;
    public final StudentProfileFragment fragment;

    public ProfileImageHandler(StudentProfileFragment studentProfileFragment, int mode) {
        this.mode = mode;
        this.fragment = studentProfileFragment;
    }

    /**
     * Copies first name, last name and avatar URL onto the stored student record, then writes it,
     * inserting it if absent.
     */
    @Override
    public void execute(Realm realm) {
        StudentProfileFragment f = this.fragment;
        f.mContext.getIraStudentInfoDB().setStudent_fname(f.student.getStudent_first_name());
        f.mContext.getIraStudentInfoDB().setStudent_lname(f.student.getStudent_last_name());
        f.mContext.getIraStudentInfoDB().setAvatar_url(f.student.getAvatar_url());
        realm.insertOrUpdate(f.mContext.getIraStudentInfoDB());
    }

    // Mode 0 handles a picked image Uri; other modes handle an ActivityResult for the image at photoUri.
    @Override
    public void onActivityResult(Object obj) {
        switch(this.mode) {
            case 0: 
                Uri uri = (Uri) obj;
                StudentProfileFragment studentProfileFragment = this.fragment;
                // A null Uri does nothing at all.
                if (uri != null) {
                    try {
                        studentProfileFragment.photoUri = uri;
                        // The other mode uploads only while pendingPhoto is false.
                        studentProfileFragment.pendingPhoto = false;
                        String type = studentProfileFragment.mContext.getContentResolver().getType(uri);
                        // Keeps the MIME subtype, so "image/png" gives "png". With no type, "jpg"
                        // is used. A type without "/" throws and lands in the catch.
                        studentProfileFragment.imageExtension = type != null ? type.split("/")[1] : "jpg";
                        Glide.with(studentProfileFragment.mContext).load(uri).thumbnail(1.0F).diskCacheStrategy(CacheStrategy.CACHE_ALL).skipMemoryCache(true).into(studentProfileFragment.avatarImage);
                        studentProfileFragment.uploadAvatar();
                    }
                    catch (Exception ex) {
                        // Any failure here, including from loading or uploading, is logged and
                        // shown as a toast.
                        DebugLog.logError();
                        Toast.makeText(studentProfileFragment.mContext, studentProfileFragment.getResources().getString(R.string.image_upload_failed), 0).show();
                    }
                }
                break;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                StudentProfileFragment studentProfileFragment2 = this.fragment;
                int resultCode = activityResult.getResultCode();
                // Only a result of -1 goes on. Any other result leaves the photo fields unchanged.
                if (resultCode == -1) {
                    try {
                        Uri photoUri = studentProfileFragment2.photoUri;
                        if (photoUri != null && !photoUri.toString().trim().isEmpty()) {
                            // Takes the text after the last ".", so "img.jpeg" gives "jpeg". With
                            // no ".", lastIndexOf is -1 and the whole string is kept.
                            studentProfileFragment2.imageExtension = studentProfileFragment2.photoUri.toString().substring(studentProfileFragment2.photoUri.toString().lastIndexOf(".") + 1);
                            String string = studentProfileFragment2.imageExtension;
                            // Extensions shorter than three characters are skipped silently, with
                            // no message.
                            if (string != null && string.trim().length() >= 3) {
                                File file = new File(studentProfileFragment2.photoUri.getPath());
                                // A missing or empty file is neither shown nor uploaded.
                                if (file.exists() && file.length() > 0) {
                                    Glide.with(studentProfileFragment2.mContext).load(file).thumbnail(1.0f).diskCacheStrategy(CacheStrategy.CACHE_ALL).skipMemoryCache(true).into(studentProfileFragment2.avatarImage);
                                    if (!studentProfileFragment2.pendingPhoto && studentProfileFragment2.photoUri != null && !TextUtils.isEmpty(studentProfileFragment2.imageExtension)) {
                                        studentProfileFragment2.uploadAvatar();
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        DebugLog.logError();
                        Toast.makeText(studentProfileFragment2.mContext, studentProfileFragment2.getResources().getString(R.string.image_upload_failed), 0).show();
                    }
                }
        }
    }
}
