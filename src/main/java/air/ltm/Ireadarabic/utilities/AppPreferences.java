/*
 * Wraps the app's private SharedPreferences file "IRA" behind one cached instance, with typed get
 * and put methods and helpers that read JSON stored in it. Missing keys give -1 for longs, an
 * empty string for strings and false for booleans. getReactionImage and getStoryCategory both
 * parse the "CommonSettings" entry with Gson on every call and filter its lists with
 * IdMatchPredicate. The lower group of methods forwards to the main ones under other names, so
 * both spellings reach the same stored values.
 */
package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.base.IdMatchPredicate;
import air.ltm.Ireadarabic.entities.models.commonsettings.CommonSettingsResponse;
import air.ltm.Ireadarabic.entities.models.commonsettings.Data;
import air.ltm.Ireadarabic.entities.models.streak.Streak;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.stream.Collectors;

import java.util.List;

import logging.DebugLog;

public final class AppPreferences {
    /**
     * Set by the first getInstance call and then reused; a Context given on later calls is
     * ignored.
     */
    public static AppPreferences instance;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences("IRA", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public final Long getLong(String key) {
        return prefs.getLong(key, -1L);
    }

    public final void putLong(String key, Long value) {
        // commit writes to storage synchronously before returning, unlike the apply used by
        // saveStreak.
        prefs.edit().putLong(key, value).commit();
    }

    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final boolean putBoolean(String key, boolean value) {
        DebugLog.log();
        // Returns commit's result, true when the new value was written to storage.
        return prefs.edit().putBoolean(key, value).commit();
    }

    public final CommonSettingsResponse getCommonSettings() {
        Gson gson = new Gson();
        // Parses the stored JSON on each call, so nothing is cached between calls.
        return gson.fromJson(prefs.getString("CommonSettings", gson.toJson("")), CommonSettingsResponse.class);
    }

    /**
     * Returns the image of the first reaction that IdMatchPredicate matches against reactionId. Returns
     * null when the list is null, empty or has no match.
     */
    public final String getReactionImage(String reactionId) {
        List<Data.Reaction> reactions = getCommonSettings().getData().getReactions();
        List<Data.Reaction> list = null;
        if (reactions != null && reactions.size() > 0) {
            // The filter keeps every match, but only the first is used; if two reactions match,
            // the one earlier in the stored list wins.
            list = (List) reactions.stream().filter(new IdMatchPredicate(reactionId, 5)).collect(Collectors.toList());
            if (list.size() > 0) {
                return ((Data.Reaction) list.get(0)).getReactionImage();
            }
        }
        return null;
    }

    public final void saveStreak(Streak streak) {
        // Stored as Gson JSON under "Streak"; apply writes asynchronously, so this returns before
        // the data reaches storage.
        prefs.edit().putString("Streak", new Gson().toJson(streak)).apply();
    }

    /**
     * language "ar" selects the Arabic category list, and any other value selects the English one.
     * Returns the first category matching storyTypeId, or null when the chosen list is null.
     */
    public final Data.StoryTypes.Category getStoryCategory(String language, String storyTypeId) {
        List<Data.StoryTypes.Category> categories;
        // A null language throws NullPointerException here.
        if (language.equals("ar")) {
            categories = getCommonSettings().getData().getStoryTypes().getCategoryAr();
            if (categories != null) {
                categories.size();
                DebugLog.log();
                // Only a null list is checked, so get(0) throws IndexOutOfBoundsException when no
                // Arabic category matches.
                return (Data.StoryTypes.Category) ((List) categories.stream().filter(new IdMatchPredicate(storyTypeId, 3)).collect(Collectors.toList())).get(0);
            }
            return null;
        }
        categories = getCommonSettings().getData().getStoryTypes().getCategoryEn();
        if (categories != null) {
            // Same first-match lookup on the English list, with the same exception when nothing
            // matches.
            return (Data.StoryTypes.Category) ((List) categories.stream().filter(new IdMatchPredicate(storyTypeId, 4)).collect(Collectors.toList())).get(0);
        }
        return null;
    }

    // The callers reach the same preferences under these other names.

    public static AppPreferences newInstance(Context context) {
        // Returns the same cached instance as getInstance.
        return getInstance(context);
    }

    public final boolean putBoolean2(String key, boolean value) {
        return putBoolean(key, value);
    }

    public final boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public final boolean saveBoolean(String key, boolean value) {
        return putBoolean(key, value);
    }

    public final boolean setBooleanPreferences(String key, boolean value) {
        return putBoolean(key, value);
    }

    public final void putString2(String key, String value) {
        putString(key, value);
    }

    /**
     * Writes with commit, like putString.
     */
    public final void setString(String key, String value) {
        putString(key, value);
    }

    public final void setStringPreferences(String key, String value) {
        putString(key, value);
    }

    public final void putLong2(String key, Long value) {
        putLong(key, value);
    }

    /**
     * Goes through saveStreak, so this also writes with apply rather than commit.
     */
    public final void setStreak(Streak streak) {
        saveStreak(streak);
    }

    public final String getReactionImage2(String reactionId) {
        return getReactionImage(reactionId);
    }
}
