/*
 * Stateless helpers for an Android app: locale and screen-size checks, package version lookups, a
 * persisted registration UUID, opening the Play Store, hiding the keyboard, merging JSON, reading
 * assets, bolding text and parsing durations. The only shared state lives in AppPreferences. The
 * language is read there, and both registration helpers read and write the same "reg_uuid" key, so
 * whichever runs first fixes the ID for both. getContentSizes and getDeviceType depend on
 * isTablet. Most failures are logged and turned into empty strings, false or zero rather than
 * thrown; mergeJsonObjects is the exception and rethrows.
 */
package air.ltm.Ireadarabic.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.firebaseModels.AppVersion
import air.ltm.Ireadarabic.LocaleHelper
import logging.DebugLog
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import androidx.core.content.ContextCompat

object AppUtils {

    @JvmStatic
    fun setLocale(context: Context, languageCode: String?) {
        LocaleHelper.applyLocale(context, Locale(languageCode))
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // The two comparisons together reduce to smallestScreenWidthDp >= 600, so 600dp and 800dp
        // devices both count as tablets and a 411dp phone does not.
        return context.resources.configuration.smallestScreenWidthDp >= 600 && context.resources.configuration.smallestScreenWidthDp < 720 ||
                context.resources.configuration.smallestScreenWidthDp >= 720
    }

    fun setViewBackground(resource:Int, view: View?, context: Context) {
        // The !! makes a null view throw NullPointerException before any drawable is loaded.
        view!!.background = ContextCompat.getDrawable(context, resource)
    }

    @JvmStatic
    fun getSdkVersion(): String {
        val sdk = android.os.Build.VERSION.SDK_INT
        return if (!TextUtils.isEmpty(sdk.toString())) sdk.toString() else ""
    }

    fun getAppVersionName(context: Context): String? {
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName can itself be null, so callers may get null as well as the empty string
            // returned when the package lookup fails.
            return pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            DebugLog.logError()
        }
        return ""
    }

    fun getDeviceType(activity: BaseActivity): Int {
        return if (isTablet(activity)) 4 else 2
    }

    @JvmStatic
    fun getLanguage(context: Context): String? {
        val preferences = AppPreferences.getInstance(context)
        return preferences.getString("language")
    }

    /**
     * Shares the "reg_uuid" key with getOrCreateRegistrationId, so once either has run, both
     * return the same stored ID until that preference is cleared.
     */
    fun getOrCreateRegUuid(context: Context): String {

        // Retrieve existing registration ID
        val existingId = AppPreferences.getInstance(context).getString("reg_uuid")

        // Generate a new UUID
        val newUuid = UUID.randomUUID().toString()

        // Return existing ID if available, otherwise save and return the new UUID
        return if (existingId.isNullOrEmpty()) {
            AppPreferences.getInstance(context).putString2("reg_uuid", newUuid)
            newUuid
        } else {
            existingId
        }
    }

    /**
     * Get Active app layout element indexes 0 for layout width and 1 for layout height
     */
    fun getContentSizes(mActivity: BaseActivity, isAppLayout: Boolean): Array<String> {
        // The metrics come from the default display, so widthPixels and heightPixels follow the
        // current rotation.
        val metrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(metrics)
        val screen = arrayOf(metrics.widthPixels, metrics.heightPixels)
        var bottomBarHeight = 0
        val res: Resources = mActivity.resources
        // getIdentifier returns 0 when the framework has no such dimen, in which case the bar
        // height stays 0; the status bar lookup below follows the same rule.
        val resourceId: Int = res.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            bottomBarHeight = res.getDimensionPixelSize(resourceId)
        }

        val styledAttributes: TypedArray =
            mActivity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // A theme without actionBarSize yields the 0F default, so actionBarHeight becomes 0.
        val actionBarHeight = styledAttributes.getDimension(0, 0F).toInt()
        styledAttributes.recycle()
        val totalBooterHeight = actionBarHeight + bottomBarHeight
        var topBarHeight = 0
        val statusBarHeightId: Int = mActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId > 0) {
            topBarHeight = mActivity.resources.getDimensionPixelSize(statusBarHeightId)
        }
        // Every entry is a pixel-based value divided by density and truncated by toInt, then
        // turned into text.
        return if (isTablet(mActivity) && mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//tablet landscape
            arrayOf<String>((if (!isAppLayout) screen[0].toFloat() else (screen[1] - totalBooterHeight + topBarHeight).toFloat()).div(metrics.density).toInt().toString(),
                (if (isAppLayout) (screen[0] / metrics.density).toInt() else (screen[1] + (bottomBarHeight / metrics.density)).toInt()).toString())
        } else if (isTablet(mActivity)) {//tablet portrait
            arrayOf<String>((if (!isAppLayout) (screen[1] - bottomBarHeight).toFloat() else (screen[0] - actionBarHeight - bottomBarHeight + topBarHeight).toFloat()).div(metrics.density).toInt().toString(),
                (if (!isAppLayout) (screen[0] / metrics.density).toInt() else (screen[1] + (bottomBarHeight / metrics.density)).toInt()).toString())
        } else {//mobile
            // The pair is swapped unless this is an app layout in landscape with width greater
            // than height; for example, a 1080x2340 portrait phone becomes screen = [2340, 1080].
            if (!isAppLayout || mActivity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE || screen[0] <= screen[1]) {
                screen[0] = screen[1].also { screen[1] = screen[0] }
            }
            // Worked example for a non-app layout with screen [2340, 1080], bottomBarHeight 126
            // and density 3: the first entry is (2340 - 126) / 3 = 738 and the second is 1080 / 3
            // = 360, returned as ["738", "360"].
            arrayOf<String>(
                (if (!isAppLayout) (screen[0] - bottomBarHeight).toFloat() else (screen[1] - actionBarHeight - bottomBarHeight + topBarHeight).toFloat()).div(metrics.density).toInt().toString(),
                (if (!isAppLayout) (screen[1] / metrics.density).toInt() else (screen[0] + (bottomBarHeight / metrics.density)).toInt()).toString()
            )
        }
    }

    /**
     * Reads and writes the same "reg_uuid" preference as getOrCreateRegUuid, so the two return
     * identical IDs.
     */
    fun getOrCreateRegistrationId(context: Context): String {

        // Retrieve existing registration ID
        val existingId = AppPreferences.getInstance(context).getString("reg_uuid")

        // Generate a new UUID
        val newUuid = UUID.randomUUID().toString()

        // Return existing ID if available, otherwise save and return the new UUID
        return if (existingId.isNullOrEmpty()) {
            AppPreferences.getInstance(context).putString2("reg_uuid", newUuid)
            newUuid
        } else {
            existingId
        }
    }

    @JvmStatic
    fun openPlayStore(context: Context) {
        val appPackageName = context.packageName
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            // The market scheme is used only when some activity resolves it. Otherwise, or when
            // starting it throws ActivityNotFoundException, the same package page is opened
            // through the https store URL.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding needs the focused view's window token, so nothing happens when no view has focus
        // or the input method is not active.
        if (imm.isActive && activity.currentFocus != null) {
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    fun isUpdateAvailable(context: Context, latest: String): Boolean {
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            // Trimming with it <= ' ' strips leading and trailing spaces and control characters
            // from both strings before they are wrapped.
            val appVersionLatest = AppVersion(latest.trim { it <= ' ' })
            val currentVersion = AppVersion(version!!.trim { it <= ' ' })
            // Only equality is checked, not ordering, so any version that AppVersion.equals
            // reports as different from latest counts as an update.
            return !appVersionLatest.equals(currentVersion)
        } catch (e: PackageManager.NameNotFoundException) {
            DebugLog.logError()
        }
        // Reached only when the package lookup fails, so a missing package reports no update.
        return false
    }

    fun getServerEnvironment(context: Context): String {

        // The result depends only on the text built here: "sandbox" when the host text plus the
        // stored language contains "stg", and "production" otherwise.
        val serverURL = "api.appserver.example" + getLanguage(context) + "/"

        return if (serverURL.contains("stg")) {
            return "sandbox"
        } else {
            return "production"
        }
    }

    fun mergeJsonObjects(
        jsonObject1: JSONObject,
        jsonObject2: JSONObject
    ): JSONObject {
        // Keys are copied from jsonObject1 first, then from jsonObject2, so on a shared key the
        // second value wins: {a:1,b:2} merged with {b:3} gives {a:1,b:3}. Neither input object is
        // modified.
        val mergedJsonObject = JSONObject()
        try {
            // Add all key-value pairs from the first JSONObject
            var keys: Iterator<String>? = null
            keys = jsonObject1.keys()
            while (keys!!.hasNext()) {
                val key = keys.next()
                mergedJsonObject.put(key, jsonObject1[key])
            }

            // Add all key-value pairs from the second JSONObject
            keys = jsonObject2.keys()
            while (keys!!.hasNext()) {
                val key = keys.next()
                mergedJsonObject.put(key, jsonObject2[key])
            }
        } catch (e: JSONException) {
            // Any JSONException raised while copying is rethrown unchecked instead of returning a
            // partial merge.
            throw RuntimeException("Error merging JSONObjects", e)
        }
        return mergedJsonObject
    }

    fun readAssetFile(activity: BaseActivity, fileName: String): String {

        try {
            val assetsList = activity.assets.open(fileName)
            val outputStream = ByteArrayOutputStream()
            // use closes both streams even when a read fails. Closing a ByteArrayOutputStream
            // keeps its bytes, so toString still works afterwards.
            assetsList.use { input ->
                outputStream.use { output ->
                    // Copy content to output stream in 4kb chunks
                    val buffer = ByteArray(4096)
                    var length: Int
                    while (input.read(buffer).also { length = it } != -1) {
                        output.write(buffer, 0, length)
                    }
                }
            }
            return outputStream.toString("UTF-8")
        } catch (e: Exception) {
            // Any exception, including a missing asset, is printed and ends in an empty string, so
            // callers cannot tell a failed read from an empty file.
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Multiplies an internal value of the ViewPager2's RecyclerView by 8 through reflection
     * @param viewPager2 - ViewPager2 instance
     */
    fun setPagerFlingSpeed(viewPager2: ViewPager2) {
        // The fields "y" and "r0" are looked up by exact name; if either is missing or
        // inaccessible, the error is logged and nothing is changed.
        try {
            val recyclerView =
                ViewPager2::class.java.getDeclaredField("y")
            recyclerView.isAccessible = true

            val recyclerInstance = recyclerView[viewPager2] as RecyclerView

            val touchSlop =
                RecyclerView::class.java.getDeclaredField("r0")
            touchSlop.isAccessible = true
            val touchSlopValue = touchSlop[recyclerInstance] as Int
            // Each call multiplies the current stored value again, so two calls scale it by 64.
            touchSlop[recyclerInstance] = touchSlopValue * 8
        } catch (e: NoSuchFieldException) {
            DebugLog.logError()
        } catch (e: IllegalAccessException) {
            DebugLog.logError()
        }
    }

    fun boldSubstring(fullText: String, subText: String): SpannableString {
        // Only the first occurrence is bolded; for example, "read more" with subText "more" gives
        // start 5 and end 9. subText must occur in fullText, because indexOf returns -1 otherwise
        // and that becomes the span start.
        val start = fullText.indexOf(subText)
        val end = start + subText.length

        val spannableString = SpannableString(fullText)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun parseDurationSeconds(duration: String): Long {
        return try {
            // dropLastWhile removes trailing empty parts, so "2:30:" parses like "2:30". For
            // example, "1:02:03" gives 3600 + 120 + 3 = 3723, and "02:30" gives 150.
            val parts = duration.split(":").dropLastWhile { it.isEmpty() }
            when (parts.size) {
                2 -> { // mm:ss
                    val minutes = parts[0].toLong()
                    val seconds = parts[1].toLong()
                    minutes * 60 + seconds
                }
                3 -> { // h:mm:ss
                    val hours = parts[0].toLong()
                    val minutes = parts[1].toLong()
                    val seconds = parts[2].toLong()
                    hours * 3600 + minutes * 60 + seconds
                }
                else -> 0L
            }
        } catch (e: NumberFormatException) {
            // A non-numeric part such as "1:xx" is logged and yields 0, the same result as an
            // input with one part or more than three.
            DebugLog.logError()
            0L
        }
    }

}
