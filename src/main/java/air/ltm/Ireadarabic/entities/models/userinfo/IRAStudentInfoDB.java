/*
 * Holds one student's account profile as it arrives in a JSON response and as it is stored in a
 * Realm database. Gson fills each field from the JSON key named in its SerializedName annotation,
 * and Realm keeps at most one stored row per student_id, the primary key. The same object can be
 * passed between Android components as a Parcelable: writeToParcel emits a fixed sequence of
 * values, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. Most flags and counters stay raw strings; only the games popup and gamification reward
 * getters turn theirs into a boolean or a default value.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.books.OpenLibSub;
import air.ltm.Ireadarabic.entities.models.books.Product;
import air.ltm.Ireadarabic.entities.models.expriment.EGRA;
import air.ltm.Ireadarabic.entities.models.general.MenuItemApi;
import air.ltm.Ireadarabic.entities.models.general.Text;
import air.ltm.Ireadarabic.entities.models.levels.Level;
import air.ltm.Ireadarabic.entities.models.levels.LevelExam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Every field that is not a primitive or String, such as School, Teacher, Level or the RealmList
 * elements, has to be a Realm model class for Realm to store it. The nested objects sent through
 * writeToParcel must also implement Parcelable.
 */
public class IRAStudentInfoDB extends RealmObject implements Parcelable {

    @SerializedName("actions")
    private String actions;

    /**
     * The only primitive field. When the JSON has no "stars" key it keeps the Java default of 0,
     * while an absent string key leaves its field null.
     */
    @SerializedName("stars")
    private int stars;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Realm primary key, so a Realm holds at most one row with a given student_id. Gson fills it
     * from the "student_id" JSON key like any other field.
     */
    @SerializedName("student_id")
    @PrimaryKey
    private String student_id;

    @SerializedName("student_fname")
    private String student_fname;

    @SerializedName("student_lname")
    private String student_lname;

    @SerializedName("status")
    private String status;

    @SerializedName("student_email")
    private String student_email;

    @SerializedName("is_first_time_login")
    private String is_first_time_login;

    @SerializedName("last_login_time")
    private String last_login_time;

    /**
     * A single nested object, although its getter is named getOpen_library_sub_List. It is the
     * first value in the parcel layout.
     */
    @SerializedName("open_library_sub")
    private OpenLibSub open_library_sub;

    @SerializedName("student_is_old")
    private String student_is_old;

    @SerializedName("school")
    private School school;

    @SerializedName("app_purchase_token")
    private String app_purchase_token;


    @SerializedName("session_id")
    private String session_id;

    @SerializedName("notification_counter")
    private String notification_counter;

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("not_compleat_login")
    private String not_compleat_login;

    /**
     * Public with no getter. Unlike eGRA it is part of the parcel layout, so it survives a round
     * trip.
     */
    @SerializedName("is_deleted")
    public String is_deleted;

    /**
     * Returns eGRA, which writeToParcel never writes. A copy rebuilt from a Parcel therefore
     * always has null here.
     */
    public EGRA geteGRA() {
        return eGRA;
    }

    public void seteGRA(EGRA eGRA) {
        this.eGRA = eGRA;
    }

    @SerializedName("EGRA")
    public EGRA eGRA;

    @SerializedName("prizes_count")
    public String prizes_count;

    @SerializedName("engagement_officer")
    public String engagement_officer;

    @SerializedName("payload")
    private String payload;

    @SerializedName("avatar_url")
    private String avatar_url;

    @SerializedName("avatar_customization")
    private String avatar_customization;

    @SerializedName("avatar_related")
    private String avatar_related;

    @SerializedName("token_avatar")
    private String token_avatar;

    @SerializedName("new_avatar_head")
    private String new_avatar_head;

    @SerializedName("new_avatar_full_body")
    private String new_avatar_full_body;

    @SerializedName("note")
    private Text note;

    /**
     * The JSON key is "token", not the field name, so renaming this field keeps the mapping intact
     * but changing the annotation breaks it.
     */
    @SerializedName("token")
    private String userToken;

    @SerializedName("account_manager")
    public String account_manager;

    @SerializedName("auto_share_stories")
    public String auto_share_stories;

    @SerializedName("is_first_leaderboard")
    public String is_first_leaderboard;

    @SerializedName("level_exam")
    private LevelExam level_exam;


    /**
     * Neither this list nor the two menu lists below is written to the parcel, so copies made
     * through CREATOR have all three null.
     */
    @SerializedName("products")
    private RealmList<Product> products;

    @SerializedName("main_menu")
    private RealmList<MenuItemApi> main_menu;

    @SerializedName("landing_page_item")
    private RealmList<MenuItemApi> landing_page_item;

    @SerializedName("level")
    private Level level;

    @SerializedName("teacher")
    private Teacher teacher;

    @SerializedName("registration_key")
    private String registration_key;

    @SerializedName("last_trn")
    private String last_trn;

    @SerializedName("placement_test_serving_url")
    private String placement_test_serving_url;

    @SerializedName("disable_school_placment_test")
    private String disable_school_placment_test;

    @SerializedName("messages_system_status")
    private String messages_system_status;

    @SerializedName("messages_upload_status")
    private String messages_upload_status;

    @SerializedName("class_id")
    private String class_id;

    @SerializedName("reminder_school_status")
    private String reminder_school_status;

    @SerializedName("reminder_student_status")
    private String reminder_student_status;

    @SerializedName("grade_name")
    private String grade_name;

    @SerializedName("grade_id")
    private String grade_id;


    @SerializedName("gamification_leaderboard")
    private String gamification_leaderboard;


    @SerializedName("gamification_stories")
    private String gamification_stories;

    @SerializedName("gamification_streaks")
    private String gamification_streaks;
    /**
     * Only text_expecting_key goes into the parcel; this field comes back null after a round trip.
     */
    @SerializedName("text_expecting")
    public String text_expecting;
    @SerializedName("text_expecting_key")
    public String text_expecting_key;
    @SerializedName("onboarding_questions_url")
    private String onboarding_questions_url;
    @SerializedName("onboarding_questions")
    private String onboarding_questions;
    @SerializedName("skip_placement")
    private String skip_placement;

    @SerializedName("book_landing_page")
    private String book_landing_page;
    @SerializedName("show_survey")
    private String show_survey;
    @SerializedName("recording_limit")
    private String recording_limit;

    @SerializedName("reading_ai")
    private String reading_ai;

    @SerializedName("survey_questions_url")
    private String survey_questions_url;

    @SerializedName("writing_ai")
    private String writing_ai;

    public String getAvatar() {
        return avatar;
    }

    @SerializedName("third_party_token")
    private String third_party_token;

    /**
     * Holds the raw JSON string. getGamesNewPopup turns it into a Boolean, and the raw value is
     * what the parcel carries.
     */
    @SerializedName("games_new_popup")
    private String gamesNewPopup;

    @SerializedName("gender")
    private String gender;

    /**
     * May be null when the key is missing from the JSON; getGamification_reward then reports "0".
     */
    @SerializedName("gamification_reward")
    private String gamification_reward;

    public String getActions() {
        return actions;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * Zero means the parcel carries no file descriptors. Every value written below is a string, an
     * int or a nested Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor must read them in exactly the
     * same order. Inserting, removing or swapping a line here without the matching change there
     * shifts every later value into the wrong field or mixes up string and int reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nested Parcelable goes first. The constructor must likewise start with readParcelable
        // for OpenLibSub.
        dest.writeParcelable(this.open_library_sub, flags);
        dest.writeString(this.actions);
        // The only int in the layout. Its readInt sits at the same position in the constructor,
        // third after open_library_sub and actions.
        dest.writeInt(this.stars);
        dest.writeString(this.avatar);
        dest.writeString(this.student_id);
        dest.writeString(this.student_fname);
        dest.writeString(this.student_lname);
        dest.writeString(this.status);
        dest.writeString(this.student_email);
        dest.writeString(this.is_first_time_login);
        dest.writeString(this.last_login_time);
        dest.writeString(this.student_is_old);
        // writeParcelable records the object's class name before its own data and accepts null.
        // readParcelable turns that marker back into null, so a student without a school, teacher
        // or level still round-trips.
        dest.writeParcelable(this.school, flags);
        dest.writeParcelable(this.teacher, flags);
        dest.writeParcelable(this.level, flags);
        dest.writeString(this.session_id);
        dest.writeString(this.notification_counter);
        dest.writeString(this.product_id);
        dest.writeString(this.not_compleat_login);
        dest.writeString(this.payload);
        dest.writeString(this.avatar_url);
        dest.writeParcelable(this.note, flags);
        dest.writeString(this.userToken);
        dest.writeParcelable(this.level_exam, flags);
        dest.writeString(this.registration_key);
        dest.writeString(this.last_trn);
        dest.writeString(this.app_purchase_token);
        dest.writeString(this.placement_test_serving_url);
        dest.writeString(this.disable_school_placment_test);
        dest.writeString(this.messages_system_status);
        dest.writeString(this.messages_upload_status);
        dest.writeString(this.class_id);
        // The raw string is written, not the Boolean from getGamesNewPopup, so a value such as "1"
        // or "0" comes back unchanged.
        dest.writeString(this.gamesNewPopup);
        dest.writeString(this.reminder_school_status);
        dest.writeString(this.reminder_student_status);
        dest.writeString(this.grade_name);
        dest.writeString(this.grade_id);
        dest.writeString(this.gamification_leaderboard);
        dest.writeString(this.gamification_stories);
        dest.writeString(this.gamification_streaks);
        // is_deleted sits between gamification_streaks and text_expecting_key. The constructor
        // reads it at the same point.
        dest.writeString(this.is_deleted);
        dest.writeString(this.text_expecting_key);
        dest.writeString(this.auto_share_stories);
        dest.writeString(this.prizes_count);
        dest.writeString(this.engagement_officer);
        dest.writeString(this.account_manager);
        dest.writeString(this.is_first_leaderboard);
        dest.writeString(this.onboarding_questions_url);
        dest.writeString(this.onboarding_questions);
        dest.writeString(this.skip_placement);
        dest.writeString(this.book_landing_page);
        dest.writeString(this.show_survey);
        dest.writeString(this.recording_limit);
        dest.writeString(this.reading_ai);
        dest.writeString(this.writing_ai);
        dest.writeString(this.survey_questions_url);
        dest.writeString(this.third_party_token);
        dest.writeString(this.avatar_customization);
        dest.writeString(this.avatar_related);
        dest.writeString(this.token_avatar);
        dest.writeString(this.new_avatar_head);
        dest.writeString(this.new_avatar_full_body);
        dest.writeString(this.gender);
        // Last value in the layout. Any new field must be appended here and read at the end of the
        // constructor.
        dest.writeString(this.gamification_reward);

    }


    /**
     * Rebuilds an unmanaged instance not attached to any Realm by reading values in the same order
     * writeToParcel wrote them. Fields that are never written, eGRA, text_expecting, products,
     * main_menu and landing_page_item, stay null.
     */
    public IRAStudentInfoDB(Parcel in) {
        // Each nested read passes the class loader of the expected type so the Parcel can resolve
        // the class name stored by writeParcelable.
        this.open_library_sub = in.readParcelable(OpenLibSub.class.getClassLoader());
        this.actions = in.readString();
        // Must stay readInt at this position. A readString here would consume the int slot and
        // shift every following field.
        this.stars = in.readInt();
        this.avatar = in.readString();
        this.student_id = in.readString();
        this.student_fname = in.readString();
        this.student_lname = in.readString();
        this.status = in.readString();
        this.student_email = in.readString();
        this.is_first_time_login = in.readString();
        this.last_login_time = in.readString();
        this.student_is_old = in.readString();
        this.school = in.readParcelable(School.class.getClassLoader());
        this.teacher = in.readParcelable(Teacher.class.getClassLoader());
        this.level = in.readParcelable(Level.class.getClassLoader());
        this.session_id = in.readString();
        this.notification_counter = in.readString();
        this.product_id = in.readString();
        this.not_compleat_login = in.readString();
        this.payload = in.readString();
        this.avatar_url = in.readString();
        // The note object was written right after avatar_url, so it is read right after it here.
        this.note = in.readParcelable(Text.class.getClassLoader());
        this.userToken = in.readString();
        this.level_exam = in.readParcelable(LevelExam.class.getClassLoader());
        this.registration_key = in.readString();
        this.last_trn = in.readString();
        this.app_purchase_token = in.readString();
        this.placement_test_serving_url = in.readString();
        this.disable_school_placment_test = in.readString();
        this.messages_system_status = in.readString();
        this.messages_upload_status = in.readString();
        this.class_id = in.readString();
        this.gamesNewPopup = in.readString();
        this.reminder_school_status = in.readString();
        this.reminder_student_status = in.readString();
        this.grade_name = in.readString();
        this.grade_id = in.readString();
        this.gamification_leaderboard = in.readString();
        this.gamification_stories = in.readString();
        this.gamification_streaks = in.readString();
        this.is_deleted = in.readString();
        this.text_expecting_key = in.readString();
        this.auto_share_stories = in.readString();
        this.prizes_count = in.readString();
        this.engagement_officer = in.readString();
        this.account_manager = in.readString();
        this.is_first_leaderboard = in.readString();
        this.onboarding_questions_url = in.readString();
        this.onboarding_questions = in.readString();
        this.skip_placement = in.readString();
        this.book_landing_page = in.readString();
        this.show_survey = in.readString();
        this.recording_limit = in.readString();
        this.reading_ai = in.readString();
        this.writing_ai = in.readString();
        this.survey_questions_url = in.readString();
        this.third_party_token = in.readString();
        this.avatar_customization = in.readString();
        this.avatar_related = in.readString();
        this.token_avatar = in.readString();
        this.new_avatar_head = in.readString();
        this.new_avatar_full_body = in.readString();
        this.gender = in.readString();
        // Final read. It pairs with the last writeString in writeToParcel, and the two lists must
        // end together.
        this.gamification_reward = in.readString();


    }

    /**
     * Sets a public field that has no other logic. On an object managed by Realm, this and every
     * other setter must run inside a write transaction.
     */
    public void setIs_first_leaderboard(String is_first_leaderboard) {
        this.is_first_leaderboard = is_first_leaderboard;
    }

    public String getPayload() {
        return payload;
    }

    public String getText_expecting_key() {
        return text_expecting_key;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel, for example from Intent extras or from a nested readParcelable.
     */
    public static final Creator<IRAStudentInfoDB> CREATOR = new Creator<IRAStudentInfoDB>() {
        @Override
        public IRAStudentInfoDB createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the object comes back unmanaged even if the
            // original was read from Realm.
            return new IRAStudentInfoDB(source);
        }

        @Override
        public IRAStudentInfoDB[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. The Parcel code fills it
            // when unparcelling typed arrays.
            return new IRAStudentInfoDB[size];
        }
    };


    /**
     * Realm needs a public no-argument constructor to create its own instances. Gson can also use
     * it, leaving every field unset until the JSON values are assigned.
     */
    public IRAStudentInfoDB() {

    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    /**
     * On a managed object this is Realm's live list, so it reflects later writes to the row. After
     * unparcelling it is null.
     */
    public RealmList<MenuItemApi> getLanding_page_item() {
        return landing_page_item;
    }

    /**
     * Returns true only when the stored string is exactly "1". For example, "1" gives true, while
     * "0", "true", "" and null all give false, so callers never receive a null Boolean.
     */
    public Boolean getGamesNewPopup() {
        return gamesNewPopup != null ? !gamesNewPopup.isEmpty() && gamesNewPopup.equals("1") ? true : false : false;
    }

    public void setGamesNewPopup(String gamesNewPopup) {
        this.gamesNewPopup = gamesNewPopup;
    }

    public String getSession_id() {
        return session_id;
    }

    public RealmList<MenuItemApi> getMain_menu() {
        return main_menu;
    }

    public String getStudent_fname() {
        return student_fname;
    }

    public String getStudent_lname() {
        return student_lname;
    }

    public String getReading_ai() {
        return reading_ai;
    }

    public void setLanding_page_item(RealmList<MenuItemApi> landing_page_item) {
        this.landing_page_item = landing_page_item;
    }

    public void setMain_menu(RealmList<MenuItemApi> main_menu) {
        this.main_menu = main_menu;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public Text getNote() {
        return note;
    }

    /**
     * Comes only from the JSON "products" array or from Realm, never from a Parcel copy. Callers
     * should expect null on objects made through CREATOR.
     */
    public RealmList<Product> getProducts() {
        return products;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getPlacement_test_serving_url() {
        return placement_test_serving_url;
    }

    public String getThird_party_token() {
        return third_party_token;
    }

    public String getDisable_school_placment_test() {
        return disable_school_placment_test;
    }

    public String getMessages_system_status() {
        return messages_system_status;
    }

    public String getNot_compleat_login() {
        return not_compleat_login;
    }

    public String getLast_trn() {
        return last_trn;
    }

    public String getRegistration_key() {
        return registration_key;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getWriting_ai() {
        return writing_ai;
    }

    public LevelExam getLevel_exam() {
        return level_exam;
    }

    public String getStudent_email() {
        return student_email;
    }

    public School getSchool() {
        return school;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public Level getLevel() {
        return level;
    }

    public String getIs_first_time_login() {
        return is_first_time_login;
    }

    public String getNotification_counter() {
        return notification_counter;
    }

    /**
     * Changes the int that writeToParcel writes with writeInt. On a managed object it needs an
     * open Realm write transaction.
     */
    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setAuto_share_stories(String auto_share_stories) {
        this.auto_share_stories = auto_share_stories;
    }

    public String getAuto_share_stories() {
        return auto_share_stories;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Returns the single OpenLibSub object despite the method name. It can be null when the JSON
     * had no "open_library_sub" key.
     */
    public OpenLibSub getOpen_library_sub_List() {
        return open_library_sub;
    }

    public String getStudent_is_old() {
        return student_is_old;
    }

    public String getOnboarding_questions_url() {
        return onboarding_questions_url;
    }

    public String getOnboarding_questions() {
        return onboarding_questions;
    }

    /**
     * Returned as the raw JSON string. Any conversion to a number is left to the caller, and null
     * means the key was absent.
     */
    public String getRecording_limit() {
        return recording_limit;
    }

    public String getReminder_school_status() {
        return reminder_school_status;
    }

    public String getReminder_student_status() {
        return reminder_student_status;
    }

    public String getStatus() {
        return status;
    }

    public String getGamification_leaderboard() {
        return gamification_leaderboard;
    }

    public String getIs_first_leaderboard() {
        return is_first_leaderboard;
    }

    public String getPrizes_count() {
        return prizes_count;
    }

    public String getGamification_stories() {
        return gamification_stories;
    }

    /**
     * A raw string flag. This class does not interpret it, unlike the games popup value.
     */
    public String getSkip_placement() {
        return skip_placement;
    }

    public String getBook_landing_page() {
        return book_landing_page;
    }

    /**
     * Raw string flag from "show_survey". Comparing it to a specific value is up to the caller.
     */
    public String getShow_survey() {
        return show_survey;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getSurvey_questions_url() {
        return survey_questions_url;
    }

    public String getMessages_upload_status() {
        return messages_upload_status;
    }

    /**
     * Returns 0 for a student whose JSON carried no stars. It never returns null, unlike the
     * string getters.
     */
    public int getStars() {
        return stars;
    }

    public void setStudent_fname(String student_fname) {
        this.student_fname = student_fname;
    }

    public void setStudent_lname(String student_lname) {
        this.student_lname = student_lname;
    }

    public void setText_expecting_key(String text_expecting_key) {
        this.text_expecting_key = text_expecting_key;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setGamification_leaderboard(String gamification_leaderboard) {
        this.gamification_leaderboard = gamification_leaderboard;
    }

    public void setGamification_stories(String gamification_stories) {
        this.gamification_stories = gamification_stories;
    }

    public void setGamification_streaks(String gamification_streaks) {
        this.gamification_streaks = gamification_streaks;
    }

    /**
     * Storing null here makes getGamification_reward report "0" instead of null.
     */
    public void setGamification_reward(String gamification_reward) {
        this.gamification_reward = gamification_reward;
    }

    public String getGamification_streaks() {
        return gamification_streaks;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Substitutes "0" only for null. An empty string is returned as-is, so a caller parsing it as
     * a number must still handle "".
     */
    public String getGamification_reward() {
        return (gamification_reward != null) ? gamification_reward : "0";
    }

    public String getAvatar_customization() {
        return avatar_customization;
    }

    public String getAvatar_related() {
        return avatar_related;
    }

    public String getToken_avatar() {
        return token_avatar;
    }

    public String getNew_avatar_head() {
        return new_avatar_head;
    }

    public String getNew_avatar_full_body() {
        return new_avatar_full_body;
    }

    public void setAvatar_customization(String avatar_customization) {
        this.avatar_customization = avatar_customization;
    }

    public void setAvatar_related(String avatar_related) {
        this.avatar_related = avatar_related;
    }

    public void setToken_avatar(String token_avatar) {
        this.token_avatar = token_avatar;
    }

    public void setNew_avatar_head(String new_avatar_head) {
        this.new_avatar_head = new_avatar_head;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPrizes_count(String prizes_count) {
        this.prizes_count = prizes_count;
    }

    /**
     * Replaces the value mapped from the JSON "token" key. The parcel carries whatever is set here
     * at writeToParcel time.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getApp_purchase_token() {
        return app_purchase_token;
    }

    /**
     * Replaces the value that writeToParcel sends in the slot just before avatar_customization.
     */
    public void setThird_party_token(String third_party_token) {
        this.third_party_token = third_party_token;
    }

    public void setReminder_student_status(String reminder_student_status) {
        this.reminder_student_status = reminder_student_status;
    }

    /**
     * Like the setter above, it changes a field that is part of the parcel layout, so a Parcel
     * copy made afterwards carries the new value.
     */
    public void setReminder_school_status(String reminder_school_status) {
        this.reminder_school_status = reminder_school_status;
    }


}
