/*
 * Holds one student's account and session data as a Realm model that Gson fills from JSON and that
 * Android can hand between components as a Parcelable. Each @SerializedName key lands in one
 * field. In this class, only the realmGet$/realmSet$ accessor pairs read or write those fields;
 * every public getX and setX goes through them. writeToParcel and the Parcel constructor copy most
 * fields in one fixed order through the same accessors, so the two must change together. Most
 * flags and counters are kept as raw strings, and getGamesNewPopup is the one getter that turns a
 * string into a boolean.
 */
package air.ltm.Ireadarabic.entities.models;

import air.ltm.Ireadarabic.entities.models.expriment.EGRA;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_IRAStudentInfoDBRealmProxyInterface;

import realmproxy.ModelInitializer;

/**
 * Implements the Realm proxy interface itself, so the realmGet$/realmSet$ pairs declared below
 * satisfy it with plain field access. Parcelable support comes from CREATOR, describeContents,
 * writeToParcel and the Parcel constructor working together.
 */
public class IRAStudentInfoDB extends RealmObject implements Parcelable, air_ltm_Ireadarabic_entities_models_IRAStudentInfoDBRealmProxyInterface {

    /**
     * A nested object under the "open_library_sub" key. It is flattened with writeParcelable, so
     * OpenLibSub has to be Parcelable for this to compile.
     */
    @SerializedName("open_library_sub")
    private OpenLibSub open_library_sub;

    @SerializedName("actions")
    private String actions;

    /**
     * The only primitive field. It stays 0 when the JSON lacks "stars", and the Parcel code
     * carries it with writeInt/readInt instead of as a string.
     */
    @SerializedName("stars")
    private int stars;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("student_id")
    private String student_id;

    @SerializedName("student_fname")
    private String student_fname;

    @SerializedName("student_lname")
    private String student_lname;

    @SerializedName("status")
    private String status;

    @SerializedName("student_email")
    private String student_email;

    /**
     * A yes/no value kept as text rather than a boolean; nothing in this class converts it.
     */
    @SerializedName("is_first_time_login")
    private String is_first_time_login;

    @SerializedName("last_login_time")
    private String last_login_time;

    @SerializedName("student_is_old")
    private String student_is_old;

    /**
     * School, Level, Text and LevelExam values are parcelled as nested Parcelables, and each is
     * read back with its own type's class loader.
     */
    @SerializedName("school")
    private School school;

    @SerializedName("level")
    private Level level;

    @SerializedName("session_id")
    private String session_id;

    @SerializedName("notification_counter")
    private String notification_counter;

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("not_compleat_login")
    private String not_compleat_login;

    @SerializedName("payload")
    private String payload;

    @SerializedName("avatar_url")
    private String avatar_url;

    @SerializedName("note")
    private Text note;

    /**
     * The JSON key "token" differs from the field name. Gson matches on the annotation, so
     * renaming the field leaves the JSON mapping unchanged, but changing the annotation breaks it.
     */
    @SerializedName("token")
    private String userToken;

    @SerializedName("level_exam")
    private LevelExam level_exam;

    @SerializedName("registration_key")
    private String registration_key;

    @SerializedName("last_trn")
    private String last_trn;

    @SerializedName("app_purchase_token")
    private String app_purchase_token;

    /**
     * A Realm list of Product. The Parcel code neither writes nor reads it, so an instance rebuilt
     * from a Parcel has it null.
     */
    @SerializedName("products")
    private RealmList<Product> products;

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

    /**
     * The raw string behind getGamesNewPopup, read from the "games_new_popup" key.
     */
    @SerializedName("games_new_popup")
    private String gamesNewPopup;

    @SerializedName("reminder_school_status")
    private String reminder_school_status;

    @SerializedName("reminder_student_status")
    private String reminder_student_status;

    /**
     * Like products, both menu lists are left out of the Parcel code, so they come back null after
     * a Parcel round trip.
     */
    @SerializedName("main_menu")
    private RealmList<MenuItemApi> main_menu;

    @SerializedName("landing_page_item")
    private RealmList<MenuItemApi> landing_page_item;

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
     * From here to is_first_leaderboard the fields are public, so outside code can read or write
     * them without going through the accessor pair.
     */
    @SerializedName("is_deleted")
    public String is_deleted;

    /**
     * Not parcelled and without a public getter or setter; only this public field and its
     * realmGet$/realmSet$ pair reach it.
     */
    @SerializedName("text_expecting")
    public String text_expecting;

    @SerializedName("text_expecting_key")
    public String text_expecting_key;

    @SerializedName("auto_share_stories")
    public String auto_share_stories;

    @SerializedName("prizes_count")
    public String prizes_count;

    /**
     * The upper-case JSON key "EGRA" maps to eGRA. The object is not written to the Parcel, so it
     * is lost when an instance crosses one.
     */
    @SerializedName("EGRA")
    public EGRA eGRA;
    /**
     * Parcelled, but exposed only as a public field and through its accessor pair; no getX or setX
     * exists for it, and the same holds for account_manager below.
     */
    @SerializedName("engagement_officer")
    public String engagement_officer;
    @SerializedName("account_manager")
    public String account_manager;

    @SerializedName("is_first_leaderboard")
    public String is_first_leaderboard;

    /**
     * These three fields are the last ones written and read by the Parcel code. Each has a public
     * getter but no public setter.
     */
    @SerializedName("onboarding_questions_url")
    private String onboarding_questions_url;

    @SerializedName("onboarding_questions")
    private String onboarding_questions;

    @SerializedName("skip_placement")
    private String skip_placement;

    /**
     * Like every getter here, it reads through realmGet$ rather than the field, so an override of
     * the accessor changes what this returns.
     */
    public String getOnboarding_questions_url() {
        return realmGet$onboarding_questions_url();
    }

    public String getOnboarding_questions() {
        return realmGet$onboarding_questions();
    }



    /**
     * Returns the text as stored; the value is not parsed here.
     */
    public String getSkip_placement(){
        return realmGet$skip_placement();
    }


    /**
     * Reads the EGRA object. It never passes through the Parcel, so on a copy rebuilt from one
     * this returns null.
     */
    public EGRA geteGRA() {
        return realmGet$eGRA();
    }

    /**
     * Replaces the whole EGRA reference, and the Parcel code does not carry the new value.
     */
    public void seteGRA(EGRA eGRA) {
        realmSet$eGRA(eGRA);
    }

    public String getIs_first_leaderboard() {
        return realmGet$is_first_leaderboard();
    }

    public void setIs_first_leaderboard(String is_first_leaderboard) {
        realmSet$is_first_leaderboard(is_first_leaderboard);
    }

    /**
     * A count kept as a string. No parsing happens here, so callers get whatever text the JSON
     * held.
     */
    public String getPrizes_count() { return realmGet$prizes_count(); }

    public void setPrizes_count(String prizesCount) { realmSet$prizes_count(prizesCount); }

    public String getAuto_share_stories() {
        return realmGet$auto_share_stories();
    }

    public void setAuto_share_stories(String auto_share_stories) {
        realmSet$auto_share_stories(auto_share_stories);
    }

    /**
     * Gson uses this no-arg constructor. The cast and the call to injectObjectContext happen only
     * when the runtime object also implements ModelInitializer. This class does not declare that
     * interface, so a plain instance skips the call.
     */
    public IRAStudentInfoDB() {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).injectObjectContext();
        }
    }

    /**
     * Returns true only for the exact text "1". null is caught by the ternary and gives false, ""
     * fails isEmpty, and "0", "true" or " 1" fail equals. The result is a boxed Boolean, but every
     * branch yields a value, so it is never null. For example, a missing JSON key leaves the field
     * null and gives false.
     */
    public Boolean getGamesNewPopup() {
        return realmGet$gamesNewPopup() != null ? !realmGet$gamesNewPopup().isEmpty() && realmGet$gamesNewPopup().equals("1") : false;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel
     * and to allocate arrays of them.
     */
    public static final Creator<IRAStudentInfoDB> CREATOR = new Creator<IRAStudentInfoDB>() {
        @Override
        public IRAStudentInfoDB createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads values back in the order
            // writeToParcel wrote them.
            return new IRAStudentInfoDB(in);
        }

        @Override
        public IRAStudentInfoDB[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new IRAStudentInfoDB[size];
        }
    };

    /**
     * Each setter writes through realmSet$. Many fields, such as avatar, student_id and status,
     * have a getter but no public setter.
     */
    public void setAvatar_url(String avatar_url) {
        realmSet$avatar_url(avatar_url);
    }

    public void setStudent_fname(String student_fname) {
        realmSet$student_fname(student_fname);
    }

    public void setStudent_lname(String student_lname) {
        realmSet$student_lname(student_lname);
    }

    /**
     * Despite the _List suffix, this returns the single OpenLibSub object held in
     * open_library_sub, not a collection.
     */
    public OpenLibSub getOpen_library_sub_List() {
        return realmGet$open_library_sub();
    }


    public String getActions() {
        return realmGet$actions();
    }

    /**
     * Returns a primitive, so an absent value reads as 0 rather than null.
     */
    public int getStars() {
        return realmGet$stars();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getStudent_id() {
        return realmGet$student_id();
    }

    public String getStudent_fname() {
        return realmGet$student_fname();
    }

    public String getStudent_lname() {
        return realmGet$student_lname();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getStudent_email() {
        return realmGet$student_email();
    }

    public String getIs_first_time_login() {
        return realmGet$is_first_time_login();
    }

    public String getLast_login_time() {
        return realmGet$last_login_time();
    }

    public String getStudent_is_old() {
        return realmGet$student_is_old();
    }

    /**
     * Nested objects such as school can be null when the JSON omits them or the Parcel carried a
     * null.
     */
    public School getSchool() {
        return realmGet$school();
    }

    public Level getLevel() {
        return realmGet$level();
    }

    public String getSession_id() {
        return realmGet$session_id();
    }


    public String getProduct_id() {
        return realmGet$product_id();
    }

    public String getNot_compleat_login() {
        return realmGet$not_compleat_login();
    }

    public String getPayload() {
        return realmGet$payload();
    }

    public String getAvatar_url() {
        return realmGet$avatar_url();
    }

    public Text getNote() {
        return realmGet$note();
    }

    public String getNotification_counter() {
        return realmGet$notification_counter();
    }

    /**
     * Returns the value read from the "token" JSON key.
     */
    public String getUserToken() {
        return realmGet$userToken();
    }

    public LevelExam getLevel_exam() {
        return realmGet$level_exam();
    }

    public String getRegistration_key() {
        return realmGet$registration_key();
    }

    public String getLast_trn() {
        return realmGet$last_trn();
    }

    public String getApp_purchase_token() {
        return realmGet$app_purchase_token();
    }

    /**
     * Returns the stored list reference itself, so changes made by a caller show in this instance.
     * After a Parcel round trip it is null.
     */
    public RealmList<Product> getProducts() {
        return realmGet$products();
    }

    public String getPlacement_test_serving_url(){
        return realmGet$placement_test_serving_url();
    }
    public String getDisable_school_placment_test(){ return realmGet$disable_school_placment_test(); }

    public String getMessages_system_status() {
        return realmGet$messages_system_status();
    }

    public String getMessages_upload_status() {
        return realmGet$messages_upload_status();
    }

    public String getClass_id() {
        return realmGet$class_id();
    }

    public String getReminder_school_status() {
        return realmGet$reminder_school_status();
    }

    public String getReminder_student_status() {
        return realmGet$reminder_student_status();
    }

    /**
     * Same as getProducts: the stored reference is returned, and it is null on an instance rebuilt
     * from a Parcel.
     */
    public RealmList<MenuItemApi> getMain_menu() {
        return realmGet$main_menu();
    }

    public RealmList<MenuItemApi> getLanding_page_item() {
        return realmGet$landing_page_item();
    }


    public String getGrade_name() {
        return realmGet$grade_name();
    }


    public String getGrade_id() {
        return realmGet$grade_id();
    }

    public String getGamification_leaderboard() {
        return realmGet$gamification_leaderboard();
    }

    public String getGamification_stories() {
        return realmGet$gamification_stories();
    }

    public String getGamification_streaks() {
        return realmGet$gamification_streaks();
    }

    public String getText_expecting_key() {
        return realmGet$text_expecting_key();
    }

    /**
     * The only setter that takes a primitive.
     */
    public void setStars(int stars) {
        realmSet$stars(stars);
    }

    public void setText_expecting_key(String text_expecting_key) {
        realmSet$text_expecting_key(text_expecting_key);
    }

    /**
     * Stores the value behind the "token" JSON key.
     */
    public void setUserToken(String tokenString) {
        realmSet$userToken(tokenString);
    }

    public void setClass_id(String class_id) {
        realmSet$class_id(class_id);
    }

    /**
     * Stores the raw text; getGamesNewPopup reports true only if this is exactly "1".
     */
    public void setGamesNewPopup(String gamesNewPopup) {
        realmSet$gamesNewPopup(gamesNewPopup);
    }

    public void setReminder_school_status(String reminder_school_status) {
        realmSet$reminder_school_status(reminder_school_status);
    }

    public void setReminder_student_status(String reminder_student_status) {
        realmSet$reminder_student_status(reminder_student_status);
    }

    /**
     * Keeps the caller's list object as given, without copying it.
     */
    public void setMain_menu(RealmList<MenuItemApi> menuItems) {
        realmSet$main_menu(menuItems);
    }

    public void setLanding_page_item(RealmList<MenuItemApi> menuItems) {
        realmSet$landing_page_item(menuItems);
    }




    public void setGrade_name(String gradeName) {
        realmSet$grade_name(gradeName);
    }

    public void setGrade_id(String gradeID) {
        realmSet$grade_id(gradeID);
    }

    public void setGamification_leaderboard(String gamification) {
        realmSet$gamification_leaderboard(gamification);
    }

    public void setGamification_stories(String stories) {
        realmSet$gamification_stories(stories);
    }

    public void setGamification_streaks(String streaks) {
        realmSet$gamification_streaks(streaks);
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 49 values in a fixed order, and the Parcel constructor reads them back one for one.
     * Adding, removing or reordering a line here without the same change there shifts every later
     * read onto the wrong value. products, main_menu, landing_page_item, text_expecting and eGRA
     * are not written. The flags i are passed on to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable also records a null value, so readParcelable can hand back null at the
        // same position.
        parcel.writeParcelable(realmGet$open_library_sub(), i);
        parcel.writeString(realmGet$actions());
        // stars is written with writeInt, so the reader must use readInt at this same position.
        parcel.writeInt(realmGet$stars());
        parcel.writeString(realmGet$avatar());
        parcel.writeString(realmGet$student_id());
        parcel.writeString(realmGet$student_fname());
        parcel.writeString(realmGet$student_lname());
        parcel.writeString(realmGet$status());
        parcel.writeString(realmGet$student_email());
        parcel.writeString(realmGet$is_first_time_login());
        parcel.writeString(realmGet$last_login_time());
        parcel.writeString(realmGet$student_is_old());
        parcel.writeParcelable(realmGet$school(), i);
        parcel.writeParcelable(realmGet$level(), i);
        parcel.writeString(realmGet$session_id());
        parcel.writeString(realmGet$notification_counter());
        parcel.writeString(realmGet$product_id());
        parcel.writeString(realmGet$not_compleat_login());
        parcel.writeString(realmGet$payload());
        parcel.writeString(realmGet$avatar_url());
        parcel.writeParcelable(realmGet$note(), i);
        parcel.writeString(realmGet$userToken());
        parcel.writeParcelable(realmGet$level_exam(), i);
        parcel.writeString(realmGet$registration_key());
        parcel.writeString(realmGet$last_trn());
        parcel.writeString(realmGet$app_purchase_token());
        parcel.writeString(realmGet$placement_test_serving_url());
        parcel.writeString(realmGet$disable_school_placment_test());
        parcel.writeString(realmGet$messages_system_status());
        parcel.writeString(realmGet$messages_upload_status());
        parcel.writeString(realmGet$class_id());
        parcel.writeString(realmGet$gamesNewPopup());
        parcel.writeString(realmGet$reminder_school_status());
        parcel.writeString(realmGet$reminder_student_status());
        parcel.writeString(realmGet$grade_name());
        parcel.writeString(realmGet$grade_id());
        parcel.writeString(realmGet$gamification_leaderboard());
        parcel.writeString(realmGet$gamification_stories());
        parcel.writeString(realmGet$gamification_streaks());
        // From here the values come from the public fields, still read through their accessors.
        parcel.writeString(realmGet$is_deleted());
        parcel.writeString(realmGet$text_expecting_key());
        parcel.writeString(realmGet$auto_share_stories());
        parcel.writeString(realmGet$prizes_count());
        parcel.writeString(realmGet$engagement_officer());
        parcel.writeString(realmGet$account_manager());
        parcel.writeString(realmGet$is_first_leaderboard());
        parcel.writeString(realmGet$onboarding_questions_url());
        parcel.writeString(realmGet$onboarding_questions());
        // This is the last value, so the constructor's final read must also be skip_placement.
        parcel.writeString(realmGet$skip_placement());
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel. It runs the same ModelInitializer
     * check as the no-arg constructor before any field is set, then reads the values in write
     * order. Fields the writer skips keep their default of null.
     */
    public IRAStudentInfoDB(Parcel in) {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).injectObjectContext();
        }
        // Each nested read passes its own type's class loader so the Parcel can find that class
        // and rebuild the object.
        realmSet$open_library_sub(in.readParcelable(OpenLibSub.class.getClassLoader()));
        realmSet$actions(in.readString());
        // Must stay readInt to match the writeInt used for stars.
        realmSet$stars(in.readInt());
        realmSet$avatar(in.readString());
        realmSet$student_id(in.readString());
        realmSet$student_fname(in.readString());
        realmSet$student_lname(in.readString());
        realmSet$status(in.readString());
        realmSet$student_email(in.readString());
        realmSet$is_first_time_login(in.readString());
        realmSet$last_login_time(in.readString());
        realmSet$student_is_old(in.readString());
        realmSet$school(in.readParcelable(School.class.getClassLoader()));
        realmSet$level(in.readParcelable(Level.class.getClassLoader()));
        realmSet$session_id(in.readString());
        realmSet$notification_counter(in.readString());
        realmSet$product_id(in.readString());
        realmSet$not_compleat_login(in.readString());
        realmSet$payload(in.readString());
        realmSet$avatar_url(in.readString());
        realmSet$note(in.readParcelable(Text.class.getClassLoader()));
        realmSet$userToken(in.readString());
        realmSet$level_exam(in.readParcelable(LevelExam.class.getClassLoader()));
        realmSet$registration_key(in.readString());
        realmSet$last_trn(in.readString());
        realmSet$app_purchase_token(in.readString());
        realmSet$placement_test_serving_url(in.readString());
        realmSet$disable_school_placment_test(in.readString());
        realmSet$messages_system_status(in.readString());
        realmSet$messages_upload_status(in.readString());
        realmSet$class_id(in.readString());
        // The raw popup flag comes back as text, so getGamesNewPopup gives the same answer on the
        // copy as on the source.
        realmSet$gamesNewPopup(in.readString());
        realmSet$reminder_school_status(in.readString());
        realmSet$reminder_student_status(in.readString());
        realmSet$grade_name(in.readString());
        realmSet$grade_id(in.readString());
        realmSet$gamification_leaderboard(in.readString());
        realmSet$gamification_stories(in.readString());
        realmSet$gamification_streaks(in.readString());
        realmSet$is_deleted(in.readString());
        realmSet$text_expecting_key(in.readString());
        realmSet$auto_share_stories(in.readString());
        realmSet$prizes_count(in.readString());
        realmSet$engagement_officer(in.readString());
        realmSet$account_manager(in.readString());
        realmSet$is_first_leaderboard(in.readString());
        realmSet$onboarding_questions_url(in.readString());
        realmSet$onboarding_questions(in.readString());
        // This final read pairs with the last writeString in writeToParcel.
        realmSet$skip_placement(in.readString());
    }

    /**
     * The accessor pairs below read and write the backing fields directly, with no checks and no
     * copies. Apart from outside access to the public fields, they are the only code that touches
     * the fields.
     */
    @Override
    public OpenLibSub realmGet$open_library_sub() {
        return open_library_sub;
    }

    @Override
    public void realmSet$open_library_sub(OpenLibSub open_library_sub) {
        this.open_library_sub = open_library_sub;
    }

    @Override
    public String realmGet$actions() {
        return actions;
    }

    @Override
    public void realmSet$actions(String actions) {
        this.actions = actions;
    }

    /**
     * A primitive pair, so there is no null case.
     */
    @Override
    public int realmGet$stars() {
        return stars;
    }

    @Override
    public void realmSet$stars(int stars) {
        this.stars = stars;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$student_id() {
        return student_id;
    }

    @Override
    public void realmSet$student_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String realmGet$student_fname() {
        return student_fname;
    }

    @Override
    public void realmSet$student_fname(String student_fname) {
        this.student_fname = student_fname;
    }

    @Override
    public String realmGet$student_lname() {
        return student_lname;
    }

    @Override
    public void realmSet$student_lname(String student_lname) {
        this.student_lname = student_lname;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$student_email() {
        return student_email;
    }

    @Override
    public void realmSet$student_email(String student_email) {
        this.student_email = student_email;
    }

    @Override
    public String realmGet$is_first_time_login() {
        return is_first_time_login;
    }

    @Override
    public void realmSet$is_first_time_login(String is_first_time_login) {
        this.is_first_time_login = is_first_time_login;
    }

    @Override
    public String realmGet$last_login_time() {
        return last_login_time;
    }

    @Override
    public void realmSet$last_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    @Override
    public String realmGet$student_is_old() {
        return student_is_old;
    }

    @Override
    public void realmSet$student_is_old(String student_is_old) {
        this.student_is_old = student_is_old;
    }

    @Override
    public School realmGet$school() {
        return school;
    }

    @Override
    public void realmSet$school(School school) {
        this.school = school;
    }

    @Override
    public Level realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(Level level) {
        this.level = level;
    }

    @Override
    public String realmGet$session_id() {
        return session_id;
    }

    @Override
    public void realmSet$session_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public String realmGet$notification_counter() {
        return notification_counter;
    }

    @Override
    public void realmSet$notification_counter(String notification_counter) {
        this.notification_counter = notification_counter;
    }

    @Override
    public String realmGet$product_id() {
        return product_id;
    }

    @Override
    public void realmSet$product_id(String product_id) {
        this.product_id = product_id;
    }

    @Override
    public String realmGet$not_compleat_login() {
        return not_compleat_login;
    }

    @Override
    public void realmSet$not_compleat_login(String not_compleat_login) {
        this.not_compleat_login = not_compleat_login;
    }

    @Override
    public String realmGet$payload() {
        return payload;
    }

    @Override
    public void realmSet$payload(String payload) {
        this.payload = payload;
    }

    @Override
    public String realmGet$avatar_url() {
        return avatar_url;
    }

    @Override
    public void realmSet$avatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    @Override
    public Text realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$note(Text note) {
        this.note = note;
    }

    @Override
    public String realmGet$userToken() {
        return userToken;
    }

    @Override
    public void realmSet$userToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public LevelExam realmGet$level_exam() {
        return level_exam;
    }

    @Override
    public void realmSet$level_exam(LevelExam level_exam) {
        this.level_exam = level_exam;
    }

    @Override
    public String realmGet$registration_key() {
        return registration_key;
    }

    @Override
    public void realmSet$registration_key(String registration_key) {
        this.registration_key = registration_key;

    }

    @Override
    public String realmGet$last_trn() {
        return last_trn;
    }

    @Override
    public void realmSet$last_trn(String last_trn) {
        this.last_trn = last_trn;

    }

    @Override
    public String realmGet$app_purchase_token() {
        return app_purchase_token;
    }

    @Override
    public void realmSet$app_purchase_token(String app_purchase_token) {
        this.app_purchase_token = app_purchase_token;

    }

    /**
     * Returns the list reference itself; the setter below stores whatever list it is given.
     */
    @Override
    public RealmList<Product> realmGet$products() {
        return products;
    }

    @Override
    public void realmSet$products(RealmList<Product> products) {
        this.products = products;
    }

    @Override
    public String realmGet$placement_test_serving_url() {
        return placement_test_serving_url;
    }

    @Override
    public void realmSet$placement_test_serving_url(String placement_test_serving_url) {
        this.placement_test_serving_url = placement_test_serving_url;
    }

    @Override
    public String realmGet$disable_school_placment_test() {
        return disable_school_placment_test;
    }

    @Override
    public void realmSet$disable_school_placment_test(String disable_school_placment_test) {

        this.disable_school_placment_test = disable_school_placment_test;
    }

    @Override
    public String realmGet$messages_system_status() {
        return messages_system_status;
    }

    @Override
    public void realmSet$messages_system_status(String messages_system_status) {
        this.messages_system_status = messages_system_status;
    }

    /**
     * Apart from the public field, this pair is the only way to reach text_expecting, and the
     * Parcel code calls neither method.
     */
    @Override
    public String realmGet$text_expecting() {
        return text_expecting;
    }

    @Override
    public void realmSet$text_expecting(String text_expecting) {
        this.text_expecting = text_expecting;
    }

    @Override
    public String realmGet$messages_upload_status() {
        return messages_upload_status;
    }

    @Override
    public void realmSet$messages_upload_status(String messages_upload_status) {
        this.messages_upload_status = messages_upload_status;
    }

    @Override
    public String realmGet$class_id() {
        return class_id;
    }

    @Override
    public void realmSet$class_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * getGamesNewPopup calls this up to three times in one check, so it must return the same value
     * on each call.
     */
    @Override
    public String realmGet$gamesNewPopup() {
        return gamesNewPopup;
    }

    @Override
    public void realmSet$gamesNewPopup(String gamesNewPopup) {
        this.gamesNewPopup = gamesNewPopup;
    }

    @Override
    public String realmGet$reminder_school_status() {
        return reminder_school_status;
    }

    @Override
    public void realmSet$reminder_school_status(String reminder_school_status) {
        this.reminder_school_status = reminder_school_status;
    }

    @Override
    public String realmGet$reminder_student_status() {
        return reminder_student_status;
    }

    @Override
    public void realmSet$reminder_student_status(String reminder_student_status) {
        this.reminder_student_status = reminder_student_status;
    }

    @Override
    public RealmList<MenuItemApi> realmGet$main_menu() {
        return main_menu;
    }

    @Override
    public void realmSet$main_menu(RealmList<MenuItemApi> main_menu) {
        this.main_menu = main_menu;
    }

    @Override
    public RealmList<MenuItemApi> realmGet$landing_page_item() {
        return landing_page_item;
    }

    @Override
    public void realmSet$landing_page_item(RealmList<MenuItemApi> landing_page_item) {
        this.landing_page_item = landing_page_item;
    }

    @Override
    public String realmGet$grade_name() {
        return grade_name;
    }

    @Override
    public void realmSet$grade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    @Override
    public String realmGet$grade_id() {
        return grade_id;
    }

    @Override
    public void realmSet$grade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    @Override
    public String realmGet$gamification_leaderboard() {
        return gamification_leaderboard;
    }

    @Override
    public void realmSet$gamification_leaderboard(String gamification_leaderboard) {
        this.gamification_leaderboard = gamification_leaderboard;
    }

    @Override
    public String realmGet$gamification_stories() {
        return gamification_stories;
    }

    @Override
    public void realmSet$gamification_stories(String gamification_stories) {
        this.gamification_stories = gamification_stories;
    }

    @Override
    public String realmGet$gamification_streaks() {
        return gamification_streaks;
    }

    @Override
    public void realmSet$gamification_streaks(String gamification_streaks) {
        this.gamification_streaks = gamification_streaks;
    }

    public String realmGet$is_deleted(){
        return is_deleted;
    }

    public void realmSet$is_deleted(String is_deleted){
        this.is_deleted = is_deleted;
    }

    public String realmGet$text_expecting_key() { return text_expecting_key; }

    public void realmSet$text_expecting_key(String text_expecting_key) { this.text_expecting_key = text_expecting_key; }

    public String realmGet$auto_share_stories() { return auto_share_stories; }

    public void realmSet$auto_share_stories(String auto_share_stories) { this.auto_share_stories = auto_share_stories; }

    public String realmGet$prizes_count() { return prizes_count; }

    public void realmSet$prizes_count(String prizes_count) { this.prizes_count = prizes_count; }

    /**
     * Called only by geteGRA and seteGRA in this class.
     */
    public EGRA realmGet$eGRA() {return eGRA;}

    public void realmSet$eGRA(EGRA eGRA) {this.eGRA = eGRA; }

    /**
     * Besides the public field, only the Parcel code in this class reaches this pair.
     */
    public String realmGet$engagement_officer() {return engagement_officer;}

    public void realmSet$engagement_officer(String engagement_officer) {this.engagement_officer = engagement_officer; }

    public String realmGet$account_manager() {return account_manager;}

    public void realmSet$account_manager(String account_manager) {this.account_manager = account_manager; }

    public String realmGet$is_first_leaderboard() { return is_first_leaderboard; }

    public void realmSet$is_first_leaderboard(String is_first_leaderboard) { this.is_first_leaderboard = is_first_leaderboard; }

    /**
     * Backs getOnboarding_questions. In this class, only the Parcel constructor sets it, through
     * the matching realmSet$.
     */
    public String realmGet$onboarding_questions() {
        return onboarding_questions;
    }

    public void realmSet$onboarding_questions(String onboarding_questions) {
        this.onboarding_questions = onboarding_questions;
    }

    /**
     * Backs getOnboarding_questions_url and, like the pair above, is set in this class only
     * through its realmSet$.
     */
    public String realmGet$onboarding_questions_url() {
        return onboarding_questions_url;
    }

    public void realmSet$onboarding_questions_url(String onboarding_questions_url) {
        this.onboarding_questions_url = onboarding_questions_url;
    }

    /**
     * Backs getSkip_placement. The value is returned as stored, without parsing.
     */
    public String realmGet$skip_placement(){
        return skip_placement;
    }

    /**
     * Called only by the Parcel constructor in this class; there is no public setter for
     * skip_placement.
     */
    public void realmSet$skip_placement(String skip_placement){
        this.skip_placement = skip_placement;
    }
}
