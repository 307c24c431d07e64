/*
 * Does different work depending on what the untyped target holds, and each method casts target to
 * the type it needs, so a call made with another kind of target throws ClassCastException. With a
 * MenuStrip it builds a MenuStripViewHolder, with a Context it picks one credential provider named
 * in the app's own service meta-data, and with a StoryDisplayFragment it blanks an icon. The
 * companion factory stores an AccessibilityNodeInfo.CollectionInfo as target. onBitmapReady
 * ignores its bitmap.
 */
package app.credential

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialProvider
import app.click.StoryDisplayFragment
import app.task.SpanLayoutHelper
import app.ui.util.MenuStripViewHolder
import app.ui.list.BitmapListener
import callbacks.ProviderInfo
import carbon.widget.MenuStrip
import holders.ViewHolderFactory

class CredentialProviderFactory(var target: Any?) : ViewHolderFactory, BitmapListener, ProviderInfo {
    override fun createViewHolder(parent: ViewGroup): SpanLayoutHelper {
        return MenuStripViewHolder(
            target as MenuStrip,
            0
        )
    }

    override fun onBitmapReady(bitmap: Bitmap) {
    }

    constructor() : this(null) {
    }

    /**
     * Returns the one listed provider that reports itself available, or null when none is listed,
     * none is available or more than one is available. For example, with classes A (unavailable),
     * B and C (both available), A is skipped, B is kept, and C causes a log line and null.
     */
    fun loadCredentialProviders(): CredentialProvider? {
        val target = target as Context
        val packageInfo = target.packageManager.getPackageInfo(
            target.packageName,
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val oemProviders = ArrayList<String>()
        // services is null when the package declares none; the empty array turns that into zero
        // iterations.
        for (serviceInfo in packageInfo.services ?: emptyArray<ServiceInfo>()) {
            val metaData = serviceInfo.metaData
            if (metaData != null) {
                val string = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                if (string != null) {
                    oemProviders.add(string)
                }
            }
        }
        val oemProviderClassnames: List<String> = oemProviders.toList()
        if (oemProviderClassnames.isEmpty()) {
            return null
        }
        var result: CredentialProvider? = null
        for (className in oemProviderClassnames) {
            try {
                // The class needs a public constructor taking a Context; a missing class or
                // constructor, or a failing constructor, throws and is skipped by the catch below.
                val oemCredentialProvider = Class.forName(className).getConstructor(Context::class.java)
                    .newInstance(target) as CredentialProvider
                if (!oemCredentialProvider.isAvailableOnDevice()) {
                    continue
                }
                if (result == null) {
                    result = oemCredentialProvider
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            // a second available provider means none is used
            return null
        }
        return result
    }


    /**
     * Replaces iconOne's image with the platform transparent color drawable.
     */
    override fun showTransparentIcon() {
        val fragment = target as StoryDisplayFragment
        val binding = fragment.mBinding
        val drawable = ContextCompat.getDrawable(fragment.requireContext(), android.R.color.transparent)
        binding.iconOne.setImageDrawable(drawable)
    }

    companion object {
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): CredentialProviderFactory {
            return CredentialProviderFactory(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode
                )
            )
        }
    }
}
