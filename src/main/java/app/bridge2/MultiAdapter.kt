package app.bridge2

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
import com.mixpanel.android.mpmetrics.MixpanelAPI as AnalyticsTracker
import app.analytics.FontRequestWorker
import app.analytics.Worker
import app.async.ContinuationHandle
import app.click.StoryDisplayFragment
import app.content.ViewHolderFactory
import app.credential.CheckableTarget
import app.credential.CredentialProviderFactory
import app.credential.ViewTarget
import app.dispatch2.DispatchAdapter
import app.errors.Failure
import app.image.BitmapConsumer
import app.menu.GroupStartChecker
import app.request.ContentSource
import app.request.Success
import compat.DrawableLoader
import app.ui.tint.CheckState
import app.ui.util.CheckableItem
import app.ui.util.CrashReporter
import carbon.widget.MenuStrip
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor stores a different target and sets kind to match. Only the methods written for
 * that target's type work, and the others throw ClassCastException on the cast.
 */
class MultiAdapter : GroupStartChecker, CheckableTarget, ViewHolderFactory, Worker, ContentSource<Success, Failure>,
    CrashReporter, BitmapConsumer {
    // Selects which role the wrapped target plays
    val kind: Int
    val target: Any?

    constructor() {
        // A single-thread executor runs submitted tasks one at a time, in the order they were
        // submitted.
        val executor = Executors.newSingleThreadExecutor()
        this.kind = 7
        this.target = executor
    }

    constructor(view: View) {
        val target = createViewTarget(view)
        this.kind = 4
        this.target = target
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 2
        // This client is null when no provider matches the uri. queryProvider then returns null
        // and close does nothing.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        this.kind = 3
        this.target = info
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun close() {
        val wrapper = this.target as ContentProviderClient?
        if (wrapper != null) {
            wrapper.release()
        }
    }

    override fun queryProvider(uri: Uri, projection: Array<String>?,
        selectionArgs: Array<String>?): Cursor? {
        val client = this.target as ContentProviderClient?
        if (client == null) {
            return null
        }
        else {
            try {
                // The one placeholder takes the first selectionArgs entry.
                return client.query(uri, projection, "query = ?", selectionArgs, null, null)
            }
            catch (e: RemoteException) {
                // A RemoteException, such as the provider process dying, is logged and turned into
                // a null cursor instead of being thrown.
                Log.w("FontsProvider", "Unable to query the content provider", e)
                return null
            }
        }
    }

    override fun toString(): String {
        if (this.kind != 3) {
            return super.toString()
        }
        return "ContentInfoCompat{" + (this.target as ContentInfo) + "}"
    }

    override fun isGroupStart(position: Int): Boolean {
        val strip = this.target as MenuStrip?
        var groupStart = true
        // A strip with no item list has no group starts.
        if (strip!!.f2 == null) {
            return false
        }
        // Position 0 is never a group start. A later item starts a group only when its p is a
        // different object from the previous item's p.
        if (position <= 0
            || strip.f2!![position]!!.p === strip.f2!![position - 1]!!.p) {
            groupStart = false
        }

        return groupStart
    }

    override fun setChecked(state: CheckState) {
        val checked = state == CheckState.CHECKED

        (this.target as CheckableItem).checked = checked
    }

    override fun getContentInfo(): ContentInfo? {
        return this.target as ContentInfo?
    }

    override fun getFlags(): Int {
        return (this.target as ContentInfo).getFlags()
    }

    override fun getSource2(): Int {
        return (this.target as ContentInfo).getSource()
    }

    override fun getClip2(): ClipData? {
        return (this.target as ContentInfo).getClip()
    }

    override fun sendCrashEvent(tracker: AnalyticsTracker) {
        try {
            val json = JSONObject()
            json.put("\$ae_crashed_reason", (this.target as Throwable).toString())
            tracker.track("\$ae_crashed", json, true)
        }
        catch (e: JSONException) {
        }
    }

    override fun resumeWithError(e: Failure) {
        val continuation = this.target as ContinuationHandle<Any?>
        // This check keeps a cancelled or already resumed continuation from being resumed a second
        // time.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun resumeWithResult(result: Success) {
        val continuation = this.target as ContinuationHandle<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun setIconDrawable() {
        val fragment = this.target as StoryDisplayFragment
        fragment.mBinding.avatar.setImageDrawable(DrawableLoader.getDrawable(
            fragment.requireContext(),
            2131231237
        ))
    }

    companion object {
        fun createViewTarget(view: View): Any {
            // API 30 and above use ViewTarget, which also needs its view field set. Older versions
            // use DispatchAdapter.
            if (Build.VERSION.SDK_INT >= 30) {
                val viewTarget = ViewTarget(
                    28,
                    view
                )
                viewTarget.view = view
                return viewTarget
            }
            else {
                return DispatchAdapter(28, view)
            }
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
    }

    fun submitTask(context: Context, authority: String, callback: CredentialProviderFactory): FutureTask<*> {
        val task = FontRequestWorker(context, authority, callback)
        // Returning the FutureTask lets the caller wait for the worker, cancel it, or get its
        // failure through get().
        val futureTask = FutureTask(task)
        (this.target as ExecutorService).execute(futureTask)
        return futureTask
    }
}
