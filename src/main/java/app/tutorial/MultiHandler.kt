/*
 * MultiHandler packs several unrelated roles into one type: each constructor fixes a kind and
 * stores a payload, and most methods cast that payload to the type they need. Stack frames are
 * built from a SentryOptions payload, the status word is read from a byte array, the tutorial
 * guide steps use a LevelFragment, the exam listener uses a MainActivity, carousel selection uses
 * a BooksFragment and firstValueAt uses a SparseArray. A caller must pair the right constructor
 * with the methods it calls, because a payload of the wrong type fails the cast. In the tutorial,
 * onTargetClick and onDismiss move the guide between steps by changing the fragment's shared
 * guideBuilder, building it and showing the new guide view.
 */
package app.tutorial

import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.entities.firebaseModels.LevelExamFB
import android.content.Context
import android.content.res.TypedArray
import android.media.AudioAttributes
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.GuideListener
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import app.ui.books.BooksFragment
import collections.CollectionUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.rey.material.R
import app.contract.SuspendFunction
import io.sentry.SentryOptions
import io.sentry.protocol.SentryStackFrame
import logging.DebugLog
import app.books.ui2.LevelFragment
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections

// Multi-purpose handler; [kind] selects the role and [payload] holds its state.
class MultiHandler : GuideListener, ValueEventListener, CarouselLayoutManager.OnSelected {
    /**
     * Fixed at construction; toString branches on it, but the other methods do not check it and
     * depend only on the payload cast.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable, because getInstance sets it after the constructor has run.
     */
    @JvmField
    var payload: Any?

    constructor(block: SuspendFunction) {
        // toString renders kind 2 as "block[...]" followed by describe().
        this.kind = 2
        this.payload = block
    }

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kinds not listed get an ArrayDeque.
     */
    constructor(kind: Int) {
        this.kind = kind
        // For example, MultiHandler(12) holds an 8-byte ByteBuffer, MultiHandler(16) a new
        // AudioAttributes.Builder and MultiHandler(29) an empty ThreadLocal.
        this.payload = when (kind) {
            12 -> ByteBuffer.allocate(8)
            16 -> AudioAttributes.Builder()
            29 -> ThreadLocal<Any>()
            else -> ArrayDeque<Any>()
        }
    }

    constructor(fragment: LevelFragment, payload: Boolean) {
        // onDismiss and onTargetClick read this fragment back by casting the payload to
        // LevelFragment.
        this.kind = 11
        this.payload = fragment
    }

    constructor(kind: Int, salt: Boolean) {
        this.kind = kind
        // The payload starts out null; getInstance uses this constructor with kind 0 and then
        // assigns a SparseArray.
        this.payload = null
    }

    // Holds a copy of an APDU response; the last two bytes are the status word.
    constructor(data: ByteArray) {
        this.kind = 14
        // statusWord indexes size-2, so a response shorter than two bytes is rejected before
        // anything is stored.
        if (data.size < 2) {
            throw IllegalArgumentException("Invalid APDU response data")
        }
        // The stored response is a copy, so later writes to the caller's array do not change it.
        this.payload = Arrays.copyOf(data, data.size)
    }

    companion object {
        /**
         * This is double-checked locking: the first read needs no lock, and the second check
         * inside synchronized stops two threads from each creating an instance.
         */
        @Volatile
        @JvmField
        var INSTANCE: MultiHandler? = null

        @JvmStatic fun getInstance(): MultiHandler = INSTANCE ?: synchronized(MultiHandler::class.java) {
            // The payload is set before INSTANCE is published, so a thread that reads the volatile
            // INSTANCE sees the SparseArray already in place.
            INSTANCE ?: MultiHandler(0, false).also { it.payload = SparseArray<Any>(); INSTANCE = it }
        }

        /**
         * Each of these helpers only passes (Log.DEBUG, "MultiHandler", its own name) to every
         * registered handler, and it does nothing when none are registered.
         */
        @JvmStatic fun stopAll() { for (handler in DebugLog.handlers) handler(Log.DEBUG, "MultiHandler", "stopAll") }
        @JvmStatic fun releaseAll() { for (handler in DebugLog.handlers) handler(Log.DEBUG, "MultiHandler", "releaseAll") }
        @JvmStatic fun resumeAll() { for (handler in DebugLog.handlers) handler(Log.DEBUG, "MultiHandler", "resumeAll") }
        @JvmStatic fun pauseAll() { for (handler in DebugLog.handlers) handler(Log.DEBUG, "MultiHandler", "pauseAll") }
        @JvmStatic fun clearAll() { for (handler in DebugLog.handlers) handler(Log.DEBUG, "MultiHandler", "clearAll") }
        @JvmStatic fun log() = DebugLog.log()

        @JvmStatic fun getStyleId(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Int {
            // Attributes are looked up in attrs first and then in the theme attribute
            // defStyleAttr; a defStyleRes of 0 means there is no fallback style resource.
            val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemableView, defStyleAttr, 0)
            // The result is 0 when v_styleId is not set.
            val styleId: Int = attributes.getResourceId(R.styleable.ThemableView_v_styleId, 0)
            // The TypedArray is recycled after the value is read and before it is returned.
            attributes.recycle()
            return styleId
        }
    }

    // Returns true for included packages, false for excluded ones, null when neither matches.
    fun isInApp(className: String?): Boolean? {
        // A null or empty name counts as in-app without reading any options.
        if (className != null && !className.isEmpty()) {
            val options = this.payload as SentryOptions
            // Includes are checked before excludes. With includes ["app.tutorial"] and excludes
            // ["app"], "app.tutorial.MultiHandler" gives true, "app.ui.X" gives false and
            // "java.lang.Thread" gives null.
            for (include in options.inAppIncludes) {
                if (className.startsWith(include)) {
                    return true
                }
            }
            for (exclude in options.inAppExcludes) {
                if (className.startsWith(exclude)) {
                    return false
                }
            }
            return null
        }
        return true
    }

    override fun toString(): String {
        return when (kind) {
            2 -> "block[" + payload + "] -> " + this.describe()
            17 -> super.toString() + "{fragment=" + payload + "}"
            else -> super.toString()
        }
    }

    fun describe(): String {
        val fields = ArrayList<String>(4)
        // Only this one entry is joined, so the output is the simple class name followed by the
        // join of that entry inside brackets.
        fields.add("capacity=" + -2)
        return this.javaClass.simpleName + "[" + CollectionUtils.join(fields, ", ", null, 62) + "]"
    }

    // Last two bytes of the response form the status word.
    fun statusWord(): Short {
        val bytes: ByteArray = this.payload as ByteArray
        // Masking with 0xff keeps a negative byte from sign-extending. For example, trailing bytes
        // 0x90 0x00 give 0x9000, which toShort turns into -28672.
        val high = (bytes[bytes.size - 2].toInt() and 0xff) shl 8
        return ((bytes[bytes.size - 1].toInt() and 0xff) or high).toShort()
    }

    /**
     * Dismissing the books step moves the guide to the first card's content layout, and dismissing
     * the levels-menu step moves it to the first list item; any other view ends the tutorial.
     */
    override fun onDismiss(view: View) {
        val fragment: LevelFragment = this.payload as LevelFragment
        when (view.id) {
            air.ltm.Ireadarabic.R.id.tutorial_books_step -> {
                // Only the pager's first child page is searched for the book list.
                val page: View? = fragment.binding!!.pager.getChildAt(0)
                val list: ViewGroup = page!!.findViewById<RecyclerView>(air.ltm.Ireadarabic.R.id.level_books_list)!!
                // When the list is empty there is nothing to point at, so the guide is closed and
                // the watched flag is not recorded.
                if (list.childCount <= 0) {
                    fragment.guideView!!.dismiss()
                    return
                }

                val card: View? = list.getChildAt(0)
                val target: View = card!!.findViewById(air.ltm.Ireadarabic.R.id.card_content_layout)!!
                fragment.guideBuilder!!.targetView = target
                // This build result is discarded; the guide that is shown is built at the end of
                // the method, after every property is set.
                fragment.guideBuilder!!.build()
                fragment.guideBuilder!!.title = fragment.resources.getString(air.ltm.Ireadarabic.R.string.tutorial_book_card)
                fragment.guideBuilder!!.description = ""
                fragment.guideBuilder!!.dismissOnTouch = false
                fragment.guideBuilder!!.radius = 16
                fragment.guideBuilder!!.offsetY = 0
                fragment.guideBuilder!!.style = 0
                fragment.guideBuilder!!.offsetX = false
                fragment.guideBuilder!!.gravity = 2
            }

            air.ltm.Ireadarabic.R.id.menu_item_levels -> {
                val page: View? = fragment.binding!!.pager.getChildAt(0)
                val list: ViewGroup = page!!.findViewById<RecyclerView>(air.ltm.Ireadarabic.R.id.level_books_list)!!
                if (list.childCount <= 0) {
                    fragment.guideView!!.dismiss()
                    return
                }

                fragment.guideBuilder!!.targetView = list.getChildAt(0)
                fragment.guideBuilder!!.build()
                fragment.guideBuilder!!.title = fragment.resources.getString(air.ltm.Ireadarabic.R.string.tutorial_level_books)
                fragment.guideBuilder!!.description = ""
                fragment.guideBuilder!!.radius = 14
                fragment.guideBuilder!!.dismissOnTouch = false
                // offsetX is true only on phones.
                fragment.guideBuilder!!.offsetX = !fragment.mContext.isTablet
                // In this step the language affects only tablets' offsetY: 200 for "ar" and -200
                // otherwise. style is 500 on tablets and -50 on phones in both cases.
                if (fragment.mContext.getCurrentLanguage() == "ar") {
                    fragment.guideBuilder!!.offsetY = if (fragment.mContext.isTablet) 200 else 0
                    fragment.guideBuilder!!.style = if (fragment.mContext.isTablet) 500 else -50
                } else {
                    fragment.guideBuilder!!.offsetY = if (fragment.mContext.isTablet) -200 else 0
                    fragment.guideBuilder!!.style = if (fragment.mContext.isTablet) 500 else -50
                }

                fragment.guideBuilder!!.gravity = 2
            }

            else -> {
                fragment.guideView!!.dismiss()
                // Recording the flag here marks the tutorial as seen once the final step is
                // dismissed.
                fragment.mContext.appPreferences.putBoolean("MY_LEVEL_TUTORIAL_WATCHED", true)
                return
            }
        }

        // In this shared tail the builder is built with its final settings and the result is
        // stored in guideView, so a later step or an empty-list branch can dismiss it.
        val guideView = fragment.guideBuilder!!.build()
        fragment.guideView = guideView
        guideView.show()
    }

    /**
     * A tap on the books-step target moves the guide to the levels toolbar item, and a tap on a
     * book card moves it to the first list item. Other ids skip the when block and rebuild and
     * show the builder with its current settings.
     */
    override fun onTargetClick(view: View) {
        val fragment: LevelFragment = this.payload as LevelFragment
        when (view.id) {
            air.ltm.Ireadarabic.R.id.tutorial_books_step -> {
                fragment.guideBuilder!!.targetView = fragment.mContext.getToolbarItemById(air.ltm.Ireadarabic.R.id.menu_item_levels)
                fragment.guideBuilder!!.build()
                fragment.guideBuilder!!.title = fragment.resources.getString(air.ltm.Ireadarabic.R.string.tutorial_levels_menu)
                fragment.guideBuilder!!.description = ""
                fragment.guideBuilder!!.dismissOnTouch = true
                fragment.guideBuilder!!.radius = 16
                fragment.guideBuilder!!.offsetX = false
                fragment.guideBuilder!!.offsetY = 0
                fragment.guideBuilder!!.style = 0
                fragment.guideBuilder!!.gravity = 1
            }

            air.ltm.Ireadarabic.R.id.card_content_layout -> {
                val page: View? = fragment.binding!!.pager.getChildAt(0)
                val list: ViewGroup = page!!.findViewById<RecyclerView>(air.ltm.Ireadarabic.R.id.level_books_list)!!
                if (list.childCount <= 0) {
                    fragment.guideView!!.dismiss()
                    return
                }

                fragment.guideBuilder!!.targetView = list.getChildAt(0)
                fragment.guideBuilder!!.build()
                fragment.guideBuilder!!.title = fragment.resources.getString(air.ltm.Ireadarabic.R.string.tutorial_level_books)
                fragment.guideBuilder!!.description = ""
                fragment.guideBuilder!!.radius = 14
                fragment.guideBuilder!!.dismissOnTouch = false
                fragment.guideBuilder!!.offsetX = !fragment.mContext.isTablet
                // Unlike the matching onDismiss branch, a non-Arabic tablet gets offsetY 0 and
                // style 0 here, and an Arabic tablet gets style 200.
                if (fragment.mContext.getCurrentLanguage() == "ar") {
                    fragment.guideBuilder!!.offsetY = if (fragment.mContext.isTablet) 200 else 0
                    fragment.guideBuilder!!.style = if (fragment.mContext.isTablet) 200 else -50
                } else {
                    fragment.guideBuilder!!.offsetY = 0
                    fragment.guideBuilder!!.style = if (fragment.mContext.isTablet) 0 else -50
                }

                fragment.guideBuilder!!.gravity = 2
            }
        }

        val guideView = fragment.guideBuilder!!.build()
        fragment.guideView = guideView
        guideView.show()
    }

    /**
     * Touches outside the target are ignored, so the guide stays up.
     */
    override fun onOutsideClick(view: View) {
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // A snapshot with a null value is ignored entirely.
        if (snapshot.value != null) {
            var exampleSnapshot: LevelExamFB? = null

            try {
                // If conversion fails, the error is logged and the method returns, so no
                // preference changes.
                exampleSnapshot = snapshot.getValue(LevelExamFB::class.java)
                DebugLog.logDebug()
            } catch (e: Exception) {
                DebugLog.logError()
                return
            }

            val activity: MainActivity = this.payload as MainActivity

            try {
                // A status of "pending" in any case, such as "PENDING", opens the exam unless
                // STATUS_LEVEL_EXAM_DONE is set. Any other status, a null status or a null object
                // clears STATUS_HAS_LEVEL_EXAM.
                if (exampleSnapshot != null && exampleSnapshot.level_exam_status != null
                    && exampleSnapshot.level_exam_status.equals("pending", ignoreCase = true)
                ) {
                    if (!activity.appPreferences.getBoolean("STATUS_LEVEL_EXAM_DONE")) {
                        MainActivity.openLevelExam(activity, exampleSnapshot)
                    }
                    return
                }
                activity.appPreferences.putBoolean("STATUS_HAS_LEVEL_EXAM", false)
                return
            } catch (e: Exception) {
            }
            // This line is reached only when the try block above threw.
            DebugLog.logError()
        }
    }

    // Kind 28: a cover chosen in the book-details carousel becomes the shown book, and its
    // details are asked for again, as for a single cover.
    override fun onItemSelected(position: Int) {
        val fragment = this.payload as BooksFragment
        // A position outside imagesList is ignored.
        val image = fragment.imagesList.getOrNull(position) ?: return
        // Selecting the book that is already shown starts no new requests.
        if (image.bookId == fragment.bookId) return
        fragment.bookId = image.bookId
        // bookId is updated even when there is no presenter; in that case all five requests are
        // skipped.
        val presenter = fragment.mPresenter ?: return
        val activity = fragment.mContext
        presenter.checkExistMyStory(activity.thirdPartyToken, activity.userInfo.student_id, fragment.bookId)
        presenter.getBookDetails(activity.studentToken, fragment.bookId, fragment.source, fragment.enrichmentLevelId)
        presenter.getBooksWordsAndLocs(activity.studentToken, fragment.bookId, fragment.source)
        presenter.getBookLandingList(activity.studentToken, fragment.bookId, fragment.source)
        presenter.getVideosSupportiveResources(activity.studentToken, fragment.bookId, fragment.source)
    }

    /**
     * A cancelled listen is only logged, and no preference or screen state changes.
     */
    override fun onCancelled(error: DatabaseError) {
        error.toException()
        DebugLog.logError()
    }

    /**
     * The method returns the first element of the array stored under key. It returns 0 when the
     * payload is null, the key is absent or the entry is null. An absent key gets a null entry
     * inserted, so firstValueAt(5) on an empty array stores 5 -> null and returns 0. A stored
     * array must hold at least one element.
     */
    fun firstValueAt(key: Int): Int {
        @Suppress("UNCHECKED_CAST")
        val array = this.payload as SparseArray<IntArray?>?
        var values: IntArray? = null
        if (array != null) {
            val found: IntArray? = array.get(key)
            if (found == null) {
                array.put(key, null)
            } else {
                values = found
            }
        }
        if (values == null) {
            return 0
        }
        return values[0]
    }

    // At most 100 frames; internal io.sentry frames are skipped unless requested.
    fun getStackFrames(elements: Array<StackTraceElement?>?, includeSentryFrames: Boolean): ArrayList<SentryStackFrame>? {
        // Null or empty input gives null, not an empty list.
        if (elements != null && elements.size > 0) {
            val list = ArrayList<SentryStackFrame>()
            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    // io.sentry.samples and io.sentry.mobile frames are always kept. Other
                    // io.sentry frames, such as "io.sentry.Hub", are dropped unless
                    // includeSentryFrames is true.
                    if (includeSentryFrames || !className.startsWith("io.sentry.") || className.startsWith("io.sentry.samples.")
                        || className.startsWith("io.sentry.mobile.")
                    ) {
                        val frame = SentryStackFrame()
                        frame.setInApp(isInApp(className))
                        frame.setModule(className)
                        frame.setFunction(element.methodName)
                        frame.setFilename(element.fileName)
                        // A negative line number means it is unavailable, so lineno is left unset.
                        if (element.lineNumber >= 0) {
                            frame.setLineno(element.lineNumber)
                        }
                        frame.setNative(element.isNativeMethod)
                        list.add(frame)
                        // The cap counts only frames that passed the filter, and it is applied
                        // before the reversal, so the first 100 kept elements in input order are
                        // retained.
                        if (list.size >= 100) {
                            break
                        }
                    }
                }
            }
            // Reversing puts the last kept element first. For an array from
            // Throwable.getStackTrace, which lists the innermost call first, the result starts at
            // the outermost caller.
            Collections.reverse(list)
            return list
        }
        return null
    }
}
