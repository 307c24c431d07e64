package compat;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Reads the book that a screen was given in its "bundle" extra, with the typed getter of API 33.
 */
@TargetApi(33)
public final class BookBundleCompat {
    private BookBundleCompat() {
    }

    public static Parcelable getBook(Bundle bundle) {
        return bundle.getParcelable("BOOK", Parcelable.class);
    }
}
