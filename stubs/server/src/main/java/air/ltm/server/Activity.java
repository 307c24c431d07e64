// Stand-in for the app's own server (which can't be had): assignments, messages, stories, rewards, reports.
package air.ltm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static air.ltm.server.Json.arr;
import static air.ltm.server.Json.child;
import static air.ltm.server.Json.fail;
import static air.ltm.server.Json.obj;
import static air.ltm.server.Json.ok;
import static air.ltm.server.Json.str;

/** Endpoints of what the student does and gets: Assignment, Notification, StudentMessages, Story, Rewards, reports. */
final class Activity {
    private Activity() {
    }

    static void register(StubServer s) {
        s.on(Activity::assignments, "Assignment/getStudentAssignments");
        s.on(Activity::checkContent, "Assignment/checkIfContentAsStudentAssignment");
        s.on(Activity::notifications, "Notification/studentNotifications");
        s.on(Activity::markRead, "Notification/makeAllNotificationAsRead", "Notification/makeAllNotificationAsReadColored");
        s.on(r -> ok(counts(r)), "Notification/notificationsCount");
        s.on(Activity::addNotification, "Notification/addNotification");
        s.on(Activity::notificationDetails, "Notification/getNotificationMessageDetails", "api/getNotificationMessageDetails");
        s.on(Activity::messages, "StudentMessages/get");
        s.on(r -> ok(Json.el(mine(r, "messages").stream().filter(m -> str(m, "sender_type").equals("TEACHER") && !str(m, "is_read").equals("1")).count())),
                "StudentMessages/getCount");
        s.on(r -> {
            for (JsonObject m : mine(r, "messages")) if (str(m, "sender_type").equals("TEACHER")) m.addProperty("is_read", "1");
            return ok();
        }, "StudentMessages/markAsRead");
        s.on(Activity::sendMessage, "StudentMessages/send", "StudentMessages/sendFile", "api/sendMessage");
        s.on(Activity::downloadFile, "IndividualMessages/downloadFile", "UploadedContent/downloadFile");
        s.on(Activity::stories, "Story/getStoryDetails");
        s.on(Activity::deleteStory, "Story/deleteStory");
        s.on(r -> storyMark(r, "views", ""), "Story/addStudentStoryViewed");
        s.on(r -> storyMark(r, "reactions", r.p("reaction_id")), "Story/addStudentStoryReaction");
        s.on(Activity::storyViews, "Story/getStoryViewsReaction");
        s.on(r -> {
            // The student's prize and streak notices, which the main screen has read from the realtime database.
            String id = r.myId();
            for (String node : List.of("students_prizes", "students_streak")) r.store.put(List.of(node, id), null);
            return ok(counts(r));
        }, "Story/resetFirebaseStory");
        s.on(Activity::writtenStories, "Story/getStudentWrittenStories");
        s.on(Activity::saveStory, "Story/saveStudentStory");
        s.on(Activity::addStory, "Story/addStory");
        s.on(r -> ok(Json.array(Json.filter(r.store.list("grades"), g -> r.store.find("levels", "level_id", str(g, "level_id")) != null)
                .stream().map(g -> obj("grade_name", str(g, "grade_name"),
                        "level_name", str(r.store.find("levels", "level_id", str(g, "level_id")), "level_name"))).toList())),
                "Student/getMatchingTable");
        s.on(Activity::bulletins, "Bulletins/getBulletins");
        s.on(r -> {
            JsonObject b = r.store.find("bulletins", "id", r.p("id"));
            if (b == null) throw Req.refuse("not_found", "No such bulletin");
            Store.addToSet(r.me(), "read_bulletins", r.p("id"));
            return ok();
        }, "Bulletins/read");
        s.on(Activity::popups, "popup/getActivePopups");
        s.on(r -> popupMark(r, "seen_popups"), "popup/recordPopupView");
        s.on(r -> popupMark(r, "dismissed_popups"), "popup/dismissPopup");
        s.on(Activity::streak, "Streaks/getStreaks");
        s.on(Activity::streakPrizes, "Prizes/getStudentPrizesForStreaks");
        s.on(Activity::prizes, "Rewards/getAllPrizes");
        s.on(r -> ok(r.store.list("prize_event_types")), "Rewards/prizesEventType");
        s.on(Activity::claimPrize, "Rewards/claimPrize");
        s.on(Activity::leaderboard, "Teacher/getStudentsLeaderBoard");
        s.on(Activity::rankings, "Leaderboard/getLeaderboard");
        s.on(r -> ok(obj("mixpannel_program_completed", str(Store.kept(r.me()), "mixpannel_program_completed"),
                "mixpannel_week_completed", Store.keptList(r.me(), "mixpannel_week_completed"))), "Mixpannel/studentCustomsStatistics");
        s.on(Activity::mixpanelFlags, "Mixpannel/updateMixpannelFlag");
        s.on(Activity::certificates, "Certificate/getAllCertificatesHistoryByStudent");
        s.on(Activity::spendTime, "Student/getStudentSpendtimeByTask", "Student/getStudentSpentTime");
        s.on(Activity::learningOverall, "Student/getStudentlearningOutComes");
        s.on(Activity::learningOutcomes, "Student/getlearningOutComes",
                "Student/getStudentlearningOutComesByStudentAndLOC", "Student/getStudentlearningOutComesDraletro");
        s.on(Activity::locLevels, "Student/getTeacherStudentInformation");
        s.on(r -> ok(obj("criteria", r.store.list("criteria"))), "Common/criteriaList");
        s.on(Activity::statistics, "Student/getStudentsWithStatistic");
        s.on(Activity::levelHistory, "Student/levelHistoryAndOrginalLevel");
        s.on(Activity::activities, "Student/getStudentActivities");
        s.on(Activity::tendency, "Student/getStudentTendency");
        s.on(Activity::levelExam, "LevelExam/getStudentLevelExam");
        s.on(Activity::levelExamResult, "LevelExam/saveLevelExamResult");
        s.on(Activity::quizResult, "Quiz/saveQuizResult");
        s.on(Activity::aiResult, "AIEvaluation/result");
        s.on(Activity::recording, "Student/saveStudentRecording", "Student/saveAndSendStudentRecording", "api/uploadRecordingBase64");
        s.on(Activity::feedback, "StudentsFeedback/saveResultStudentFeedbackPerActivity");
        s.on(r -> ok(obj("show_popup_per_activity", Store.inSet(r.me(), "feedback_activities", r.p("activity")) ? "0" : "1",
                "question", Accounts.msg(r, "Did you like this activity?", "هل أعجبك هذا النشاط؟"))),
                "StudentsFeedback/returnStudentFeedbackPerActivityPopup");
        s.on(Activity::inquiries, "Help/getInquiries");
        s.on(Activity::sendInquiry, "Help/sendHelp");
        s.on(Activity::checkPurchase, "Registration/checkPurchase");
        s.on(Activity::activateExpiredUsers, "Registration/activateExpiredUsers");
        s.on(r -> {
            // A random payload, kept with the session's student (none before sign-in), that the purchase then sends back.
            String payload = java.util.UUID.randomUUID().toString();
            r.store.section("payloads").addProperty(payload, Json.str(r.meOrGuest(), "student_id"));
            return ok(obj("payload", payload));
        }, "Registration/getPayload");
        s.on(r -> ok(Json.array(r.store.all("packages").stream().map(p -> {
            JsonObject c = Json.copy(p); // with its price as the plan reads it (PlanList: amount, price_amount_micros)
            c.addProperty("amount", str(p, "currency") + str(p, "price"));
            c.addProperty("price_amount_micros", str(p, "price").isEmpty() ? 0 : new java.math.BigDecimal(str(p, "price")).movePointRight(6).longValue());
            return c;
        }).toList())), "Registration/getPackages");
    }

    // ---- shared helpers ------------------------------------------------------------------------

    /** The items of a collection that belong to the signed-in student. */
    static List<JsonObject> mine(Req r, String list) {
        String id = r.myId();
        return Json.filter(r.store.list(list), o -> str(o, "student_id").equals(id));
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Keeps one thing the student did (type: read, listen, quiz, video, game, worksheet, record, ...). */
    static void logActivity(JsonObject st, String type, String contentId, int seconds) {
        Store.keptList(st, "activity").add(obj("type", type, "content_id", contentId, "seconds", seconds,
                "date", LocalDate.now().toString(), "ts", now()));
    }

    static void addPoints(JsonObject st, int points) {
        st.addProperty("points", Json.num(st, "points") + points);
        st.addProperty("stars", Json.num(st, "stars") + points / 10);
    }

    /** The kind of content a task is done on: book, worksheet, video or uploaded_content. */
    static String kindOf(String task) {
        String t = task.toLowerCase();
        return t.equals("worksheet") || t.equals("video") || t.equals("uploaded_content") ? t : "book";
    }

    /** The student's not yet done assignment on the content of that kind, if any. */
    static JsonObject openAssignment(Req r, JsonObject st, String contentId, String kind) {
        for (JsonObject a : r.store.all("assignments")) {
            if (str(a, "student_id").equals(str(st, "student_id")) && str(a, "content_id").equals(contentId)
                    && kindOf(str(a, "assignment_task")).equals(kind)
                    && !str(a, "completed").equals("1") && !str(a, "assignment_status").equals("archive")) return a;
        }
        return null;
    }

    /** Marks the student's assignment on the content done, when its task is the one done (any task of a non-book kind). */
    static void completeAssignment(Req r, JsonObject st, String contentId, String task) {
        JsonObject a = openAssignment(r, st, contentId, kindOf(task));
        if (a != null && (str(a, "assignment_task").equalsIgnoreCase(task) || !kindOf(task).equals("book"))) {
            a.addProperty("completed", "1");
            a.addProperty("completed_ts", now());
            addPoints(st, 20);
        }
    }

    /** The story the student wrote for a book, if any. */
    static JsonObject storyOf(Req r, JsonObject st, String bookId) {
        for (JsonObject s : r.store.all("stories")) {
            if (str(s, "student_id").equals(str(st, "student_id")) && str(s, "book_id").equals(bookId) && !str(s, "deleted").equals("1")) return s;
        }
        return null;
    }

    /** What other screens show of a student. */
    static JsonObject studentCard(JsonObject st) {
        JsonObject level = child(st, "level");
        return obj("student_id", str(st, "student_id"), "student_first_name", str(st, "student_fname"),
                "student_last_name", str(st, "student_lname"), "level_id", str(level, "id"), "level_name", str(level, "label"),
                "student_avatar", str(st, "avatar_url"), "new_avatar_head", str(st, "new_avatar_head"),
                "new_avatar_full_body", str(st, "new_avatar_full_body"), "student_level_name", str(level, "label"),
                "class_id", str(st, "class_id"), "grade_name", str(st, "grade_name"));
    }

    // ---- assignments ---------------------------------------------------------------------------

    /** The assignment with its content (the book, video, worksheet or uploaded content it names). */
    static JsonObject assignmentView(Req r, JsonObject a) {
        JsonObject v = Json.copy(a);
        String task = str(a, "assignment_task").toLowerCase();
        String id = str(a, "content_id");
        JsonObject content = switch (task) {
            case "worksheet" -> r.store.find("worksheets", "workSheet_id", id);
            case "video" -> {
                JsonObject vid = r.store.find("videos", "video_id", id);
                if (vid == null) yield null;
                JsonObject c = Json.copy(vid);
                c.addProperty("video_title", r.text(vid, "video_title"));
                c.addProperty("content_id", id);
                yield c;
            }
            case "uploaded_content" -> r.store.find("uploaded_content", "id", id);
            default -> {
                JsonObject b = r.store.find("books", "book_id", id);
                yield b == null ? null : Library.bookView(r, b);
            }
        };
        v.add("content", content == null ? new JsonObject() : content);
        if (!v.has("completed")) v.addProperty("completed", "0");
        if (!v.has("assignment_status")) v.addProperty("assignment_status", "active");
        return v;
    }

    /**
     * The student's assignments, paged: STATUS (active or archive) and IS_COMPLETED (done or
     * not_done) narrow them, as do assignment_key and folder_id.
     */
    static JsonElement assignments(Req r) {
        String status = r.p("STATUS", r.p("status"));
        String done = r.p("IS_COMPLETED", r.p("is_completed"));
        List<JsonObject> all = Json.filter(r.store.list("assignments"), a -> str(a, "student_id").equals(r.myId())
                && (status.isEmpty() || str(a, "assignment_status").isEmpty() && status.equals("active") || str(a, "assignment_status").equals(status))
                && (done.isEmpty() || done.equals("done") == str(a, "completed").equals("1"))
                && (r.p("assignment_key").isEmpty() || str(a, "assignment_key").equals(r.p("assignment_key")))
                && (r.p("folder_id").isEmpty() || str(a, "folder_id").equals(r.p("folder_id"))));
        JsonArray page = new JsonArray();
        for (JsonObject a : Json.objects(r.pageOf(all, 10))) page.add(assignmentView(r, a));
        JsonObject teacher = child(r.me(), "teacher");
        JsonObject out = ok(obj("assignment_list", page, "page_number", String.valueOf(r.pages(all, 10)), "total_rows", String.valueOf(all.size()),
                "teacher_info", obj("teacher_id", str(teacher, "id"), "teacher_name", str(teacher, "teacher_name")),
                "book_serving_url", "{base}web/reader/", "video_serving_url", "{base}files/", "worksheet_serving_url", "{base}files/",
                "student_avatar_url", str(r.me(), "avatar_url")));
        out.addProperty("serving_book_url", "{base}web/reader/");
        out.addProperty("serving_book_quiz_url", "{base}web/quiz/");
        out.addProperty("worksheets_preview_url", "{base}web/worksheet/");
        return out;
    }

    /** Opening a worksheet or uploaded content that is an assignment does it. */
    static JsonElement checkContent(Req r) {
        JsonObject st = r.me();
        String kind = kindOf(r.p("location", r.p("task")));
        JsonObject a = openAssignment(r, st, r.p("content_id"), kind);
        if (a == null) return fail("not_assignment", "This content is no open assignment", "404");
        completeAssignment(r, st, r.p("content_id"), kind);
        logActivity(st, r.p("task", r.p("location")), r.p("content_id"), 0);
        if (r.p("task").equals("worksheet")) Store.addToSet(st, "done_worksheets", r.p("content_id"));
        return ok(assignmentView(r, a));
    }

    // ---- notifications and messages ------------------------------------------------------------

    static boolean notificationKept(Req r, JsonObject n) {
        return Json.in(r.p("message_student_status"), str(n, "message_student_status").isEmpty() ? "active" : str(n, "message_student_status"))
                && Json.in(r.p("message_from"), str(n, "message_from"))
                && Json.in(r.p("read_by_student"), str(n, "is_read_by_student").isEmpty() ? "0" : str(n, "is_read_by_student"))
                && Json.in(r.p("is_notification_colored").replace("unread", "1"), str(n, "is_notification_colored"));
    }

    static JsonElement notifications(Req r) {
        List<JsonObject> all = Json.filter(r.store.list("notifications"), n -> str(n, "student_id").equals(r.myId()) && notificationKept(r, n));
        all.sort(Comparator.comparing((JsonObject n) -> str(n, "addition_ts")).reversed());
        JsonObject out = ok(obj("notifications", r.pageOf(all, 10), "total_rows", String.valueOf(all.size())));
        out.addProperty("page_number", String.valueOf(r.pages(all, 10)));
        for (String k : new String[]{"book_serving_url", "serving_book_url", "worksheet_serving_url", "video_serving_url",
                "certificates_url", "recording_image_url"}) out.addProperty(k, "{base}files/");
        out.addProperty("serving_book_quiz_url", "{base}web/quiz/");
        out.addProperty("worksheets_preview_url", "{base}web/worksheet/");
        out.addProperty("student_avatar_url", str(r.me(), "avatar_url"));
        out.addProperty("teacher_avatar_url", "{base}files/");
        out.addProperty("domain", r.base);
        return out;
    }

    /** Unread notifications (total_rows and notification_counter) and unread teacher messages. */
    static JsonObject counts(Req r) {
        int unread = Json.filter(r.store.list("notifications"), n -> str(n, "student_id").equals(r.myId())
                && !str(n, "is_read_by_student").equals("1") && !str(n, "message_student_status").equals("archive")).size();
        return obj("total_rows", unread, "notification_counter", unread);
    }

    /** Marks the notification_id sent read (and no longer coloured), or all of the student's. */
    static JsonElement markRead(Req r) {
        String id = r.p("notification_id", r.p("id"));
        for (JsonObject n : mine(r, "notifications")) {
            if (id.isEmpty() || str(n, "id").equals(id)) {
                if (r.action.endsWith("Colored")) n.addProperty("is_notification_colored", "0");
                if (!r.action.endsWith("Colored") || !id.isEmpty()) n.addProperty("is_read_by_student", "1");
            }
        }
        return ok(counts(r));
    }

    /** A notification from the student to a teacher (worksheet or uploaded content opened). */
    static JsonElement addNotification(Req r) {
        JsonObject st = r.me();
        r.store.list("sent_notifications").add(obj("id", r.store.nextId("sent_notifications", "id"), "student_id", str(st, "student_id"),
                "receiver_id", r.p("receiver_id"), "content_id", r.p("content_id"), "file", r.p("file"),
                "notification_type", r.p("notification_type"), "notification_subtype", r.p("notification_subtype"), "addition_ts", now()));
        return ok();
    }

    static JsonElement notificationDetails(Req r) {
        String id = r.p("notification_id", r.p("id"));
        for (JsonObject n : mine(r, "notifications")) {
            if (str(n, "id").equals(id)) {
                n.addProperty("is_read_by_student", "1");
                return ok(n);
            }
        }
        return fail("not_found", "No such notification", "404");
    }

    /** A message as the app reads it (StudentMessageItem). */
    static JsonElement messages(Req r) {
        List<JsonObject> all = mine(r, "messages");
        all.sort(Comparator.comparing((JsonObject m) -> Json.num(m, "addition_ts")).reversed());
        return ok(obj("student_messages", r.pageOf(all, 20), "page_number", r.pages(all, 20), "total_rows", all.size()));
    }

    /** A text (text_message) or a file (multipart) from the student to the teacher; an empty one is refused. */
    static JsonElement sendMessage(Req r) {
        JsonObject st = r.me();
        String text = r.p("text_message", r.p("message", r.p("reply"))).trim();
        if (text.isEmpty() && r.fileName == null) return fail("empty_message", Accounts.msg(r, "The message is empty", "الرسالة فارغة"), "400");
        JsonObject teacher = child(st, "teacher");
        JsonObject m = obj("message_id", r.store.nextId("messages", "message_id"), "student_id", str(st, "student_id"),
                "teacher_id", str(teacher, "id"), "teacher_name", str(teacher, "teacher_name"), "sender_type", "STUDENT",
                "message_type", r.fileName == null ? "TEXT" : "FILE", "text_message", text, "file_name", r.fileName == null ? "" : r.fileName,
                "file_size", r.fileSize, "addition_ts", now(), "is_read", "1", "student_new_avatar", str(st, "new_avatar_head"),
                "teacher_new_avatar", "");
        r.store.list("messages").add(m);
        return ok(m);
    }

    /** A link to a message file or an uploaded content (its file from the data, served under /files/). */
    static JsonElement downloadFile(Req r) {
        JsonObject found = r.controller.equals("UploadedContent") ? r.store.find("uploaded_content", "id", r.p("id"))
                : r.store.find("messages", "message_id", r.p("message_id"));
        if (found == null) return fail("not_found", "No such file", "404");
        String file = str(found, "file").isEmpty() ? str(found, "file_name") : str(found, "file");
        if (file.isEmpty()) file = r.p("file_name");
        return ok(obj("download_link", file.startsWith("http") || file.startsWith("{base}") ? file : "{base}files/" + file));
    }

    // ---- stories, bulletins, popups ------------------------------------------------------------

    /** The stories of the student's class (all_class=1) or the student's own (MiUserStoryModel). */
    /** The class's stories (all_class not "0") or the student's own, grouped per student as StoriesResp reads them. */
    static JsonElement stories(Req r) {
        JsonObject me = r.me();
        boolean all = !r.p("all_class").equals("0");
        Map<String, JsonObject> byStudent = new LinkedHashMap<>();
        for (JsonObject s : r.store.all("stories")) {
            JsonObject author = r.store.student(str(s, "student_id"));
            if (author == null || str(s, "deleted").equals("1")) continue;
            if (all ? !str(author, "class_id").equals(str(me, "class_id")) : !str(s, "student_id").equals(str(me, "student_id"))) continue;
            // A student with no avatar yet shows the default one.
            String avatar = str(author, "new_avatar_head").isEmpty() ? "{base}files/cover.png" : str(author, "new_avatar_head");
            JsonObject group = byStudent.computeIfAbsent(str(author, "student_id"), k -> obj("student_id", Json.num(author, "student_id"),
                    "student_first_name", str(author, "student_fname"), "student_last_name", str(author, "student_lname"),
                    "new_avatar_head", avatar, "stories", new JsonArray()));
            String id = str(s, "id");
            String reaction = str(Store.keptMap(me, "reactions"), id);
            group.getAsJsonArray("stories").add(obj("student_story_id", id, "story_id", "1", "story_type", str(s, "story_type"),
                    "story_icon", str(s, "image"), "story_background_color", "", "text", str(s, "text"),
                    "student_id", str(author, "student_id"), "student_avatar", str(author, "avatar_url"),
                    "new_avatar_head", avatar, "viewed", Store.inSet(me, "views", id) ? "1" : "",
                    "reaction_detail", reaction.isEmpty() ? new JsonArray() : Json.array(List.of(obj("reaction_id", reaction, "student_story_id", id)))));
        }
        return ok(obj("stories", Json.array(new ArrayList<>(byStudent.values())), "story_path_url", "", "avatar_path_url", "{base}files/"));
    }

    static JsonArray reactionsOf(Req r, String storyId) {
        JsonArray out = new JsonArray();
        for (JsonObject st : r.store.all("students")) {
            String reaction = str(Store.keptMap(st, "reactions"), storyId);
            if (!reaction.isEmpty()) out.add(obj("student_id", str(st, "student_id"), "reaction_id", reaction));
        }
        return out;
    }

    static JsonElement storyMark(Req r, String what, String value) {
        JsonObject s = r.store.find("stories", "id", r.p("story_id"));
        if (s == null) return fail("not_found", "No such story", "404");
        if (what.equals("views")) Store.addToSet(r.me(), "views", r.p("story_id"));
        else Store.keptMap(r.me(), "reactions").addProperty(r.p("story_id"), value);
        return ok(obj("views", Json.filter(r.store.list("students"), st -> Store.inSet(st, "views", r.p("story_id"))).size(),
                "reactions", reactionsOf(r, r.p("story_id"))));
    }

    /** Who viewed one of the student's stories, with each viewer's reaction (StoryViewsReactionResp). */
    static JsonElement storyViews(Req r) {
        JsonObject s = r.store.find("stories", "id", r.p("story_id"));
        if (s == null) return fail("not_found", "No such story", "404");
        JsonArray views = new JsonArray();
        for (JsonObject st : Json.filter(r.store.list("students"), st -> Store.inSet(st, "views", r.p("story_id")))) {
            views.add(obj("student_id", str(st, "student_id"), "student_first_name", str(st, "student_fname"),
                    "student_last_name", str(st, "student_lname"), "student_avatar", str(st, "avatar_url"),
                    "new_avatar_head", str(st, "new_avatar_head"), "reaction_id", str(Store.keptMap(st, "reactions"), r.p("story_id"))));
        }
        return ok(obj("views_count", views.size(), "reaction_views", views, "avatar_path_url", "{base}files/"));
    }

    static JsonElement deleteStory(Req r) {
        JsonObject s = r.store.find("stories", "id", r.p("student_story_id", r.p("story_id")));
        if (s == null || !str(s, "student_id").equals(r.myId())) return fail("not_found", "No such story", "404");
        s.addProperty("deleted", "1");
        return ok();
    }

    /** A story the student wrote for a book (book_id, text). */
    static JsonElement saveStory(Req r) {
        JsonObject st = r.me();
        if (r.p("text").trim().isEmpty()) return fail("empty_story", Accounts.msg(r, "The story is empty", "القصة فارغة"), "400");
        JsonObject s = storyOf(r, st, r.p("book_id"));
        if (s == null) {
            s = obj("id", r.store.nextId("stories", "id"), "student_id", str(st, "student_id"), "book_id", r.p("book_id"));
            r.store.list("stories").add(s);
        }
        s.addProperty("text", r.p("text").trim());
        s.addProperty("story_type", r.p("story_type", "book"));
        s.addProperty("addition_ts", now());
        logActivity(st, "write_story", r.p("book_id"), 0);
        completeAssignment(r, st, r.p("book_id"), "write_story");
        return ok(s);
    }

    /** A story the student shares with the class: story_type and the id of what it tells of (a book read, a certificate...). */
    static JsonElement addStory(Req r) {
        if (r.p("story_type").isEmpty()) return fail("missing_fields", "story_type is required", "400");
        JsonObject s = obj("id", r.store.nextId("stories", "id"), "student_id", r.myId(), "story_type", r.p("story_type"),
                "story_type_id", r.p("story_type_id"), "text", "", "image", "{base}files/cover.png", "addition_ts", now());
        r.store.list("stories").add(s);
        return ok(s);
    }

    /** Stories written by the class, with the book and the teacher's rating (WrittenStoriesResponse). */
    static JsonElement writtenStories(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : r.store.all("stories")) {
            JsonObject author = r.store.student(str(s, "student_id"));
            JsonObject b = r.store.find("books", "book_id", str(s, "book_id"));
            if (author == null || str(s, "deleted").equals("1") || !s.has("book_id") || !str(author, "class_id").equals(str(r.me(), "class_id"))) continue;
            all.add(obj("student_id", str(author, "student_id"), "student_name", Accounts.fullName(author),
                    "level_name", str(child(author, "level"), "label"), "grade_name", str(author, "grade_name"),
                    "class_name", str(author, "class_id"), "is_b2c", false, "date", str(s, "addition_ts"), "update_date", str(s, "addition_ts"),
                    "book_id", str(s, "book_id"), "book_title", b == null ? "" : r.text(b, "book_title"),
                    "book_image", b == null ? "" : str(b, "book_image"), "rating", str(s, "rating"), "feedback", str(s, "feedback")));
        }
        JsonObject out = ok(obj("students_list", r.pageOf(all, 10), "page_number", r.pages(all, 10)));
        out.addProperty("book_serving_url", "{base}web/reader/");
        return out;
    }

    static JsonElement bulletins(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : r.store.all("bulletins")) {
            if (!str(b, "lang").isEmpty() && !str(b, "lang").equals(r.lang)) continue;
            // The app shows the first bulletin it gets and marks it read, so a read one is not sent again.
            if (Store.inSet(r.me(), "read_bulletins", str(b, "id"))) continue;
            JsonObject c = Json.copy(b);
            c.addProperty("viewed", Store.inSet(r.me(), "read_bulletins", str(b, "id")));
            out.add(c);
        }
        return ok(out);
    }

    static JsonElement popups(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.all("popups")) {
            if (!Store.inSet(r.me(), "dismissed_popups", str(p, "popup_id"))) out.add(p);
        }
        return ok(obj("popups", out));
    }

    static JsonElement popupMark(Req r, String set) {
        if (r.store.find("popups", "popup_id", r.p("popup_id")) == null) return fail("not_found", "No such popup", "404");
        Store.addToSet(r.me(), set, r.p("popup_id"));
        return ok();
    }

    // ---- streaks, prizes, leaderboard ----------------------------------------------------------

    /** The run of sign-in days and the next tier of the app settings' streaks_setup. */
    static JsonElement streak(Req r) {
        JsonObject k = Store.keptMap(r.me(), "streak");
        int count = Json.num(k, "sequence_login_count");
        int upper = 0;
        for (String key : child(r.store.section("app_settings"), "streaks_setup").keySet()) {
            int tier = Json.num(obj("k", key), "k");
            upper = tier;
            if (tier >= count) break;
        }
        JsonObject s = obj("sequence_login_count", String.valueOf(count), "upper_limit", String.valueOf(upper),
                "last_login_date", str(k, "last_login_date"));
        JsonObject out = ok(s);
        out.add("streak", s);
        return out;
    }

    static JsonObject prizeView(JsonObject st, JsonObject p) {
        JsonObject c = Json.copy(p);
        String taken = str(Store.keptMap(st, "prizes"), str(p, "id"));
        c.addProperty("is_taken", taken.isEmpty() ? "0" : "1");
        c.addProperty("student_prize_addition_ts", taken);
        c.addProperty("student_prize_count", taken.isEmpty() ? 0 : 1);
        int need = Json.num(p, "progress_total");
        int have = "streak".equals(str(p, "prize_type")) ? Json.num(Store.keptMap(st, "streak"), "sequence_login_count") : Json.num(st, "points");
        c.addProperty("progress", String.valueOf(need == 0 ? have : Math.min(have, need)));
        return c;
    }

    static JsonElement prizes(Req r) {
        JsonObject st = r.me();
        String type = r.p("prize_type", r.p("prizeType"));
        JsonArray out = new JsonArray();
        int taken = 0;
        for (JsonObject p : r.store.all("prizes")) {
            if (!type.isEmpty() && !Json.in(type, str(p, "prize_type")) && !Json.in(type, str(p, "event_type_id"))) continue;
            JsonObject c = prizeView(st, p);
            if (str(c, "is_taken").equals("1")) taken++;
            out.add(c);
        }
        return ok(obj("prizes", out, "student_prizes", taken, "total_prizes", out.size()));
    }

    /** Gives the prize when the student has reached it; kept with the time. */
    static JsonElement claimPrize(Req r) {
        JsonObject st = r.me();
        JsonObject p = r.store.find("prizes", "id", r.p("prize_id", r.p("id")));
        if (p == null) return fail("not_found", "No such prize", "404");
        JsonObject v = prizeView(st, p);
        if (Json.num(v, "progress") < Json.num(p, "progress_total")) return fail("not_reached", Accounts.msg(r, "Not reached yet", "لم يتحقق بعد"), "400");
        if (str(v, "is_taken").equals("0")) {
            Store.keptMap(st, "prizes").addProperty(str(p, "id"), now());
            st.addProperty("prizes_count", String.valueOf(Store.keptMap(st, "prizes").size()));
        }
        return ok(prizeView(st, p));
    }

    /** The streak tiers of the data's streak_prizes, with the prizes and stars the student took. */
    static JsonElement streakPrizes(Req r) {
        JsonObject st = r.me();
        JsonArray setup = new JsonArray();
        for (JsonObject tier : r.store.all("streak_prizes")) {
            JsonObject c = Json.copy(tier);
            JsonArray latest = new JsonArray();
            for (JsonObject p : Json.objects(arr(tier, "latest_prizes"))) latest.add(prizeView(st, p));
            c.add("latest_prizes", latest);
            setup.add(c);
        }
        return ok(obj("streaks_steps", str(r.store.section("app_settings"), "streaks_steps"), "streaks_setup", setup));
    }

    /** The class (or everyone when no class is sent) by points, the signed-in student marked. */
    static JsonElement leaderboard(Req r) {
        JsonObject me = r.me();
        String cls = r.p("class_id", str(me, "class_id"));
        List<JsonObject> students = Json.filter(r.store.list("students"), s -> !str(s, "is_deleted").equals("1")
                && (cls.isEmpty() || str(s, "class_id").equals(cls)));
        students.sort(Json.byNumber("points").reversed());
        List<JsonObject> rows = new ArrayList<>();
        int rank = 0;
        for (JsonObject s : students) {
            JsonObject c = studentCard(s);
            c.addProperty("rank", ++rank);
            c.addProperty("points", Json.num(s, "points"));
            c.addProperty("total_assignment", String.valueOf(Json.filter(r.store.list("assignments"),
                    a -> str(a, "student_id").equals(str(s, "student_id")) && str(a, "completed").equals("1")).size()));
            c.addProperty("is_sent", "0");
            c.addProperty("is_me", str(s, "student_id").equals(str(me, "student_id")) ? "1" : "0");
            rows.add(c);
        }
        JsonObject data = obj("student_list", r.pageOf(rows, 10), "page_number", String.valueOf(r.pages(rows, 10)),
                "total_rows", String.valueOf(rows.size()), "avatar_path_url", "{base}files/", "serving_url", "{base}files/");
        for (JsonObject c : rows) if (str(c, "is_me").equals("1")) data.add("my_rank", c);
        return ok(data);
    }

    /** Every student by kept points (weekly and yearly alike), places shared by equal points (LeaderboardData). */
    static JsonElement rankings(Req r) {
        r.me();
        List<JsonObject> students = Json.filter(r.store.list("students"), s -> !str(s, "is_deleted").equals("1"));
        students.sort(Json.byNumber("points").reversed());
        JsonArray rows = new JsonArray();
        int order = 0;
        int last = Integer.MIN_VALUE;
        for (JsonObject s : students) {
            if (Json.num(s, "points") != last) order++;
            last = Json.num(s, "points");
            rows.add(obj("order", order, "stars", String.valueOf(last), "student_id", str(s, "student_id"),
                    "student_first_name", str(s, "student_fname"), "student_last_name", str(s, "student_lname"),
                    "new_avatar_head", str(s, "new_avatar_head")));
        }
        return ok(obj("leaderboard", rows, "avatar_path_url", "{base}files/"));
    }

    static JsonElement mixpanelFlags(Req r) {
        JsonObject st = r.me();
        if (!r.p("mixpannel_program_completed").isEmpty()) Store.kept(st).addProperty("mixpannel_program_completed", r.p("mixpannel_program_completed"));
        if (!r.p("mixpannel_week_completed").isEmpty()) {
            Store.keptList(st, "mixpannel_week_completed").add(obj("week_id", r.p("mixpannel_week_completed"),
                    "mixpannel_week_completed", "1", "week_name", r.p("mixpannel_week_completed")));
        }
        return ok();
    }

    // ---- reports -------------------------------------------------------------------------------

    /** The student's certificates, newest first, paged; file is the image the certificate screen shows. */
    static JsonElement certificates(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : mine(r, "certificates")) {
            JsonObject v = Json.copy(c);
            v.addProperty("file", str(c, "image").isEmpty() ? str(c, "certificate_url") : str(c, "image"));
            v.addProperty("created_at", day(str(c, "addition_ts")));
            all.add(v);
        }
        all.sort(Comparator.comparing((JsonObject c) -> str(c, "addition_ts")).reversed());
        return ok(obj("list", r.pageOf(all, 10), "page_number", String.valueOf(r.pages(all, 10)), "total_rows", String.valueOf(all.size())));
    }

    /** The kept activity within start_date and end_date (yyyy-MM-dd or epoch seconds, both optional). */
    static List<JsonObject> activityIn(Req r, JsonObject st) {
        String from = day(r.p("start_date"));
        String to = day(r.p("end_date"));
        return Json.filter(Store.keptList(st, "activity"), a -> (from.isEmpty() || str(a, "date").compareTo(from) >= 0)
                && (to.isEmpty() || str(a, "date").compareTo(to) <= 0));
    }

    /** A date sent as epoch seconds (as the reports send it) as yyyy-MM-dd; others as sent. */
    static String day(String v) {
        return v.matches("\\d{9,}") ? java.time.Instant.ofEpochSecond(Long.parseLong(v)).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() : v;
    }

    /** Seconds spent per task type (statistic_type narrows to one). */
    static JsonElement spendTime(Req r) {
        Map<String, Integer> seconds = new LinkedHashMap<>();
        for (JsonObject a : activityIn(r, r.me())) seconds.merge(str(a, "type"), Json.num(a, "seconds"), Integer::sum);
        JsonArray out = new JsonArray();
        String only = r.p("statistic_type");
        if (!only.isEmpty()) out.add(obj("spent_time_second", String.valueOf(seconds.getOrDefault(only, 0)), "task_type", only));
        else seconds.forEach((k, v) -> out.add(obj("spent_time_second", String.valueOf(v), "task_type", k)));
        return ok(out);
    }

    /**
     * Learning outcomes of the data (narrowed by level_id, criteria_id, loc_id, draletro_category_id),
     * each with the student's status: passed when the student finished a book that names it.
     */
    static JsonElement learningOutcomes(Req r) {
        JsonObject st = r.p("student_id").isEmpty() ? r.me() : r.store.student(r.p("student_id"));
        if (st == null) return fail("not_found", "No such student", "404");
        JsonObject progress = Store.keptMap(st, "progress");
        JsonArray out = new JsonArray();
        for (JsonObject loc : r.store.all("learning_outcomes")) {
            if (!Json.in(r.p("level_id"), str(loc, "level_id")) || !Json.in(r.p("criteria_id"), str(loc, "criteria_id"))
                    || !Json.in(r.p("loc_id"), str(loc, "learning_out_comes_id"))
                    || !Json.in(r.p("draletro_category_id"), str(loc, "draletro_category_id"))) continue;
            int passed = 0;
            int notDone = 0;
            int started = 0; // of the books not done, those begun (a task kept as "0")
            for (JsonObject b : r.store.all("books")) {
                if (!Library.matches(b, "learning_outcomes", str(loc, "learning_out_comes_id"))) continue;
                JsonObject p = child(progress, str(b, "book_id"));
                if (str(p, "read").equals("1") || str(p, "quiz").equals("1")) passed++;
                else {
                    notDone++;
                    if (p.has("read") || p.has("quiz")) started++;
                }
            }
            int total = passed + notDone;
            float percent = total == 0 ? 0 : passed * 100f / total; // of the outcome's books passed
            String wholePercent = total == 0 ? "0" : String.valueOf(passed * 100 / total); // in whole percent
            JsonObject c = Json.copy(loc);
            c.addProperty("learning_out_comes_text", r.text(loc, "learning_out_comes_text"));
            c.add("student_learning_outcome_status", obj("not_done", notDone, "passed", passed, "not_passed", 0,
                    "achievements", percent, "collection", passed == 0 ? 0 : 100, "total_mark", percent,
                    "total_content_found", String.valueOf(total), "loc_performance", wholePercent,
                    "mobile_book_percent", new JsonArray(), "mobile_worksheet_percent", new JsonArray(), "mobile_video_percent", new JsonArray()));
            // The outcome's shares of its books, in percent: passed, not passed, begun but not done.
            c.addProperty("passed", String.valueOf(percent));
            c.addProperty("not_passed", "0");
            c.addProperty("in_progress", String.valueOf(total == 0 ? 0 : started * 100f / total));
            c.addProperty("performance_label", passed == 0 ? Accounts.msg(r, "Not attempted", "لم يحاول")
                    : passed == total ? Accounts.msg(r, "Passed", "ناجح") : Accounts.msg(r, "In progress", "قيد التقدم"));
            c.addProperty("total_count", total);
            c.addProperty("learning_out_comes_percent", wholePercent);
            c.addProperty("performance_percent", wholePercent);
            out.add(c);
        }
        JsonObject data = obj("learning_outcomes", out, "student_image_url", str(st, "avatar_url"), "book_serving_url", "{base}web/reader/",
                "worksheet_serving_url", "{base}files/", "recording_serving_url", "{base}files/", "videos_serving_url", "{base}files/",
                "worksheets_preview_url", "{base}web/worksheet/", "draletro_exam_question_inprocess", "0",
                "draletro_exam_question_sub_inprocess", "0");
        JsonObject res = ok(data);
        res.addProperty("domain", r.base);
        return res;
    }

    /** The learning outcomes' counts summed (learning_outcomes.over_all), for the report's chart. */
    static JsonElement learningOverall(Req r) {
        JsonElement all = learningOutcomes(r);
        int passed = 0;
        int notPassed = 0;
        int notDone = 0;
        for (JsonObject loc : Json.objects(arr(child(all.getAsJsonObject(), "data"), "learning_outcomes"))) {
            JsonObject status = child(loc, "student_learning_outcome_status");
            passed += Json.num(status, "passed");
            notPassed += Json.num(status, "not_passed");
            notDone += Json.num(status, "not_done");
        }
        // Shares in percent of all the outcomes' books, adding up to 100 (with no books: all not done).
        int total = passed + notPassed + notDone;
        int passedShare = total == 0 ? 0 : Math.round(passed * 100f / total);
        int notPassedShare = total == 0 ? 0 : Math.round(notPassed * 100f / total);
        return ok(obj("learning_outcomes", obj("over_all", obj("passed", String.valueOf(passedShare), "not_passed", String.valueOf(notPassedShare),
                "not_done", String.valueOf(100 - passedShare - notPassedShare)))));
    }

    static JsonElement locLevels(Req r) {
        JsonObject st = r.p("student_id").isEmpty() ? r.me() : r.store.student(r.p("student_id"));
        if (st == null) return fail("not_found", "No such student", "404");
        JsonObject level = child(st, "level");
        JsonObject out = ok(obj("level_id", str(level, "id"), "level_name", str(level, "label"), "learning_outcomes_levels", r.store.list("levels")));
        out.addProperty("domain", r.base);
        return out;
    }

    /** Counts of what the student did in the date range, each content once per type (ReportStatistics). */
    static JsonElement statistics(Req r) {
        List<JsonObject> acts = activityIn(r, r.me());
        Map<String, Integer> n = new LinkedHashMap<>();
        java.util.Set<String> days = new java.util.HashSet<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject a : acts) {
            if (seen.add(str(a, "type") + "/" + str(a, "content_id"))) n.merge(str(a, "type"), 1, Integer::sum);
            days.add(str(a, "date"));
        }
        return ok(obj("total_read_book", n.getOrDefault("read", 0), "total_listen_book", n.getOrDefault("listen", 0),
                "total_quizzes", n.getOrDefault("quiz", 0), "total_worksheet", n.getOrDefault("worksheet", 0),
                "total_recording", n.getOrDefault("record", 0), "total_videos", n.getOrDefault("video", 0),
                "total_games", n.getOrDefault("game", 0), "day_count", days.size()));
    }

    static JsonElement levelHistory(Req r) {
        JsonObject st = r.me();
        JsonArray history = Store.keptList(st, "level_history");
        JsonObject original = str(st, "original_level").isEmpty() ? child(st, "level") : child(st, "original_level");
        return ok(obj("original_level", original, "current_level", child(st, "level"), "level_history", history, "levelHistory", history,
                "level_history_count", history.size(), "orginal_level_information", obj("level_id", str(original, "id"), "level_name", str(original, "label"))));
    }

    /** The student's activities of a type (read, listen, quiz, record, write_story...), the latest of each content, newest first, paged. */
    static JsonElement activities(Req r) {
        JsonObject st = r.me();
        List<JsonObject> all = Json.filter(Store.keptList(st, "activity"), a -> Json.in(r.p("type"), str(a, "type")));
        all.sort(Comparator.comparing((JsonObject a) -> str(a, "ts")).reversed());
        java.util.Set<String> seen = new java.util.HashSet<>();
        all.removeIf(a -> !seen.add(str(a, "type") + "/" + str(a, "content_id")));
        JsonArray items = new JsonArray();
        for (JsonObject a : Json.objects(r.pageOf(all, 10))) {
            JsonObject c = Json.copy(a);
            JsonObject b = r.store.find("books", "book_id", str(a, "content_id"));
            c.addProperty("progress_type", str(a, "type"));
            if (b != null) {
                c.addProperty("book_id", str(b, "book_id"));
                c.addProperty("book_title", r.text(b, "book_title"));
                c.addProperty("book_image", str(b, "book_image"));
                c.addProperty("book_orientation", str(b, "book_orientation"));
            }
            items.add(c);
        }
        Map<String, Integer> n = new LinkedHashMap<>();
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonObject a : Json.objects(Store.keptList(st, "activity"))) {
            n.merge(str(a, "type"), 1, Integer::sum);
            days.add(str(a, "date"));
        }
        JsonObject out = ok(obj("student_activities", items, "record_list", Json.array(Json.objects(Store.keptList(st, "recordings"))),
                "page_number", String.valueOf(r.pages(all, 10)), "read_count", String.valueOf(n.getOrDefault("read", 0)),
                "listen_count", String.valueOf(n.getOrDefault("listen", 0)), "quiz_count", String.valueOf(n.getOrDefault("quiz", 0)),
                "record_count", String.valueOf(n.getOrDefault("record", 0)), "day_count", String.valueOf(days.size()),
                "student_info", studentCard(st), "avatar_serving_url", "{base}files/", "recording_serving_url", "{base}files/",
                "serving_book_url", "{base}web/reader/", "serving_book_quiz_url", "{base}web/quiz/"));
        out.addProperty("domain", r.base);
        return out;
    }

    /** What the student does most (activities: its type), the books read or listened to, from the kept activity (StudentsTendency). */
    static JsonElement tendency(Req r) {
        JsonObject st = r.me();
        Map<String, Integer> types = new LinkedHashMap<>();
        Map<String, Integer> categories = new LinkedHashMap<>();
        int assigned = 0;
        for (JsonObject a : Json.objects(Store.keptList(st, "activity"))) {
            types.merge(str(a, "type"), 1, Integer::sum);
            JsonObject b = r.store.find("books", "book_id", str(a, "content_id"));
            if (b != null) categories.merge(str(b, "book_category_name"), 1, Integer::sum);
        }
        for (JsonObject a : mine(r, "assignments")) if (str(a, "completed").equals("1")) assigned++;
        String top = types.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
        String cat = categories.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
        int read = (int) Json.objects(Store.keptList(st, "activity")).stream().filter(a -> Json.in("read,listen", str(a, "type")))
                .map(a -> str(a, "content_id")).distinct().count();
        return ok(obj("most_book_category", cat, "most_video_category", "", "most_skill", top, "activities", top, "most_read_books", String.valueOf(read),
                "most_read_openlibrary", String.valueOf(Math.max(0, read - assigned)), "most_read_assignments", String.valueOf(assigned)));
    }

    static JsonElement levelExam(Req r) {
        JsonObject exam = child(r.me(), "level_exam");
        if (exam.size() == 0 || str(exam, "level_exam_status").equals("done")) return ok(new JsonArray()); // none pending
        JsonObject c = Json.copy(exam);
        c.addProperty("students_level_exam_id", str(exam, "level_exam_id"));
        return ok(Json.array(List.of(c)));
    }

    /** The level exam page's result: passed=1 moves the student to level_id (or the next level). */
    static JsonElement levelExamResult(Req r) {
        JsonObject st = r.me();
        JsonObject exam = child(st, "level_exam");
        exam.addProperty("level_exam_status", "done");
        st.add("level_exam", exam);
        if (r.p("passed").equals("1")) {
            JsonObject old = child(st, "level");
            List<JsonObject> levels = r.store.all("levels");
            levels.sort(Json.byNumber("level_order"));
            JsonObject next = r.store.find("levels", "level_id", r.p("level_id"));
            for (int i = 0; next == null && i < levels.size() - 1; i++) {
                if (str(levels.get(i), "level_id").equals(str(old, "id"))) next = levels.get(i + 1);
            }
            if (next != null) {
                if (!st.has("original_level")) st.add("original_level", old);
                Store.keptList(st, "level_history").add(obj("level_id", str(old, "id"), "level_name", str(old, "label"),
                        "new_level_id", str(next, "level_id"), "new_level_name", str(next, "level_name"), "date", LocalDate.now().toString()));
                JsonObject level = Json.copy(old);
                level.addProperty("id", str(next, "level_id"));
                level.addProperty("label", str(next, "level_name"));
                st.add("level", level);
            }
        }
        logActivity(st, "level_exam", str(exam, "level_exam_id"), 0);
        return ok(Accounts.profile(st));
    }

    /**
     * A quiz page's result (book_id, quiz_id of an experiment exam, or draletro_category_id of the programme's quiz;
     * answers: the chosen choice of each question, comma-separated): the score is the share of right answers of the
     * data's quiz, and the quiz is done. The programme's quiz keeps its score apart from the books' progress.
     */
    static JsonElement quizResult(Req r) {
        JsonObject st = r.me();
        String key = !r.p("quiz_id").isEmpty() ? "quiz_id" : !r.p("draletro_category_id").isEmpty() ? "draletro_category_id" : "book_id";
        String id = r.p(key);
        JsonObject quiz = r.store.find("quizzes", key, id);
        if (quiz == null) return fail("not_found", Accounts.msg(r, "No such quiz", "لا يوجد هذا الاختبار"), "404");
        String[] chosen = r.p("answers").split(",", -1);
        List<JsonObject> questions = Json.objects(arr(quiz, "questions"));
        int right = 0;
        for (int i = 0; i < questions.size(); i++) if (i < chosen.length && chosen[i].trim().equals(str(questions.get(i), "answer"))) right++;
        String score = String.valueOf(questions.isEmpty() ? 0 : Math.round(100f * right / questions.size()));
        Store.addToSet(st, "done_quizzes", id);
        if (key.equals("draletro_category_id")) {
            JsonObject done = obj("quiz", "1", "quiz_end_ts", now(), "score", score);
            Store.keptMap(st, "draletro_quizzes").add(id, done);
            addPoints(st, 10);
            return ok(done);
        }
        JsonObject p = child(Store.keptMap(st, "progress"), id);
        p.addProperty("quiz", "1");
        p.addProperty("quiz_end_ts", now());
        p.addProperty("score", score);
        Store.keptMap(st, "progress").add(id, p);
        logActivity(st, "quiz", id, Json.num(obj("s", r.p("seconds", "0")), "s"));
        completeAssignment(r, st, id, "quiz");
        JsonObject egra = child(st, "EGRA"); // an experiment exam (baseline, quiz, endline) of this id is done
        for (String k : egra.keySet()) {
            JsonObject e = child(egra, k);
            if (!r.p("quiz_id").isEmpty() && str(e, "id").equals(r.p("quiz_id")))
                for (String f : e.keySet().toArray(new String[0])) if (f.endsWith("_status")) e.addProperty(f, "done");
        }
        addPoints(st, 10);
        return ok(p);
    }

    static JsonElement aiResult(Req r) {
        JsonObject e = r.store.find("ai_evaluations", "id", r.p("ai_evaluation_id"));
        if (e == null) e = r.store.find("ai_evaluations", "ai_task_id", r.p("ai_task_id"));
        if (e == null) return fail("not_found", Accounts.msg(r, "No evaluation yet", "لا يوجد تقييم بعد"), "404");
        JsonObject c = Json.copy(e);
        JsonObject st = r.store.student(str(e, "student_id"));
        if (st != null) c.add("student", studentCard(st));
        JsonObject b = r.store.find("books", "book_id", str(e, "book_id"));
        if (b != null) c.add("book", obj("book_id", str(b, "book_id"), "book_title", r.text(b, "book_title"),
                "book_image", str(b, "book_image"), "book_image_url", str(b, "cover_image_url")));
        return ok(c);
    }

    /** A reading recording (audio_file in Base64): kept, and with saveAndSend also sent to the teacher. */
    static JsonElement recording(Req r) {
        JsonObject st = r.me();
        String audio = r.p("audio_file", r.p("recording_file"));
        if (audio.isEmpty()) return fail("missing_file", Accounts.msg(r, "No recording was sent", "لم يتم إرسال تسجيل"), "400");
        String name = "recording-" + str(st, "student_id") + "-" + System.currentTimeMillis() + "." + r.p("audio_extension", "mp3");
        r.store.section("uploads").addProperty(name, audio.replaceAll("\\s", ""));
        boolean send = r.action.contains("Send") || r.controller.equals("api");
        JsonObject rec = obj("recording_id", String.valueOf(Store.keptList(st, "recordings").size() + 1), "book_id", r.p("book_id"),
                "recording_file", name, "recording_file_url", "{base}files/" + name, "duration", r.p("duration"),
                "sent", send ? "1" : "0", "addition_ts", now());
        Store.keptList(st, "recordings").add(rec);
        logActivity(st, "record", r.p("book_id"), Json.num(obj("s", r.p("duration", "0")), "s"));
        if (send) completeAssignment(r, st, r.p("book_id"), "record");
        return ok(rec);
    }

    /** Feedback on an activity (rate, description, activity, skipped); a rate with a book_id rates the book. */
    static JsonElement feedback(Req r) {
        JsonObject st = r.me();
        Store.addToSet(st, "feedback_activities", r.p("activity"));
        if (!r.p("skipped").equals("1")) {
            Store.keptList(st, "feedback").add(obj("activity", r.p("activity"), "rate", r.p("rate"), "description", r.p("description"),
                    "book_id", r.p("book_id"), "ts", now()));
            if (!r.p("book_id").isEmpty() && !r.p("rate").isEmpty()) {
                Store.keptMap(st, "ratings").add(r.p("book_id"), obj("rate", r.p("rate"), "description", r.p("description")));
            }
        }
        return ok(Json.el(Accounts.msg(r, "Thank you", "شكراً لك")));
    }

    // ---- help and purchase ---------------------------------------------------------------------

    /** The student's inquiries (sent) and the answers to them (received): type=sent or received. */
    static JsonElement inquiries(Req r) {
        List<JsonObject> all = Json.filter(r.store.list("inquiries"), m -> str(m, "student_id").equals(r.myId())
                && (r.p("type").isEmpty() || (r.p("type").equals("sent") == str(m, "message_sender").equals("student"))));
        all.sort(Comparator.comparing((JsonObject m) -> str(m, "message_addition_ts")).reversed());
        return ok(obj("message", r.pageOf(all, 20)));
    }

    /** An inquiry (message_subject, message_text); an empty one is refused. */
    static JsonElement sendInquiry(Req r) {
        JsonObject st = r.me();
        String text = r.p("message_text", r.p("message", r.p("text"))).trim();
        if (text.isEmpty()) return fail("empty_message", Accounts.msg(r, "The message is empty", "الرسالة فارغة"), "400");
        JsonObject m = obj("message_id", r.store.nextId("inquiries", "message_id"), "student_id", str(st, "student_id"),
                "message_sender", "student", "sender_id", str(st, "student_id"), "sender_name", Accounts.fullName(st),
                "message_subject", r.p("message_subject", r.p("subject")), "clean_message_text", text, "message_type", r.p("message_type", "help"),
                "message_addition_ts", now(), "message_status", "new", "attachments", new JsonArray());
        r.store.list("inquiries").add(m);
        return ok(m);
    }

    /** The purchase token the request names: purchase_token, else the one in log (the store's purchase JSON). */
    static String purchaseToken(Req r) {
        if (!r.p("purchase_token").isEmpty()) return r.p("purchase_token");
        try {
            return str(com.google.gson.JsonParser.parseString(r.p("log")).getAsJsonObject(), "purchaseToken");
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The purchase the data's "purchases" knows by the request's purchase token; an unknown one is refused. */
    static JsonObject purchase(Req r) {
        String token = purchaseToken(r);
        JsonObject p = token.isEmpty() ? null : r.store.find("purchases", "purchase_token", token);
        if (p == null) throw new Req.Refusal(fail("not_paid", Accounts.msg(r, "No payment was found", "لم يتم العثور على عملية دفع"), "402"));
        return p;
    }

    /**
     * The purchase the data's "purchases" knows by the request's purchase token, used for no account or for
     * the given one; others are refused.
     */
    static JsonObject knownPurchase(Req r, String studentId) {
        JsonObject p = purchase(r);
        if (!str(p, "student_id").isEmpty() && !str(p, "student_id").equals(studentId)) {
            throw new Req.Refusal(fail("purchase_used", Accounts.msg(r, "This payment belongs to another account", "هذه الدفعة لحساب آخر"), "409"));
        }
        return p;
    }

    /** Ties the purchase to the student, whose account it then keeps active. */
    static void usePurchase(Req r, JsonObject p, JsonObject st) {
        p.addProperty("student_id", str(st, "student_id"));
        p.addProperty("payload", r.p("payload"));
        st.remove("login_status");
        st.addProperty("product_id", str(p, "product_id"));
        st.addProperty("app_purchase_token", str(p, "purchase_token"));
    }

    /** checkPurchase: whether the purchase is known, and the login name of the account it was used for (CheckPurchaseResp). */
    static JsonElement checkPurchase(Req r) {
        JsonObject p = purchase(r);
        JsonObject owner = r.store.student(str(p, "student_id"));
        return ok(obj("purchase_token", str(p, "purchase_token"), "product_id", str(p, "product_id"), "login_name", owner == null ? null : str(owner, "username")));
    }

    /**
     * Reactivates the expired account of the session, or of the refused sign-in on this device (uuid), with a
     * known purchase not used for another account; the student_id sent names no one. Each sign-in is reactivated once.
     */
    static JsonElement activateExpiredUsers(Req r) {
        JsonObject st = r.store.studentByToken(r.token);
        JsonObject devices = r.store.section("expired_sign_ins");
        String device = devices.has(r.p("uuid")) ? r.p("uuid") : r.p("reg_uuid");
        if (st == null) st = r.store.student(str(devices, device));
        if (st == null) throw new Req.Refusal(fail("unauthorized", "Unauthorized", "401"));
        usePurchase(r, knownPurchase(r, str(st, "student_id")), st);
        devices.remove(device);
        JsonObject out = ok(obj("student_id", str(st, "student_id"), "product_id", str(st, "product_id")));
        out.addProperty("message", "success"); // the app acts on this message alone (ActivateUserResponse)
        return out;
    }
}
