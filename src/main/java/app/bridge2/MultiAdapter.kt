/*
 * Wraps one untyped target object with an integer kind, and each method casts that target to the
 * type it needs. Calling a method that does not match the constructor used fails with a
 * ClassCastException or NullPointerException. The constructors set the kind: 7 holds a
 * single-thread executor for font fetches, 4 holds an insets controller or fallback for a view, 2
 * holds an unstable content provider client, and 3 holds a ContentInfo. The same object can also
 * resume a coroutine continuation, report a crash to Mixpanel, or act as a Glide listener,
 * depending on what the target is.
 */
package app.bridge2

import air.ltm.Ireadarabic.R
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.core.content.ContextCompat
import com.mixpanel.android.mpmetrics.MixpanelAPI
import android.graphics.drawable.Drawable
import android.widget.Checkable
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import kotlinx.coroutines.CancellableContinuation
import app.click.StoryDisplayFragment
import app.credential.CredentialProviderFactory
import app.dispatch2.DispatchAdapter
import app.request.ContentSource
import carbon.widget.MenuStrip
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import org.json.JSONException
import org.json.JSONObject

class MultiAdapter : ContentSource<Any?, Throwable>, RequestListener<Drawable> {
    // Selects which role the wrapped target plays
    val kind: Int
    /**
     * Every cast below trusts that this matches kind; the general constructor checks nothing.
     */
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        // A single thread runs submitted font fetches one at a time, in the order they were
        // submitted.
        val executor = Executors.newSingleThreadExecutor()
        this.kind = 7
        this.target = executor
    }

    constructor(view: View) {
        // On API 30 and later this may be the view's WindowInsetsController rather than a
        // DispatchAdapter.
        val target = createViewTarget(view)
        this.kind = 4
        this.target = target
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 2
        // The resolver returns null when no provider matches the uri, so close and queryProvider
        // accept a null client.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        this.kind = 3
        this.target = info
    }

    fun close() {
        val wrapper = this.target as ContentProviderClient?
        if (wrapper != null) {
            // The client must not be queried after release.
            wrapper.release()
        }
    }

    fun queryProvider(uri: Uri, projection: Array<String>?,
        selectionArgs: Array<String>?): Cursor? {
        val client = this.target as ContentProviderClient?
        if (client == null) {
            return null
        }
        else {
            try {
                // The selection has one placeholder, so selectionArgs should carry exactly one
                // value; no sort order or cancellation signal is passed.
                return client.query(uri, projection, "query = ?", selectionArgs, null, null)
            }
            catch (e: RemoteException) {
                // A RemoteException, such as when the provider process dies, becomes null, the
                // same result as a missing client.
                Log.w("FontsProvider", "Unable to query the content provider", e)
                return null
            }
        }
    }

    override fun toString(): String {
        if (this.kind != 3) {
            return super.toString()
        }
        // Only kind 3 gets this form; other kinds use the default identity string.
        return "ContentInfoCompat{" + (this.target as ContentInfo) + "}"
    }

    fun isGroupStart(position: Int): Boolean {
        val strip = this.target as MenuStrip?
        var groupStart = true
        // A null target throws here, while a strip without a menu yields false.
        val items = strip!!.menu
        if (items == null) {
            return false
        }
        // Position 0 is never a group start. A later item starts a group only when its group id
        // differs from the previous item's.
        if (position <= 0
            || items.getItem(position).groupId == items.getItem(position - 1).groupId) {
            groupStart = false
        }

        // For example, with group ids 1, 1, 2, position 1 returns false and position 2 returns
        // true.
        return groupStart
    }

    fun setChecked(checked: Boolean) {
        (this.target as Checkable).isChecked = checked
    }

    fun getContentInfo(): ContentInfo? {
        return this.target as ContentInfo?
    }

    fun getFlags(): Int {
        return (this.target as ContentInfo).getFlags()
    }

    fun getSource2(): Int {
        return (this.target as ContentInfo).getSource()
    }

    fun getClip2(): ClipData? {
        return (this.target as ContentInfo).getClip()
    }

    fun sendCrashEvent(tracker: MixpanelAPI) {
        try {
            val json = JSONObject()
            // If put fails with a JSONException, the event is silently not tracked.
            json.put("\$ae_crashed_reason", (this.target as Throwable).toString())
            tracker.track("\$ae_crashed", json)
        }
        catch (e: JSONException) {
        }
    }

    override fun resumeWithError(e: Throwable) {
        val continuation = this.target as CancellableContinuation<Any?>
        // Resuming a continuation that has already completed or been cancelled would throw, so
        // late results and errors are dropped.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun resumeWithResult(result: Any?) {
        val continuation = this.target as CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    fun setIconDrawable() {
        val fragment = this.target as StoryDisplayFragment
        // Shows the placeholder image in place of the avatar.
        fragment.mBinding.avatar.setImageDrawable(ContextCompat.getDrawable(
            fragment.requireContext(),
            R.drawable.story_placeholder
        ))
    }

    companion object {
        fun createViewTarget(view: View): Any {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Falls back when the controller is null, for example before the view is attached.
                return view.windowInsetsController ?: DispatchAdapter(28, view)
            }
            else {
                return DispatchAdapter(28, view)
            }
        }
    }

    fun onBitmapLoaded(bitmap: Bitmap) {
    }

    /** Kind 5: an avatar that fails to load shows the default avatar instead. */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (kind == 5) setIconDrawable()
        // Returning false leaves Glide to run its normal failure handling on the target as well.
        return false
    }

    /**
     * Returning false lets Glide set the drawable on the target as usual.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean = false

    fun submitTask(context: Context, request: FontRequest, callback: CredentialProviderFactory): FutureTask<*> {
        val task = java.util.concurrent.Callable { FontsContractCompat.fetchFonts(context, null, request) }
        val futureTask = FutureTask(task)
        (this.target as ExecutorService).execute(futureTask)
        // The caller reads the fetch result, or its exception, through get() on the returned task.
        return futureTask
    }
}
