/*
 * Collects app usage analytics in one singleton that sends each event to both Mixpanel and
 * Firebase Analytics. Each named track method builds a JSONObject of string-keyed properties and
 * passes it with a fixed event name to trackEventWithProperties, or calls trackEvent when there
 * are no properties. bookProperties supplies the shared set of book keys for the book events.
 * identifyUser registers the user's profile as Mixpanel super properties, which are attached only
 * to events sent after it runs. Firebase receives just the event name with an empty Bundle,
 * whichever path is taken.
 */
package analytics

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import android.util.Log
import logging.DebugLog
import org.json.JSONException
import org.json.JSONObject

object AnalyticsEvents {
    /**
     * Mixpanel client read from the application singleton when this object is first used; every
     * track and identify call below goes through it.
     */
    val mixpanel = MyApplication.getInstance().mixpanelApi

    // used for Firebase
    val firebaseAnalytics: FirebaseAnalytics = MyApplication.getInstance().firebaseAnalytics
    /**
     * Prepended to each event name built in this object, so changing it renames all of them at
     * once; trackEvent and trackEventWithProperties do not add it themselves.
     */
    val eventPrefix: String = ""

    /**
     * Runs once on first access to this object, after mixpanel and firebaseAnalytics above,
     * because Kotlin runs property initializers and init blocks in source order; the returned
     * instance is not kept.
     */
    init {
        AppPreferences.getInstance(MyApplication.getInstance().applicationContext)
    }

    /**
     * Builds a new JSONObject on each call, so callers may add their own keys without affecting
     * other events. With the platform org.json, putting a null value removes that key instead of
     * storing null, so a book with no author name produces no Author Name entry.
     */
    fun bookProperties(book: BookItemObj, module: String): JSONObject {

        book.book_id
        book.title
        DebugLog.log()
        val properties = JSONObject()
        properties.put("Book ID", book.book_id)
        properties.put("Book Name", book.title)
        properties.put("Author ID", book.author_id)
        properties.put("Author Name", book.author_name)
        properties.put("Publisher ID", book.publisher_id)
        properties.put("Publisher Name", book.publisher_name)
        properties.put("Category ID", book.book_category_id)
        properties.put("Category Name", book.book_category_name)
        properties.put("is Article", book.getIs_article())
        properties.put("Module", module)

        return properties
    }

    /**
     * Mixpanel gets the properties and Firebase only the event name. Unlike trackEvent, this path
     * does not check hasOptedOutTracking before the Mixpanel call, and a null properties argument
     * sends the event with no properties.
     */
    fun trackEventWithProperties(eventName: String, properties: JSONObject?) {

        /*Mixpanel Analytics*/
        mixpanel.track(eventName, properties)

        /*Firebase Analytics*/
        firebaseAnalytics.logEvent(eventName, Bundle())
    }

    /**
     * Identifies the student in Mixpanel and stores their profile fields for later events; the
     * user name is the first name and last name joined by one space.
     */
    fun identifyUser(studentInfo: IRAStudentInfoDB) {
        /** Mixpanel user properties **/
        val mixpanelUserProperties = JSONObject()
        mixpanelUserProperties.put("User ID", studentInfo.getStudent_id())
        mixpanelUserProperties.put("User Name", studentInfo.getStudent_fname() + " " + studentInfo.getStudent_lname())
        mixpanelUserProperties.put("Level ID", studentInfo.getLevel().getId())
        mixpanelUserProperties.put("Level Name", studentInfo.getLevel().getLabel())
        mixpanelUserProperties.put("Grade ID", studentInfo.getGrade_id())
        mixpanelUserProperties.put("Grade Name", studentInfo.getGrade_name())
        mixpanelUserProperties.put("School ID", studentInfo.getSchool().getId())
        mixpanelUserProperties.put("School Name", studentInfo.getSchool().getSchool_name())
        mixpanelUserProperties.put("School Country ID", studentInfo.getSchool().getSchool_country_id())
        mixpanelUserProperties.put("School Country Name", studentInfo.getSchool().getSchool_country_name())
        mixpanelUserProperties.put("Engagement_Officer", studentInfo.engagement_officer)
        mixpanelUserProperties.put("Account_Manager", studentInfo.account_manager)

        // The student ID serves both as the Mixpanel distinct ID and as the Distinct ID people
        // property, so the profile and the events point to the same user.
        val userId = studentInfo.getStudent_id()

        /*Mixpanel Identity*/
        mixpanel.identify(userId, true)
        val people = mixpanel.people
        // The people update and the super-property registration below are both skipped for users
        // who have opted out of tracking, while identify above runs regardless.
        if (!mixpanel.hasOptedOutTracking()) {
            try {
                // A JSONException from building the object is logged rather than thrown, so
                // identification still goes on to the super-property step.
                people.set(JSONObject().put("Distinct ID", userId))
            } catch (e: JSONException) {
                Log.e("MixpanelAPI.API", "set", e)
            }
        }
        // register the user properties as super properties
        if (!mixpanel.hasOptedOutTracking()) {
            // Super properties are merged into every later Mixpanel event from this app, so click
            // and book events carry the user, level, grade and school fields without adding them
            // per call.
            mixpanel.registerSuperProperties(mixpanelUserProperties)
        }
    }

    /**
     * The Mixpanel send is skipped for opted-out users, but Firebase still receives the event.
     */
    fun trackEvent(eventName: String) {

        /*Mixpanel Analytics*/
        if (!mixpanel.hasOptedOutTracking()) {
            mixpanel.track(eventName, null)
        }

        /*Firebase Analytics*/
        firebaseAnalytics.logEvent(eventName, Bundle())
    }

    /**
     * isExistFeedback is nullable; when it is null, the Includes text key is left out of the
     * properties.
     */
    fun trackActivityFeedback(valueResult: String, isExistFeedback: String?, activityName: String) {
        val properties = JSONObject()

        properties.put("Rate Value", valueResult)
        properties.put("Includes text", isExistFeedback)
        properties.put("Activity Name", activityName)

        trackEventWithProperties("$eventPrefix" + "Activity_Feedback_Value", properties)
    }

    fun trackAssignmentsClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Assignments_Clicked", properties)
    }

    /**
     * A null module becomes an empty string, so the Module key is always present rather than
     * dropped as a null put would drop it.
     */
    fun trackBookClick(book: BookItemObj, module: String?) {
        trackEventWithProperties("$eventPrefix" + "Book_Clicked", bookProperties(book, module ?: ""))
    }

    fun trackBookCompleted(book: BookItemObj, module: String) {
        trackEventWithProperties("$eventPrefix" + "Book_Completed", bookProperties(book, module))
    }

    fun trackBookExamStarted(book: BookItemObj, module: String) {
        trackEventWithProperties("$eventPrefix" + "Book_Exam_Started", bookProperties(book, module))
    }

    fun trackBookListeningStarted(book: BookItemObj, module: String) {
        trackEventWithProperties("$eventPrefix" + "Book_Listening_Started", bookProperties(book, module))
    }

    fun trackBookReadingStarted(book: BookItemObj, module: String) {
        trackEventWithProperties("$eventPrefix" + "Book_Reading_Started", bookProperties(book, module))
    }

    fun trackBookSummaryClicked(book: BookItemObj, module: String) {
        trackEventWithProperties("$eventPrefix" + "Book_Summary_Clicked", bookProperties(book, module))
    }

    /**
     * Adds the video ID and name to the book's property set; a null name leaves the Video Name key
     * out.
     */
    fun trackBookSummaryVideoClicked(id: String, name: String?, book: BookItemObj, module: String) {
        val properties = bookProperties(book, module)
        properties.put("Video ID", id)
        properties.put("Video Name", name)
        trackEventWithProperties("$eventPrefix" + "Book_Summary_Video_Clicked", properties)
    }

    fun trackCsatVote(voteValue: String) {
        val properties = JSONObject()
        properties.put("Rate Value", voteValue)
        trackEventWithProperties("$eventPrefix" + "CSAT_Vote_Value", properties)
    }

    fun trackEditAvatarProfile() {
        trackEvent("$eventPrefix" + "Edit_Avatar_Profile")
    }

    fun trackEditOwnStory(bookId: String?, bookName: String?) {
        val properties = JSONObject()
        properties.put("Book ID", bookId)
        properties.put("Book Name", bookName)
        trackEventWithProperties("$eventPrefix" + "Edit_My_Own_Story", properties)
    }

    fun trackEndLevelTaken(eolId: String, eolName: String?) {
        val properties = JSONObject()
        properties.put("EOL ID", eolId)
        properties.put("EOL Name", eolName)
        trackEventWithProperties("$eventPrefix" + "EndLevel_Taken", properties)
    }

    /**
     * Declares JSONException so Java callers see that JSONObject.put may throw it.
     */
    @Throws(JSONException::class)
    fun trackEnrichmentClicked(tab: String?) {
        val properties = JSONObject()
        properties.put("Tab", tab)
        trackEventWithProperties("$eventPrefix" + "Enrichment_Clicked", properties)
    }

    fun trackFavoritesClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Favorites_Clicked", properties)
    }

    fun trackGameUnlocked(gameID: String, gameName: String) {
        val properties = JSONObject()
        properties.put("Game ID", gameID)
        properties.put("Game Name", gameName)
        trackEventWithProperties("$eventPrefix" + "Game_Unlocked", properties)
    }

    fun trackGamesClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Games_Clicked", properties)
    }

    fun trackHelpClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Help_Clicked", properties)
    }

    /**
     * With no module the event goes through trackEvent, sending no properties and honouring
     * Mixpanel opt-out; with a module it goes through trackEventWithProperties, which does not
     * check opt-out.
     */
    fun trackHomePageClicked(module: String? = null) {
        if (module == null) {
            trackEvent("$eventPrefix" + "Home_Page_Clicked")
            return
        }
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Home_Page_Clicked", properties)
    }

    /**
     * hasAttachment is passed as a string, and null drops the is Attachment key.
     */
    fun trackMessageSent(hasAttachment: String?) {
        val properties = JSONObject()
        properties.put("is Attachment", hasAttachment)
        trackEventWithProperties("$eventPrefix" + "Messages_Sent", properties)
    }

    fun trackMyLevelClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "MyLevel_Clicked", properties)
    }

    fun trackOpenLibraryClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Open_Library_Clicked", properties)
    }

    fun trackOpenLibrarySubCategoryClicked(subCategoryID: String, subCategoryName: String) {
        val properties = JSONObject()
        properties.put("OL Sub Category ID", subCategoryID)
        properties.put("OL Sub Category Name", subCategoryName)
        trackEventWithProperties("$eventPrefix" + "Open_Library_Sub_Category_Clicked", properties)
    }

    fun trackDraletroClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Draletro_Clicked", properties)
    }

    fun trackReportsClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Reports_Clicked", properties)
    }

    /**
     * All five values are stored as strings, including earnedStars.
     */
    @Throws(JSONException::class)
    fun trackRewardEarned(rewardId: String, rewardName: String, earnedStars: String, earnedPrizeId: String, earnedPrizeName: String) {
        val properties = JSONObject()
        properties.put("Reward ID", rewardId)
        properties.put("Reward name", rewardName)
        properties.put("Earned Stars", earnedStars)
        properties.put("Earned Prize ID", earnedPrizeId)
        properties.put("Earned Prize Name", earnedPrizeName)
        trackEventWithProperties("$eventPrefix" + "Reward_earned", properties)
    }

    @Throws(JSONException::class)
    fun trackSearchTabClicked(tab: String?) {
        val properties = JSONObject()
        properties.put("Tab", tab)
        trackEventWithProperties("$eventPrefix" + "Search_Tab_Clicked", properties)
    }

    fun trackSettingsClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Settings_Clicked", properties)
    }

    fun trackSettingsLanguageChanged(language: String?) {
        val properties = JSONObject()
        properties.put("Language Selected", language)
        trackEventWithProperties("$eventPrefix" + "Settings_Language_Changed", properties)
    }

    fun trackStoryViewed(id: String, name: String) {
        val properties = JSONObject()
        properties.put("Story owner ID", id)
        properties.put("Story owner Name", name)
        trackEventWithProperties("$eventPrefix" + "Story_viewed", properties)
    }

    @Throws(JSONException::class)
    fun trackStreakCompleted(stepName: String, earnedStars: String) {
        val properties = JSONObject()
        properties.put("Completed steps name", stepName)
        properties.put("Earned Stars", earnedStars)
        trackEventWithProperties("$eventPrefix" + "Streak_completed", properties)
    }

    fun trackVideosClicked(module: String) {
        val properties = JSONObject()
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Videos_Clicked", properties)
    }

    /**
     * Sends Video_Played with the video and category IDs and names plus the module, all as
     * strings.
     */
    fun send_Video_Played(videoId: String, videoName: String, categoryId: String, categoryName: String, module: String) {
        val properties = JSONObject()
        properties.put("Video ID", videoId)
        properties.put("Video Name", videoName)
        properties.put("Category ID", categoryId)
        properties.put("Category Name", categoryName)
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "Video_Played", properties)
    }

    /**
     * Sends only ID, name and module rather than the full bookProperties set, so author,
     * publisher, category and article keys are absent from this event.
     */
    fun trackViewStudentsCompletedBook(book: BookItemObj, module: String) {
        val properties = JSONObject()
        properties.put("Book ID", book.book_id)
        properties.put("Book Name", book.title)
        properties.put("Module", module)
        trackEventWithProperties("$eventPrefix" + "View_Students_Completed_book", properties)
    }
}
