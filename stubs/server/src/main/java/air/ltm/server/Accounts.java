// Stand-in for the app's own server (which can't be had): sign-in, registration, passwords, profile.
package air.ltm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static air.ltm.server.Json.arr;
import static air.ltm.server.Json.child;
import static air.ltm.server.Json.fail;
import static air.ltm.server.Json.obj;
import static air.ltm.server.Json.ok;
import static air.ltm.server.Json.str;

/** Endpoints of the account: Auth, Registration, Common, School, Student (profile), settings. */
final class Accounts {
    /** Login statuses the app treats as refused (it opens the purchase screen for them). */
    static final Set<String> REFUSED = Set.of("student_expired", "pending_payment", "inactive_cancel");
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(StubServer s) {
        s.on(Accounts::login, "Auth/login");
        s.on(Accounts::verifyClassera, "Auth/verifyClassera");
        s.on(Accounts::loginByToken, "Auth/loginByToken");
        s.on(r -> obj("flag", true, "status", "success", "message", "", "domain", r.base,
                "data", obj("token", r.store.tokenOf(r.me()), "third_party_token", str(r.me(), "third_party_token"))), "Auth/me");
        s.on(r -> ok(r.store.section("app_settings")), "Common/getAppSettings");
        s.on(r -> ok(r.store.list("countries")), "Common/countryList");
        s.on(r -> ok(r.store.list("grades")), "Common/gradeList");
        s.on(r -> ok(Json.array(Json.filter(r.store.list("grades"),
                g -> r.p("school_id").isEmpty() || str(g, "school_id").isEmpty() || str(g, "school_id").equals(r.p("school_id"))))),
                "School/schoolTeachersClass");
        s.on(Accounts::validate, "Registration/validateRegistrationUserInfo");
        s.on(Accounts::registerStudent, "Registration/register");
        s.on(r -> ok(obj("avatar_list", r.store.list("avatars"))), "Registration/getB2cAvatar");
        s.on(Accounts::updateAvatar, "Registration/updateAvatarStudent");
        s.on(Accounts::deleteAccount, "Registration/deleteAccountRequest");
        s.on(Accounts::sendOtp, "Common/sendOTPforForgetPasswordStudent");
        s.on(Accounts::checkOtp, "Common/checkOTPforForgetPasswordStudent");
        s.on(Accounts::newPassword, "Common/addNewPasswordStudent");
        s.on(Accounts::changePassword, "Student/changePassword");
        s.on(r -> {
            r.session().remove("token"); // the session ends: its token is refused from now on
            return ok();
        }, "Auth/logout");
        s.on(r -> ok(Json.array(List.of(profileInfo(r, r.me())))), "Student/getStudentInformation");
        s.on(Accounts::updateProfile, "Student/updateStudentProfile");
        s.on(Accounts::uploadAvatar, "Student/uploadAvatarBase64");
        s.on(r -> ok(obj("verified", str(Store.kept(r.me()), "email_verified").equals("1") ? "verified" : "not_verified")),
                "Student/studentEmailIsVerified");
        s.on(Accounts::sendVerification, "Student/sendVerificationEmailStars");
        s.on(Accounts::verifyEmail, "Student/verifyEmail");
        s.on(Accounts::updateName, "Student/updateStudentName", "api/updateStudentName");
        s.on(Accounts::updateClass, "Student/updateStudentClass");
        s.on(r -> {
            Store.kept(r.me()).addProperty("is_avatar_onboarding", r.p("is_avatar_onboarding", "1"));
            return ok();
        }, "Student/insertIsAvatarOnboarding");
        s.on(r -> obj("flag", true, "status", "success", "message", "",
                "is_avatar_onboarding", Json.num(Store.kept(r.me()), "is_avatar_onboarding")), "Student/checkIsAvatarOnboarding");
        s.on(r -> obj("flag", true, "status", "success", "message", "",
                "avatar_onboarding", r.store.section("avatar_onboarding")), "Avatar/getAvatarOnbording");
        s.on(r -> {
            Store.keptList(r.me(), "shared_avatars").add(obj("avatar_type", r.p("avatar_type"), "update_avatar", r.p("update_avatar")));
            return ok();
        }, "Avatar/addStoryAvatar");
        s.on(r -> ok(Json.array(List.of(obj("student_avatar", str(r.me(), "new_avatar_head"))))), "Avatar/getStudentAvatar");
        s.on(r -> {
            JsonObject st = r.me();
            boolean skipped = r.p("skipped").equals("1") || r.action.equals("SkipPlacementTest"); // the app's skip menu
            Store.kept(st).addProperty("placement", skipped ? "skipped" : "done");
            st.addProperty("skip_placement", skipped ? "1" : "0");
            st.addProperty("disable_school_placment_test", "1");
            return ok(profile(st));
        }, "Student/savePlacementResult", "PlacementTest/SkipPlacementTest");
        s.on(r -> {
            JsonObject st = r.me();
            Store.kept(st).addProperty("survey", r.p("skipped").equals("1") ? "skipped" : "done");
            Store.keptList(st, "survey_answers").add(Json.copy(obj("answers", r.p("answers"), "skipped", r.p("skipped"))));
            st.addProperty("show_survey", "0");
            return ok();
        }, "Student/saveSurvey");
        s.on(Accounts::notificationSettings, "StudentNotificationSetting/getStudentNotificationSetting");
        s.on(Accounts::saveNotificationSettings, "StudentNotificationSetting/saveStudentNotificationSetting");
        s.on(Accounts::reminders, "StudentReminder/studentReminder");
        s.on(Accounts::saveReminders, "StudentReminder/saveStudentReminder");
    }

    static String msg(Req r, String en, String ar) {
        return r.lang.equals("en") ? en : ar;
    }

    /** The student as the app stores it (IRAStudentInfoDB), without what only the server keeps. */
    static JsonObject profile(JsonObject student) {
        return Json.without(student, "password", "username", "kept", "login_status", "classera_id");
    }

    /** The sign-in reply (Student): status, token and the student. */
    static JsonObject signedIn(Req r, JsonObject st) {
        String status = str(st, "login_status");
        if (status.isEmpty()) status = "success";
        boolean refused = REFUSED.contains(status);
        // A refused sign-in opens no session; the server keeps which account signed in on the device (device_id),
        // which a purchase on that device then reactivates (Registration/activateExpiredUsers).
        if (refused && !r.p("device_id").isEmpty()) r.store.section("expired_sign_ins").addProperty(r.p("device_id"), str(st, "student_id"));
        return obj("flag", !refused, "status", status, "message", "",
                "token", refused ? "" : r.store.tokenOf(st), "third_party_token", str(st, "third_party_token"),
                "data", refused ? Json.without(profile(st), "token") : profile(st));
    }

    static JsonElement login(Req r) {
        boolean byEmail = !r.p("email").isEmpty();
        JsonObject st = r.studentNamed(byEmail ? "email" : "username");
        if (st == null || (!byEmail && !Req.same(r.p("password"), str(st, "password")))) {
            return fail("invalid_credentials", msg(r, "Wrong user name or password", "اسم المستخدم أو كلمة المرور غير صحيحة"), "401");
        }
        if (str(st, "is_deleted").equals("1")) {
            return fail("deleted", msg(r, "This account was deleted", "تم حذف هذا الحساب"), "401");
        }
        countLogin(st);
        return signedIn(r, st);
    }

    /** The student linked to the Classera user id sent as "token" (the id the Classera web sign-in hands the app). */
    static JsonObject classeraStudent(Req r) {
        JsonObject st = r.p("token").isEmpty() ? null : r.store.find("students", "classera_id", r.p("token"));
        return st == null || str(st, "is_deleted").equals("1") ? null : st;
    }

    /** Whether the Classera user has an account here (VerifyClasseraResponse: "LTM enabled", success, user_id, errors). */
    static JsonElement verifyClassera(Req r) {
        JsonObject st = classeraStudent(r);
        String refusal = msg(r, "This Classera account is not linked to the app", "حساب كلاسيرا هذا غير مرتبط بالتطبيق");
        JsonObject out = st == null ? fail("not_linked", refusal, "404") : ok();
        out.addProperty("LTM enabled", st == null ? 0 : 1);
        out.addProperty("success", st != null);
        out.addProperty("user_id", st == null ? "" : r.p("token"));
        out.addProperty("errors", st == null ? refusal : "");
        return out;
    }

    /** Sign-in with a partner platform's token: vendor "classera" with a linked Classera user id; the reply is login's. */
    static JsonElement loginByToken(Req r) {
        JsonObject st = r.p("vendor").equals("classera") ? classeraStudent(r) : null;
        if (st == null) return fail("invalid_token", msg(r, "This sign-in is not valid", "تسجيل الدخول هذا غير صالح"), "401");
        countLogin(st);
        return signedIn(r, st);
    }

    /** Keeps the run of days with a sign-in (the streak) and the last sign-in time. */
    static void countLogin(JsonObject st) {
        JsonObject streak = Store.keptMap(st, "streak");
        String today = LocalDate.now().toString();
        String last = str(streak, "last_login_date");
        if (!today.equals(last)) {
            boolean next = !last.isEmpty() && LocalDate.parse(last).plusDays(1).toString().equals(today);
            streak.addProperty("sequence_login_count", next ? Json.num(streak, "sequence_login_count") + 1 : 1);
            streak.addProperty("last_login_date", today);
        }
        st.addProperty("last_login_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    static JsonElement validate(Req r) {
        String login = Req.decoded(r.p("login_name"));
        if (login.isEmpty() || r.p("password").isEmpty()) {
            return fail("missing_fields", msg(r, "Login name and password are required", "اسم المستخدم وكلمة المرور مطلوبان"), "400");
        }
        if (r.studentNamed("login_name") != null) {
            return fail("login_name_exists", msg(r, "This login name is taken", "اسم المستخدم مستخدم من قبل"), "400");
        }
        if (!r.p("email").isEmpty() && r.studentNamed("email") != null) {
            return fail("email_exists", msg(r, "This e-mail is taken", "البريد الإلكتروني مستخدم من قبل"), "400");
        }
        return ok();
    }

    /**
     * Makes the new student from the data file's "new_student" template and what was sent, with the purchase it
     * names (log: the store's purchase JSON), which must be known and unused.
     */
    static JsonElement registerStudent(Req r) {
        JsonObject v = validate(r).getAsJsonObject();
        if (!v.get("flag").getAsBoolean()) return v;
        JsonObject purchase = Activity.knownPurchase(r, "");
        JsonObject st = Json.copy(r.store.section("new_student"));
        String id = r.store.nextId("students", "student_id");
        String login = Req.decoded(r.p("login_name"));
        st.addProperty("student_id", id);
        st.addProperty("username", login);
        st.addProperty("password", Req.decoded(r.p("password")));
        st.addProperty("student_email", Req.decoded(r.p("email")));
        st.addProperty("student_fname", r.p("first_name", login));
        st.addProperty("student_lname", r.p("last_name"));
        String grade = r.p("grade", r.p("grade_id"));
        JsonObject g = r.store.find("grades", "grade_id", grade);
        if (g != null) {
            st.addProperty("grade_id", grade);
            st.addProperty("grade_name", str(g, "grade_name"));
        }
        if (!r.p("class_id").isEmpty()) st.addProperty("class_id", r.p("class_id"));
        if (!r.p("country_of_residence").isEmpty()) st.addProperty("country_id", r.p("country_of_residence"));
        if (!r.p("avatar_id").isEmpty()) setAvatar(r, st, r.p("avatar_id"));
        Activity.usePurchase(r, purchase, st);
        r.store.list("students").add(st);
        System.out.println("[server] registered student " + id + " (" + login + ")");
        return ok(obj("student_id", id, "login_name", login, "signature", ""));
    }

    static void setAvatar(Req r, JsonObject st, String avatarId) {
        JsonObject a = r.store.find("avatars", "avatar_id", avatarId);
        if (a == null) throw Req.refuse("not_found", msg(r, "No such avatar", "لا توجد هذه الصورة"));
        st.addProperty("avatar", avatarId);
        st.addProperty("avatar_url", str(a, "serving_url"));
        st.addProperty("new_avatar_head", str(a, "serving_url"));
        st.addProperty("new_avatar_full_body", str(a, "serving_url"));
    }

    static JsonElement updateAvatar(Req r) {
        JsonObject st = r.me();
        setAvatar(r, st, r.p("avatar_id"));
        return ok(obj("student_full_name", fullName(st), "student_id", str(st, "student_id"), "url_avatar_new", str(st, "avatar_url")));
    }

    static String fullName(JsonObject st) {
        return (str(st, "student_fname") + " " + str(st, "student_lname")).trim();
    }

    static JsonElement deleteAccount(Req r) {
        JsonObject st = r.session();
        st.addProperty("is_deleted", "1");
        System.out.println("[server] account of student " + str(st, "student_id") + " deleted");
        return ok(obj("success", msg(r, "Your request to delete the account was received", "تم استلام طلب حذف الحساب")));
    }

    /** Issues a four-digit code for the student named by login_name, keeps it and logs it. */
    static JsonElement sendOtp(Req r) {
        JsonObject st = r.studentNamed("login_name");
        if (st == null) return fail("not_found", msg(r, "No student with this login name", "لا يوجد طالب بهذا الاسم"), "404");
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject k = Store.kept(st);
        k.addProperty("otp", otp);
        k.addProperty("otp_checked", false);
        System.out.println("[server] OTP for " + str(st, "username") + " (student " + str(st, "student_id") + "): " + otp);
        JsonObject info = obj("student_id", str(st, "student_id"), "student_email", str(st, "student_email"),
                "student_login_name", str(st, "username"));
        JsonObject out = ok(info);
        out.addProperty("success", "1");
        return out;
    }

    static JsonElement checkOtp(Req r) {
        JsonObject st = r.store.student(r.p("student_id"));
        JsonObject k = st == null ? null : Store.kept(st);
        if (k == null || str(k, "otp").isEmpty() || !str(k, "otp").equals(r.p("otp"))) {
            // The app reads this refusal from an error status (its error listener shows the message).
            r.httpStatus = 400;
            return fail("wrong_otp", msg(r, "The code is wrong", "الرمز غير صحيح"), "400");
        }
        k.addProperty("otp_checked", true);
        JsonObject out = ok(obj("teacher_id", str(st, "student_id"), "teacher_email", str(st, "student_email"),
                "teacher_login_name", str(st, "username")));
        out.addProperty("success", "1");
        return out;
    }

    /** Sets the new password, only after the right code was checked; the code is then used up. */
    static JsonElement newPassword(Req r) {
        JsonObject st = r.store.student(r.p("student_id"));
        JsonObject k = st == null ? null : Store.kept(st);
        if (k == null || !k.has("otp_checked") || !k.get("otp_checked").getAsBoolean()) {
            return fail("wrong_otp", msg(r, "The code was not checked", "لم يتم التحقق من الرمز"), "400");
        }
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("confirm_password"))) {
            return fail("password_mismatch", msg(r, "The passwords do not match", "كلمتا المرور غير متطابقتين"), "400");
        }
        st.addProperty("password", Req.decoded(r.p("password")));
        k.remove("otp");
        k.remove("otp_checked");
        return ok();
    }

    static JsonElement changePassword(Req r) {
        JsonObject st = r.me();
        if (!Req.same(r.p("old_password"), str(st, "password"))) {
            return fail("wrong_password", msg(r, "The old password is wrong", "كلمة المرور القديمة غير صحيحة"), "400");
        }
        if (r.p("new_password").isEmpty() || !r.p("new_password").equals(r.p("confirm_password"))) {
            return fail("password_mismatch", msg(r, "The passwords do not match", "كلمتا المرور غير متطابقتين"), "400");
        }
        st.addProperty("password", Req.decoded(r.p("new_password")));
        return ok();
    }

    /** The profile form (StudentProfileInfo.Student) from the student record. */
    static JsonObject profileInfo(Req r, JsonObject st) {
        // A student who has not chosen an avatar is shown the default one.
        JsonObject avatar = Json.filter(r.store.list("avatars"), a -> str(a, "is_default").equals("1")).stream().findFirst().orElse(new JsonObject());
        String fallback = str(st, "avatar").isEmpty() ? str(avatar, "serving_url") : "";
        JsonObject school = child(st, "school");
        JsonObject teacher = child(st, "teacher");
        JsonObject level = child(st, "level");
        return obj("student_id", str(st, "student_id"), "level_id", str(level, "id"), "class_id", str(st, "class_id"),
                "school_id", str(school, "id"), "student_login_name", str(st, "username"),
                "student_first_name", str(st, "student_fname"), "student_last_name", str(st, "student_lname"),
                "student_gender", str(st, "gender"), "student_dob", str(st, "student_dob").isEmpty() ? null : str(st, "student_dob"), "student_status", str(st, "status"),
                "student_country_of_residence", str(st, "country_id"), "student_nationality", str(st, "student_nationality"),
                "student_address", str(st, "student_address"), "student_email", str(st, "student_email"),
                "student_mobile", str(st, "student_mobile"), "student_last_login_ts", str(st, "last_login_time"),
                "student_preferred_lang", str(st, "student_preferred_lang"), "student_mother_lang", str(st, "student_mother_lang"),
                "student_progress", str(level, "progress"), "student_stars", str(st, "stars"), "student_avatar", str(st, "avatar"),
                "student_expiry_account_ts", str(st, "student_expiry_account_ts"), "student_notice_period", "",
                "teacher_id", str(teacher, "id"), "grade_id", str(st, "grade_id"), "grade_name", str(st, "grade_name"),
                "teacher_name", str(teacher, "teacher_name"), "teacher_is_individual_admin", "0", "teacher_is_school_admin", "0",
                "teacher_status", "active", "school_name", str(school, "school_name"), "school_status", "active",
                "avatar_url", str(st, "avatar_url") + fallback, "new_avatar_head", str(st, "new_avatar_head") + fallback,
                "new_avatar_full_body", str(st, "new_avatar_full_body") + fallback);
    }

    static JsonElement updateProfile(Req r) {
        JsonObject st = r.me();
        String[][] fields = {{"first_name", "student_fname"}, {"last_name", "student_lname"}, {"mobile", "student_mobile"},
                {"gender", "gender"}, {"country_of_residence", "country_id"}, {"nationality", "student_nationality"},
                {"address", "student_address"}, {"preferred_lang", "student_preferred_lang"},
                {"is_arabic_mother_lang", "student_mother_lang"}};
        for (String[] f : fields) if (r.params.containsKey(f[0])) st.addProperty(f[1], r.p(f[0]));
        // The form sends the birth date as dd-MM-yyyy; the profile answers it in seconds, as the app reads it.
        if (!r.p("date_of_birth").isEmpty()) {
            java.time.LocalDate dob = java.time.LocalDate.parse(r.p("date_of_birth"), java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            st.addProperty("student_dob", String.valueOf(dob.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond()));
        }
        if (r.params.containsKey("email")) {
            String email = Req.decoded(r.p("email"));
            if (!email.equals(str(st, "student_email"))) Store.kept(st).addProperty("email_verified", "0");
            st.addProperty("student_email", email);
        }
        return ok(profileInfo(r, st));
    }

    static JsonElement uploadAvatar(Req r) {
        JsonObject st = r.me();
        if (r.p("avatar_file").isEmpty()) throw Req.refuse("missing_file", msg(r, "No picture was sent", "لم يتم إرسال صورة"));
        String name = "avatar-" + str(st, "student_id") + "-" + System.currentTimeMillis() + "." + r.p("avatar_extension", "png");
        r.store.section("uploads").addProperty(name, r.p("avatar_file").replaceAll("\\s", ""));
        st.addProperty("avatar_url", "{base}files/" + name);
        return ok(obj("avatar_url", str(st, "avatar_url")));
    }

    /** Logs a link that marks the e-mail verified when opened (Student/verifyEmail). */
    static JsonElement sendVerification(Req r) {
        JsonObject st = r.me();
        if (str(st, "student_email").isEmpty()) throw Req.refuse("no_email", msg(r, "No e-mail is set", "لا يوجد بريد إلكتروني"));
        String code = Integer.toHexString(RANDOM.nextInt());
        Store.kept(st).addProperty("email_code", code);
        System.out.println("[server] verification link for " + str(st, "student_email") + ": " + r.base
                + "Student/verifyEmail?student_id=" + str(st, "student_id") + "&code=" + code);
        return ok();
    }

    static JsonElement verifyEmail(Req r) {
        JsonObject st = r.store.student(r.p("student_id"));
        if (st == null || !str(Store.kept(st), "email_code").equals(r.p("code")) || r.p("code").isEmpty()) {
            return fail("wrong_code", "The link is not valid", "400");
        }
        Store.kept(st).addProperty("email_verified", "1");
        return ok();
    }

    static JsonElement updateName(Req r) {
        JsonObject st = r.me();
        if (r.p("first_name").trim().isEmpty()) return fail("missing_name", msg(r, "The first name is required", "الاسم الأول مطلوب"), "400");
        st.addProperty("student_fname", r.p("first_name").trim());
        st.addProperty("student_lname", r.p("last_name").trim());
        if (str(st, "login_status").equals("change_name")) st.remove("login_status");
        return signedIn(r, st);
    }

    static JsonElement updateClass(Req r) {
        JsonObject st = r.me();
        JsonObject g = r.store.find("grades", "grade_id", r.p("grade_id"));
        if (g == null) return fail("not_found", msg(r, "No such grade", "الصف غير موجود"), "404");
        st.addProperty("grade_id", r.p("grade_id"));
        st.addProperty("grade_name", str(g, "grade_name"));
        st.addProperty("class_id", r.p("class_id"));
        for (JsonObject t : Json.objects(arr(g, "teachers"))) {
            if (str(t, "teacher_id").equals(r.p("teacher_id"))) st.add("teacher", obj("id", str(t, "teacher_id"), "teacher_name", str(t, "teacher_name")));
        }
        if (str(st, "login_status").equals("change_class")) st.remove("login_status");
        return signedIn(r, st);
    }

    /** The student's settings: the kept ones over the data file's defaults, one per type asked. */
    static JsonElement notificationSettings(Req r) {
        JsonObject st = r.me();
        JsonObject kept = Store.keptMap(st, "notification_settings");
        JsonObject defaults = r.store.section("notification_settings");
        JsonArray out = new JsonArray();
        String types = r.p("notification_type");
        java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<>(defaults.keySet());
        names.addAll(kept.keySet());
        if (!types.isEmpty()) names.retainAll(List.of(types.split(",")));
        for (String t : names) {
            String enabled = kept.has(t) ? str(kept, t) : str(defaults, t);
            out.add(obj("student_id", str(st, "student_id"), "enabled", enabled.isEmpty() ? "on" : enabled, "notification_type", t));
        }
        return ok(out);
    }

    /** Takes the settings as params (type=0/1) or as notification_setting="type:0,type:1" (or JSON). */
    static JsonElement saveNotificationSettings(Req r) {
        JsonObject kept = Store.keptMap(r.me(), "notification_settings");
        for (String t : r.store.section("notification_settings").keySet()) if (r.params.containsKey(t)) kept.addProperty(t, r.p(t));
        String all = r.p("notification_setting");
        if (all.startsWith("{")) {
            JsonObject o = com.google.gson.JsonParser.parseString(all).getAsJsonObject();
            for (String k : o.keySet()) kept.addProperty(k, str(o, k));
        } else if (!all.isEmpty()) {
            for (String pair : all.split(",")) {
                String[] kv = pair.split("[:=]");
                if (kv.length == 2) kept.addProperty(kv[0].trim(), kv[1].trim());
            }
        }
        return ok();
    }

    static JsonElement reminders(Req r) {
        JsonObject st = r.me();
        JsonObject out = ok(Store.keptList(st, "reminders"));
        out.addProperty("reminder_status", str(Store.kept(st), "reminder_status"));
        return out;
    }

    /** reminders: a JSON array of {day, hour}, or "day:hour,day:hour". */
    static JsonElement saveReminders(Req r) {
        JsonObject st = r.me();
        JsonArray list = new JsonArray();
        String sent = r.p("reminders");
        if (sent.startsWith("[")) {
            for (JsonObject o : Json.objects(com.google.gson.JsonParser.parseString(sent).getAsJsonArray())) {
                list.add(obj("student_id", str(st, "student_id"), "hour", str(o, "hour"), "day", str(o, "day")));
            }
        } else if (!sent.isEmpty()) {
            for (String pair : sent.split(",")) {
                String[] dh = pair.split(":", 2);
                if (dh.length == 2) list.add(obj("student_id", str(st, "student_id"), "hour", dh[1].trim(), "day", dh[0].trim()));
            }
        }
        Store.kept(st).add("reminders", list);
        Store.kept(st).addProperty("reminder_status", r.p("reminder_status", "1"));
        st.addProperty("reminder_student_status", r.p("reminder_status", "1"));
        return ok(list);
    }
}
