/*
 * Exposes values from two BooksWebPrevActivity references to the preview page's JavaScript through
 * @JavascriptInterface getters. Each getter logs its value under a CP- tag and returns it, except
 * getToken, which returns without logging. Some getters return fixed strings, while others read
 * fields or call helpers on the activities, such as previewerUrl, resolvePlaybackMode and
 * buildAnalyticsProperties.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Objects;

import org.json.JSONObject;

public final class PreviewJsBridge {
    /**
     * Supplies bookId, assignmentAi, freemiumFlag, action and the deep-link and package flags.
     */
    public final BooksWebPrevActivity primaryActivity;
    /**
     * Supplies the remaining values, including the token, user id, language and analytics
     * properties.
     */
    public final BooksWebPrevActivity secondaryActivity;

    public PreviewJsBridge(BooksWebPrevActivity primaryActivity, BooksWebPrevActivity secondaryActivity) {
        this.primaryActivity = primaryActivity;
        this.secondaryActivity = secondaryActivity;
    }

    @JavascriptInterface
    public String getAppVersion() {
        Log.d("CP-getAppVersion ", secondaryActivity.languageCode);
        return secondaryActivity.languageCode;
    }

    @JavascriptInterface
    public String getOsVersion() {
        Log.d("CP-getOsVersion ", secondaryActivity.platform);
        return secondaryActivity.platform;
    }

    @JavascriptInterface
    public String getBookId() {
        Log.d("CP-getBookId ", primaryActivity.bookId);
        return primaryActivity.bookId;
    }

    @JavascriptInterface
    public String getExperimentType() {
        Log.d("CP-getExperimentType ", "normal");
        return "normal";
    }

    @JavascriptInterface
    public String getExperimentalSchool() {
        Log.d("CP-ExperimentalSchool", "0");
        return "0";
    }

    @JavascriptInterface
    public String getStudentExperiment() {
        Log.d("CP-getStudentExp ", "0");
        return "0";
    }

    @JavascriptInterface
    public String getIsAssignmentAi() {
        Log.d("CP-getIsAssignmentAi ", primaryActivity.assignmentAi);
        return primaryActivity.assignmentAi;
    }

    @JavascriptInterface
    public String getNextActivity() {

        // Deep-link or package launches and the Dashboard module get an empty string. Otherwise
        // resolvePlaybackMode is called once per test: 1 gives listen, 2 read, 3 quiz, and any
        // other value an empty string.
        if (primaryActivity.fromProductName.equals("DEEP_LINK") || primaryActivity.fromPackages) {
            Log.d("CP-getNextActivity ", "");
            return "";
        } else if (Objects.equals(secondaryActivity.moduleName, "Dashboard")) {
            Log.d("CP-getNextActivity ", "");
            return "";
        } else if (secondaryActivity.resolvePlaybackMode() == 1) {
            Log.d("CP-getNextActivity ", "listen");
            return "listen";
        } else if (secondaryActivity.resolvePlaybackMode() == 2) {
            Log.d("CP-getNextActivity ", "read");
            return "read";
        } else if (secondaryActivity.resolvePlaybackMode() == 3) {
            Log.d("CP-getNextActivity ", "quiz");
            return "quiz";
        } else {
            Log.d("CP-getNextActivity ", "");
            return "";
        }
    }

    @JavascriptInterface
    public String getAction() {
        // Falls back only when action is null or empty. For example, with an empty action and
        // showRecording true the page gets read; with showRecording false it gets listen.
        Log.d("CP-getAction ", primaryActivity.action != null && !primaryActivity.action.isEmpty() ? primaryActivity.action : secondaryActivity.showRecording ? "read" : "listen");

        return primaryActivity.action != null && !primaryActivity.action.isEmpty() ? primaryActivity.action : secondaryActivity.showRecording ? "read" : "listen";
    }

    @JavascriptInterface
    public String getEventSource() {
        Log.d("CP-getEventSource ", secondaryActivity.eventSource);
        return secondaryActivity.eventSource;
    }

    @JavascriptInterface
    public String getOpenRatingList() {
        Log.d("CP-getOpenRatingList ", secondaryActivity.openRatingList);
        return secondaryActivity.openRatingList;
    }

    @JavascriptInterface
    public String getOpenLibrary() {
        Log.d("CP-getOpenLibrary ", secondaryActivity.isOpenLibrary);
        return secondaryActivity.isOpenLibrary;
    }

    @JavascriptInterface
    public int isFreemium() {
        Log.d("CP-isFreemium ", primaryActivity.freemiumFlag + "");
        return primaryActivity.freemiumFlag;
    }

    @JavascriptInterface
    public String getContentPreviewerUrl() {
        // previewerUrl is called once for the log and again for the return, and the two previewer
        // getters differ only in the script file name they pass.
        Log.d("CP-getContent", secondaryActivity.previewerUrl("content-previewer.js"));
        return secondaryActivity.previewerUrl("content-previewer.js");
    }

    @JavascriptInterface
    public String getPreloadContentPreviewerUrl() {
        Log.d("CP-getPreloadContent", secondaryActivity.previewerUrl("80.content-previewer.js"));
        return secondaryActivity.previewerUrl("80.content-previewer.js");
    }

    @JavascriptInterface
    public String getToken() {
        return secondaryActivity.getAuthToken();
    }

    @JavascriptInterface
    public String getUserId() {
        Log.d("CP-studentId ", secondaryActivity.userId);
        return secondaryActivity.userId;
    }

    @JavascriptInterface
    public String getLang() {
        Log.d("CP-getLang ", secondaryActivity.getCurrentLanguage());
        return secondaryActivity.getCurrentLanguage();
    }

    @JavascriptInterface
    public String getEnvironment() {
        Log.d("CP-getEnvironment ", "release");
        return "release";
    }

    @JavascriptInterface
    public JSONObject getMixpanel() {
        // buildAnalyticsProperties is invoked once for the log and again for the returned object.
        Log.d("CP-getMixpanel ", secondaryActivity.buildAnalyticsProperties().toString());
        return secondaryActivity.buildAnalyticsProperties();
    }
}
