// Stand-in for the app's own server (which can't be had): books, saved books, reading, videos, games.
package air.ltm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static air.ltm.server.Json.arr;
import static air.ltm.server.Json.child;
import static air.ltm.server.Json.fail;
import static air.ltm.server.Json.obj;
import static air.ltm.server.Json.ok;
import static air.ltm.server.Json.str;

/** Endpoints of the library: Book, FavoriteBooks, ProgressBookStudent, DraletroCategory, Video, Game, ... */
final class Library {
    /** Book list filters: the param the app sends, and the book field it narrows by (a value or a list). */
    static final Map<String, String> FILTERS = Map.ofEntries(
            Map.entry("level", "level_id"), Map.entry("level_id", "level_id"), Map.entry("category", "book_category_id"),
            Map.entry("category_id", "book_category_id"), Map.entry("genres", "genres_category_id"),
            Map.entry("author", "author_id"), Map.entry("publisher", "publisher_id"), Map.entry("painter", "painter_id"),
            Map.entry("theme", "themes"), Map.entry("dp_themes", "dp_themes"), Map.entry("myp_global_contexts", "myp_global_contexts"),
            Map.entry("group", "groups"), Map.entry("profile", "profiles"), Map.entry("grade_id", "grades"),
            Map.entry("read_challenge", "read_challenge"), Map.entry("arab_challenge_levels", "read_challenge"), Map.entry("draletro", "draletro_category_id"),
            Map.entry("draletro_category_id", "draletro_category_id"), Map.entry("age", "age"),
            Map.entry("sustainable_development_goals", "sustainable_development_goals"), Map.entry("subjects", "subjects"),
            Map.entry("measure_performance_category", "measure_performance_category"));
    /** Open library sub-categories: the book field each narrows by, and the collection of its choices. */
    static final Map<String, String[]> SUB_CATEGORIES = Map.of(
            "by_level", new String[]{"level_id", "levels"}, "by_category", new String[]{"book_category_id", "categories"},
            "by_theme", new String[]{"themes", "themes"}, "read_challenge", new String[]{"read_challenge", "challenges"});
    /** Params that carry words to look for in titles. */
    static final String[] SEARCH_PARAMS = {"search", "keyword", "search_text", "text", "query", "book_name", "book_title", "title", "q"};

    private Library() {
    }

    static void register(StubServer s) {
        s.on(Library::filteredBooks, "Book/studentBookList");
        s.on(Library::booksBy, "Book/getBooksBy");
        s.on(r -> ok(r.store.list(SUB_CATEGORIES.getOrDefault(r.p("sub_category", "by_level"), SUB_CATEGORIES.get("by_level"))[1])),
                "Book/openLibraryCategory");
        s.on(r -> ok(obj("open_library_sub", r.store.section("open_library_sub"))), "Book/openLibraryCategorySub");
        s.on(Library::landingList, "Book/bookLandingList");
        s.on(r -> ok(Json.array(List.of(details(r, book(r))))), "Book/detailsBook");
        s.on(Library::wordsAndLoc, "Book/getBooksWordsAndLoc");
        s.on(Library::supportiveVideos, "Book/getVideosSupportiveResourcesBook");
        s.on(r -> ok(obj("show_popup", Activity.openAssignment(r, r.me(), r.p("book_id"), "book") != null ? 1 : 0)), "Book/showAssignmentPopup");
        s.on(r -> ok(bookView(r, book(r))), "Book/getBookProgress");
        s.on(Library::singleProgress, "ProgressBookStudent/getProgressBookStudent");
        s.on(Library::unfinished, "Book/unfinishBookBystudent");
        s.on(Library::savedBooks, "Book/getBookMark");
        s.on(Library::deleteSaved, "Book/deleteBookMark");
        s.on(Library::saveProgress, "Book/saveBookProgress");
        s.on(Library::toggleFavorite, "FavoriteBooks/addRemoveBooksFavorites");
        s.on(r -> ok(obj("books_mark", favorites(r))), "FavoriteBooks/getFavoriteBooks");
        s.on(Library::myStoryFlag, "Book/checkExistMyStoryForStudent");
        s.on(Library::myStory, "Book/getMyStoryForStudent");
        s.on(r -> ok(Json.array(Json.filter(r.store.list("books"), b -> str(b, "is_free_content").equals("1"))
                .stream().map(b -> bookView(r, b)).toList())), "Registration/freeContent");
        s.on(r -> ok(draletro(r)), "DraletroCategory/EDraletro");
        s.on(r -> {
            JsonObject d = draletro(r);
            return ok(obj("draletro_quiz", arr(d, "draletro_quiz"), "draletro_weeks", arr(d, "draletro_weeks")));
        }, "DraletroCategory/EDraletroFilters");
        s.on(Library::draletroStatistics, "DraletroCategory/StudentDraletroStatistics");
        s.on(r -> ok(books(r, b -> Json.in(r.p("draletro_category_id"), str(b, "draletro_category_id")))), "DraletroCategory/DraletroBooks");
        s.on(Library::videosList, "Video/videosList");
        s.on(r -> ok(Json.array(Json.filter(r.store.list("video_categories"),
                c -> str(c, "parent_id").equals(r.p("category_id", "0"))))), "Video/videosCategoryList");
        s.on(Library::videosSearch, "Video/videosListSearch");
        s.on(Library::watchVideo, "Video/watchVideo", "Video/videoWatched");
        s.on(Library::games, "Game/gamesList");
        s.on(Library::rateGame, "Game/rateGame");
        s.on(Library::unlockGame, "Game/unlockGame", "api/unlockGame");
        s.on(r -> ok(gameView(r, game(r))), "Game/gameInformation", "api/gameInformation");
        s.on(r -> ok(obj("enrichment_levels", arr(r.store.section("enrichment"), "enrichment_levels"))), "Enrichment/studentEnrichmentLevels");
        s.on(Library::enrichmentContent, "Enrichment/studentEnrichmentContent");
        s.on(Library::pendingEnrichment, "Enrichment/loadPendingEnrichmentInLevel");
        s.on(r -> {
            JsonObject w = r.store.find("worksheets", "workSheet_id", r.p("workSheet_id", r.p("worksheet_id")));
            if (w == null) throw Req.refuse("not_found", "No such worksheet");
            Store.addToSet(r.me(), "done_worksheets", str(w, "workSheet_id"));
            Activity.logActivity(r.me(), "worksheet", str(w, "workSheet_id"), 0);
            Activity.completeAssignment(r, r.me(), str(w, "workSheet_id"), "worksheet");
            return ok();
        }, "Enrichment/loadEnrichmentWorksheetUpdateProgress");
        s.on(r -> ok(Json.array(Json.filter(r.store.list("books"), b -> Json.in(r.p("book_id"), str(b, "book_id"))).stream()
                .map(b -> {
                    JsonObject v = bookView(r, b);
                    return obj("book_id", str(b, "book_id"), "cover_image_url_mobile", str(b, "cover_image_url"),
                            "cover_image_url_web", str(b, "cover_image_url"), "level_name", str(b, "level_name"), "book_is_favorite", v.get("book_is_favorite"));
                }).toList())), "Book/getBooksImages");
        s.on(Library::search, "Search/searchContent", "Search/getSearchFilterResult");
        s.on(Library::searchCount, "Search/getContentSearchCount");
        s.on(Library::suggestions, "Search/getSuggestions", "Search/getSearchPopularTags", "Search/getSuggestionsTags");
        s.on(r -> ok(r.store.section("book_filters")), "Book/getAllDataInFilters", "Books/getBooksFilters");
        s.on(Library::contentSearchFilter, "Search/getContentSearchFilter");
    }

    // ---- books ------------------------------------------------------------------------------

    static JsonObject book(Req r) {
        JsonObject b = r.store.find("books", "book_id", r.p("book_id"));
        if (b == null) throw Req.refuse("not_found", Accounts.msg(r, "No such book", "الكتاب غير موجود"));
        return b;
    }

    static String base(JsonObject b, String key, String def) {
        String v = str(b, key);
        return v.isEmpty() ? def : v;
    }

    /** A book as the app reads it (Book): the data's fields plus the student's progress and favourite. */
    static JsonObject bookView(Req r, JsonObject b) {
        JsonObject st = r.meOrGuest();
        String id = str(b, "book_id");
        JsonObject v = Json.without(b, "pages", "words", "loc");
        JsonObject p = Json.child(Store.keptMap(st, "progress"), id);
        for (String task : new String[]{"read", "listen", "quiz"}) {
            v.addProperty(task, base(p, task, "0"));
            v.addProperty(task + "_start_ts", str(p, task + "_start_ts"));
            v.addProperty(task + "_end_ts", str(p, task + "_end_ts"));
        }
        v.addProperty("is_student_take_progress", p.size() > 0 ? "1" : "0");
        v.addProperty("book_is_favorite", Store.inSet(st, "favorites", id) ? 1 : 0);
        v.addProperty("lang_book_title", r.text(b, "book_title"));
        v.addProperty("book_title", r.text(b, "book_title"));
        v.addProperty("title", r.text(b, "book_title"));
        v.addProperty("slide_count", String.valueOf(Math.max(1, arr(b, "pages").size())));
        v.addProperty("read_url", base(b, "read_url", "{base}web/reader/" + id + "/1/read/"));
        v.addProperty("listen_url", base(b, "listen_url", "{base}web/reader/" + id + "/1/listen/"));
        v.addProperty("quiz_url", base(b, "quiz_url", "{base}web/quiz/" + id + "/"));
        v.addProperty("book_preview_url", base(b, "book_preview_url", "{base}web/reader/" + id + "/1/preview/"));
        v.addProperty("book_stars", String.valueOf(ratingOf(r, id)[0]));
        if (str(b, "genres_category_name").isEmpty()) { // the name of the book's genre, from the filters' genres
            for (JsonObject g : filterChoices(r, "genres_list", "genres", "genres_category_name")) {
                if (str(g, "genres_category_id").equals(str(b, "genres_category_id"))) v.addProperty("genres_category_name", str(g, "text"));
            }
        }
        return v;
    }

    /** Average and count of the ratings kept for a book: {average, count}. */
    static double[] ratingOf(Req r, String bookId) {
        double sum = 0;
        int n = 0;
        for (JsonObject st : r.store.all("students")) {
            JsonObject rating = child(Store.keptMap(st, "ratings"), bookId);
            if (rating.has("rate")) {
                sum += Json.num(rating, "rate");
                n++;
            }
        }
        return new double[]{n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, n};
    }

    /** The book details (BooksDetails): the book plus ratings and who finished it. */
    static JsonObject details(Req r, JsonObject b) {
        JsonObject v = bookView(r, b);
        double[] rating = ratingOf(r, str(b, "book_id"));
        v.addProperty("average_all_rating", String.valueOf(rating[0]));
        v.addProperty("number_all_rating", String.valueOf((int) rating[1]));
        v.addProperty("average_all_rating_color", String.valueOf(rating[0]));
        int readers = 0;
        JsonArray finished = new JsonArray();
        for (JsonObject st : r.store.all("students")) {
            JsonObject p = child(Store.keptMap(st, "progress"), str(b, "book_id"));
            if (str(p, "read").equals("1") || str(p, "listen").equals("1")) {
                readers++;
                finished.add(obj("id", str(st, "student_id"), "student_id", str(st, "student_id"), "book_id", str(b, "book_id"),
                        "book_title", r.text(b, "book_title"), "book_image", str(b, "book_image"), "status", "done",
                        "student_first_name", str(st, "student_fname"), "student_last_name", str(st, "student_lname"),
                        "student_avatar", str(st, "avatar_url"), "new_avatar_head", str(st, "new_avatar_head"), "update_ts", str(p, "update_ts")));
            }
        }
        v.addProperty("book_read_count", String.valueOf(readers));
        v.add("student_list_completed_books", finished);
        v.addProperty("text", r.text(b, "text").isEmpty() ? String.join("\n", pages(r, b)) : r.text(b, "text"));
        v.addProperty("clean_title", r.text(b, "book_title"));
        return v;
    }

    static List<String> pages(Req r, JsonObject b) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(b, "pages")) out.add(e.isJsonObject() ? r.text(e.getAsJsonObject(), "text") : e.getAsString());
        return out;
    }

    /** The books that p keeps, as the app reads them, in the data's order. */
    static JsonArray books(Req r, Predicate<JsonObject> p) {
        return Json.array(Json.filter(r.store.list("books"), p).stream().map(b -> bookView(r, b)).toList());
    }

    /** Does the book field (a value, or a list of values) hold one of the comma-separated wanted values? */
    static boolean matches(JsonObject b, String field, String wanted) {
        JsonElement e = b.get(field);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (Json.in(wanted, x.getAsString())) return true;
            return false;
        }
        return Json.in(wanted, e.getAsString());
    }

    /** The words the request looks for, if any. */
    static String searchText(Req r) {
        for (String k : SEARCH_PARAMS) if (!r.p(k).isEmpty()) return r.p(k).trim();
        return "";
    }

    static boolean titleHas(Req r, JsonObject o, String key, String words) {
        if (words.isEmpty()) return true;
        JsonElement t = o.get(key);
        String all = t != null && t.isJsonObject() ? t.toString() : str(o, key);
        return all.toLowerCase().contains(words.toLowerCase()) || str(o, "author_name").toLowerCase().contains(words.toLowerCase());
    }

    /** The books every filter param sent narrows to, and the search words. */
    static List<JsonObject> filtered(Req r) {
        String words = searchText(r);
        return Json.filter(r.store.list("books"), b -> {
            for (Map.Entry<String, String> f : FILTERS.entrySet()) {
                if (!r.p(f.getKey()).isEmpty() && !matches(b, f.getValue(), r.p(f.getKey()))) return false;
            }
            return titleHas(r, b, "book_title", words);
        });
    }

    /** The filtered list (FilterBooksListResp): a page of books, the number of pages and of books. */
    static JsonElement filteredBooks(Req r) {
        List<JsonObject> all = filtered(r);
        JsonArray page = new JsonArray();
        for (JsonObject b : Json.objects(r.pageOf(all, 20))) page.add(bookView(r, b));
        return ok(obj("book_list", page, "page_number", String.valueOf(r.pages(all, 20)),
                "total_rows", String.valueOf(all.size()), "serving_url", "{base}web/reader/"));
    }

    static JsonElement booksBy(Req r) {
        String[] sub = SUB_CATEGORIES.getOrDefault(r.p("sub_category", "by_level"), SUB_CATEGORIES.get("by_level"));
        List<JsonObject> all = Json.filter(r.store.list("books"), b -> (r.p("category_id").isEmpty() || matches(b, sub[0], r.p("category_id")))
                && (r.p("author").isEmpty() || matches(b, "author_id", r.p("author"))));
        // Page "0" (as the open library asks) means everything.
        JsonArray page = r.p("page").equals("0") ? Json.array(all) : r.pageOf(all, 20);
        JsonArray out = new JsonArray();
        for (JsonObject b : Json.objects(page)) out.add(bookView(r, b));
        return ok(obj("book_list", out, "page_number", String.valueOf(r.pages(all, 20)), "total_rows", String.valueOf(all.size())));
    }

    /** Books beside a book (same level), or of a draletro category (BooksLandingList). */
    static JsonElement landingList(Req r) {
        JsonObject me = r.store.find("books", "book_id", r.p("book_id"));
        List<JsonObject> all = Json.filter(r.store.list("books"), b -> !r.p("draletro_category_id").isEmpty()
                ? Json.in(r.p("draletro_category_id"), str(b, "draletro_category_id"))
                : me == null || (!str(b, "book_id").equals(str(me, "book_id")) && str(b, "level_id").equals(str(me, "level_id"))));
        JsonArray page = r.pageOf(all, 10);
        JsonArray out = new JsonArray();
        for (JsonObject b : Json.objects(page)) out.add(bookView(r, b));
        return ok(obj("books_list", out, "cover_image_url_mobile", "{base}files/", "cover_image_url_web", "{base}files/",
                "show_more_button", all.size() > out.size() ? "1" : "0"));
    }

    static JsonElement wordsAndLoc(Req r) {
        JsonObject b = book(r);
        JsonArray words = new JsonArray();
        for (JsonObject w : Json.objects(arr(b, "words"))) {
            JsonObject c = Json.copy(w);
            c.addProperty("book_id", str(b, "book_id"));
            words.add(c);
        }
        JsonArray loc = new JsonArray();
        for (JsonElement e : arr(b, "loc")) loc.add(obj("learning_out_comes_text", e.isJsonObject() ? r.text(e.getAsJsonObject(), "text") : e.getAsString()));
        return ok(obj("audio_url", "{base}files/", "book_words", words, "book_loc", loc));
    }

    static JsonElement supportiveVideos(Req r) {
        List<JsonObject> all = Json.filter(r.store.list("videos"), v -> Json.in(r.p("book_id"), str(v, "book_id")) && !r.p("book_id").isEmpty());
        JsonArray out = new JsonArray();
        for (JsonObject v : Json.objects(r.pageOf(all, 10))) {
            JsonObject c = videoView(r, v);
            c.addProperty("video_title", r.text(v, "video_title"));
            c.addProperty("watched", c.get("watched").getAsInt() > 0 ? "1" : "0");
            out.add(c);
        }
        return ok(obj("videos_list", out, "video_image_url_mobile", "{base}files/", "video_image_url_web", "{base}files/",
                "show_more_button", all.size() > out.size() ? "1" : "0"));
    }

    static JsonElement singleProgress(Req r) {
        JsonObject v = bookView(r, book(r));
        return ok(obj("book_id", str(v, "book_id"), "read", str(v, "read"), "listen", str(v, "listen"), "quiz", str(v, "quiz"),
                "is_student_take_progress", str(v, "is_student_take_progress")));
    }

    /** Books the student started and has not finished, latest first. */
    static JsonElement unfinished(Req r) {
        JsonObject progress = Store.keptMap(r.me(), "progress");
        List<JsonObject> started = new ArrayList<>();
        for (String id : progress.keySet()) {
            JsonObject p = progress.getAsJsonObject(id);
            JsonObject b = r.store.find("books", "book_id", id);
            if (b != null && !str(p, "read").equals("1") && !str(p, "listen").equals("1")) started.add(b);
        }
        started.sort(Comparator.comparing((JsonObject b) -> str(child(progress, str(b, "book_id")), "update_ts")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject b : Json.objects(r.pageOf(started, 10))) out.add(bookView(r, b));
        return ok(out);
    }

    static JsonArray favorites(Req r) {
        JsonObject st = r.me();
        JsonArray out = new JsonArray();
        for (JsonElement id : Store.keptList(st, "favorites")) {
            JsonObject b = r.store.find("books", "book_id", id.getAsString());
            if (b != null) out.add(bookView(r, b));
        }
        return out;
    }

    static JsonElement toggleFavorite(Req r) {
        JsonObject b = book(r);
        boolean added = Store.toggle(r.me(), "favorites", str(b, "book_id"));
        JsonObject out = ok(obj("books_mark", favorites(r), "book_id", str(b, "book_id"), "book_is_favorite", added ? 1 : 0));
        out.addProperty("message", added ? Accounts.msg(r, "Added to favourites", "تمت الإضافة إلى المفضلة")
                : Accounts.msg(r, "Removed from favourites", "تمت الإزالة من المفضلة"));
        return out;
    }

    /** A saved book (BookMark): a favourite (action "favorite") or where reading stopped (action "read" or "listen"). */
    static JsonObject bookMark(Req r, JsonObject st, JsonObject b, String action, JsonObject p) {
        String id = str(b, "book_id");
        return obj("id", action + "-" + id, "action", action, "book_id", id, "student_id", str(st, "student_id"),
                "book_image", str(b, "book_image"), "cover_image_url_mobile", str(b, "cover_image_url"),
                "cover_image_url_web", str(b, "cover_image_url"), "is_open_library", "1", "level_id", str(b, "level_id"),
                "page_number", base(p, "page", "1"), "slides_count", Math.max(1, arr(b, "pages").size()),
                "preview_url_mobile", "{base}web/reader/" + id + "/1/" + (action.equals("listen") ? "listen" : "read") + "/",
                "preview_url_web", "{base}web/reader/" + id + "/1/read/", "text", r.text(b, "book_title"),
                "time_second", base(p, "time_second", "0"), "book_is_favorite", Store.inSet(st, "favorites", id) ? 1 : 0);
    }

    static JsonElement savedBooks(Req r) {
        JsonObject st = r.me();
        List<JsonObject> marks = new ArrayList<>();
        for (JsonElement id : Store.keptList(st, "favorites")) {
            JsonObject b = r.store.find("books", "book_id", id.getAsString());
            if (b != null) marks.add(bookMark(r, st, b, "favorite", new JsonObject()));
        }
        JsonObject kept = Store.keptMap(st, "bookmarks");
        for (String id : kept.keySet()) {
            JsonObject b = r.store.find("books", "book_id", id);
            if (b != null) marks.add(bookMark(r, st, b, base(kept.getAsJsonObject(id), "task", "read"), kept.getAsJsonObject(id)));
        }
        return ok(obj("books_mark", r.pageOf(marks, 20)));
    }

    static JsonElement deleteSaved(Req r) {
        JsonObject st = r.me();
        String id = r.p("book_id");
        boolean removed;
        if (r.p("type").equals("favorite")) {
            removed = Store.inSet(st, "favorites", id) && !Store.toggle(st, "favorites", id);
        } else {
            removed = Store.keptMap(st, "bookmarks").remove(id) != null;
        }
        return removed ? ok() : fail("not_found", Accounts.msg(r, "This book is not saved", "هذا الكتاب غير محفوظ"), "404");
    }

    /**
     * What the reader page sends as the student reads: book_id, task (read, listen or quiz), page,
     * seconds spent and finished=1 at the end. Keeps the progress, the bookmark, the time and the
     * done assignment.
     */
    static JsonElement saveProgress(Req r) {
        JsonObject st = r.me();
        JsonObject b = book(r);
        String id = str(b, "book_id");
        String task = r.p("task", "read");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject p = Store.keptMap(st, "progress").has(id) ? Store.keptMap(st, "progress").getAsJsonObject(id) : new JsonObject();
        Store.keptMap(st, "progress").add(id, p);
        if (str(p, task + "_start_ts").isEmpty()) p.addProperty(task + "_start_ts", now);
        if (!str(p, task).equals("1")) p.addProperty(task, "0");
        p.addProperty("page", r.p("page", r.p("page_number", "1")));
        p.addProperty("time_second", Json.num(p, "time_second") + Json.num(obj("s", r.p("seconds", "0")), "s"));
        p.addProperty("update_ts", now);
        Activity.logActivity(st, task, id, Json.num(obj("s", r.p("seconds", "0")), "s"));
        if (r.p("finished").equals("1")) {
            p.addProperty(task, "1");
            p.addProperty(task + "_end_ts", now);
            Store.keptMap(st, "bookmarks").remove(id);
            Activity.completeAssignment(r, st, id, task);
            Activity.addPoints(st, 10);
        } else {
            Store.keptMap(st, "bookmarks").add(id, obj("task", task, "page", p.get("page"), "time_second", p.get("time_second")));
        }
        return ok(bookView(r, b));
    }

    static JsonElement myStoryFlag(Req r) {
        JsonObject story = Activity.storyOf(r, r.me(), r.p("book_id"));
        return ok(obj("my_story_flag", story != null ? "1" : "0", "story_id", story == null ? "" : str(story, "id")));
    }

    static JsonElement myStory(Req r) {
        JsonObject st = r.p("student_id").isEmpty() ? r.me() : r.store.student(r.p("student_id"));
        if (st == null) return fail("not_found", "No such student", "404");
        JsonObject story = Activity.storyOf(r, st, r.p("book_id"));
        if (story == null) return fail("not_found", Accounts.msg(r, "No story yet", "لا توجد قصة بعد"), "404");
        return ok(obj("student_info", Activity.studentCard(st), "book", bookView(r, book(r)), "story", story));
    }

    /** The programme's categories, each with `completed` for the signed-in student (see {@link #categoryDone}). */
    static JsonObject draletro(Req r) {
        JsonObject d = Json.copy(r.store.section("draletro"));
        JsonObject me = r.meOrGuest();
        for (String list : new String[]{"draletro_category", "draletro_weeks", "draletro_quiz"})
            for (JsonObject c : Json.objects(arr(d, list))) c.addProperty("completed", categoryDone(r, me, c) ? "1" : "0");
        return d;
    }

    /** A quiz of the programme is done once its page is finished; a week once all its books (at least one) are read. */
    static boolean categoryDone(Req r, JsonObject student, JsonObject category) {
        if (str(category, "category_type").equals("draletro_quiz")) return Store.inSet(student, "done_quizzes", str(category, "id"));
        JsonObject progress = Store.keptMap(student, "progress");
        List<JsonObject> in = Json.filter(r.store.list("books"), b -> str(b, "draletro_category_id").equals(str(category, "id")));
        return !in.isEmpty() && in.stream().allMatch(b -> str(child(progress, str(b, "book_id")), "read").equals("1"));
    }

    static JsonElement draletroStatistics(Req r) {
        JsonObject d = r.store.section("draletro");
        JsonObject me = r.me();
        JsonObject progress = Store.keptMap(me, "progress");
        List<JsonObject> books = Json.filter(r.store.list("books"), b -> !str(b, "draletro_category_id").isEmpty());
        int done = 0;
        for (JsonObject b : books) if (str(child(progress, str(b, "book_id")), "read").equals("1")) done++;
        List<JsonObject> quizzes = Json.objects(arr(d, "draletro_quiz"));
        List<JsonObject> weeks = Json.objects(arr(d, "draletro_weeks"));
        int quizDone = 0;
        for (JsonObject q : quizzes) if (categoryDone(r, me, q)) quizDone++;
        int weeksDone = 0;
        for (JsonObject w : weeks) if (categoryDone(r, me, w)) weeksDone++;
        return ok(obj("student_statistic", obj("book_count_completed", done, "books_count", books.size(), "quiz_count", quizzes.size(),
                "quiz_count_completed", quizDone, "week_count_completed", weeksDone, "weeks_count", weeks.size())));
    }

    // ---- videos and games ---------------------------------------------------------------------

    static JsonObject videoView(Req r, JsonObject v) {
        JsonObject c = Json.copy(v);
        int watched = Json.num(Store.keptMap(r.meOrGuest(), "watched"), str(v, "video_id"));
        c.addProperty("watched", watched);
        c.addProperty("lang_video_title", r.text(v, "video_title"));
        if (!c.has("video_title") || !c.get("video_title").isJsonObject()) c.add("video_title", obj("ar", str(v, "video_title"), "en", str(v, "video_title")));
        return c;
    }

    static JsonElement videosList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : Json.filter(r.store.list("videos"), v -> Json.in(r.p("category_id"), str(v, "video_category_id")))) {
            JsonObject c = videoView(r, v);
            c.addProperty("watched", c.get("watched").getAsInt() > 0 ? "1" : "0");
            out.add(c);
        }
        return ok(out);
    }

    /** Videos by name and category, paged (VideosLibraryList). */
    static JsonElement videosSearch(Req r) {
        String name = r.p("video_name").trim();
        List<JsonObject> all = Json.filter(r.store.list("videos"), v -> Json.in(r.p("video_category"), str(v, "video_category_id"))
                && titleHas(r, v, "video_title", name));
        JsonArray out = new JsonArray();
        for (JsonObject v : Json.objects(r.pageOf(all, 10))) out.add(videoView(r, v));
        return ok(obj("videos_list", out, "page_number", String.valueOf(r.pages(all, 10)), "total_rows", String.valueOf(all.size())));
    }

    /** What the player reports: video_id and seconds watched. */
    static JsonElement watchVideo(Req r) {
        JsonObject st = r.me();
        if (r.store.find("videos", "video_id", r.p("video_id")) == null) throw Req.refuse("not_found", "No such video");
        JsonObject w = Store.keptMap(st, "watched");
        w.addProperty(r.p("video_id"), Json.num(w, r.p("video_id")) + 1);
        Activity.logActivity(st, "video", r.p("video_id"), Json.num(obj("s", r.p("seconds", "0")), "s"));
        Activity.completeAssignment(r, st, r.p("video_id"), "video");
        return ok();
    }

    static JsonObject game(Req r) {
        JsonObject g = r.store.find("games", "game_id", r.p("game_id"));
        if (g == null) throw Req.refuse("not_found", Accounts.msg(r, "No such game", "اللعبة غير موجودة"));
        return g;
    }

    static JsonObject gameView(Req r, JsonObject g) {
        JsonObject st = r.meOrGuest();
        JsonObject c = Json.copy(g);
        String id = str(g, "game_id");
        c.addProperty("is_unlocked_game", str(g, "game_is_free").equals("1") || Store.inSet(st, "unlocked_games", id) ? 1 : 0);
        c.addProperty("game_trial", Store.inSet(st, "played_trials", id) ? 1 : 0);
        c.addProperty("can_buy", Json.num(st, "stars") >= Json.num(g, "game_price") ? 1 : 0);
        c.addProperty("rate", str(Store.keptMap(st, "game_ratings"), id));
        double sum = 0;
        int n = 0;
        for (JsonObject s : r.store.all("students")) {
            String v = str(Store.keptMap(s, "game_ratings"), id);
            if (!v.isEmpty()) {
                sum += Double.parseDouble(v);
                n++;
            }
        }
        c.addProperty("game_rate", n == 0 ? str(g, "game_rate") : String.valueOf(Math.round(sum / n * 10) / 10.0));
        c.addProperty("game_title", r.text(g, "game_title").isEmpty() ? str(g, "game_name") : r.text(g, "game_title"));
        if (!c.has("game_url")) c.addProperty("game_url", "{base}web/game/" + id + "/");
        return c;
    }

    /** Games paged; progress "unlocked" keeps the student's unlocked (and free) ones, "locked" the others. */
    static JsonElement games(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : r.store.all("games")) {
            JsonObject v = gameView(r, g);
            boolean unlocked = Json.num(v, "is_unlocked_game") == 1;
            if (r.p("progress").equals("unlocked") ? unlocked : !r.p("progress").equals("locked") || !unlocked) all.add(v);
        }
        return ok(obj("game_list", r.pageOf(all, 10), "page_number", String.valueOf(r.pages(all, 10))));
    }

    /** The game page opened with a student's token: a game neither free nor unlocked for the student plays its trial, kept as used. */
    static void gameOpened(Store store, String token, String gameId) {
        JsonObject st = store.studentByToken(token);
        JsonObject g = store.find("games", "game_id", gameId);
        if (st != null && g != null && !str(g, "game_is_free").equals("1") && !Store.inSet(st, "unlocked_games", gameId)) {
            Store.addToSet(st, "played_trials", gameId);
        }
    }

    static JsonElement rateGame(Req r) {
        JsonObject g = game(r);
        int rate = Json.num(obj("r", r.p("rate")), "r");
        if (rate < 1 || rate > 5) throw Req.refuse("bad_rate", "The rate goes from 1 to 5");
        Store.keptMap(r.me(), "game_ratings").addProperty(str(g, "game_id"), String.valueOf(rate));
        return games(r);
    }

    /** Unlocks a game for its price in stars, when the student has them. */
    static JsonElement unlockGame(Req r) {
        JsonObject st = r.me();
        JsonObject g = game(r);
        String id = str(g, "game_id");
        if (!Store.inSet(st, "unlocked_games", id) && !str(g, "game_is_free").equals("1")) {
            int price = Json.num(g, "game_price_after_discount") > 0 ? Json.num(g, "game_price_after_discount") : Json.num(g, "game_price");
            if (Json.num(st, "stars") < price) {
                return fail("not_enough_stars", Accounts.msg(r, "Not enough stars", "لا توجد نجوم كافية"), "400");
            }
            st.addProperty("stars", Json.num(st, "stars") - price);
            Store.addToSet(st, "unlocked_games", id);
        }
        return ok(obj("new_stars", String.valueOf(Json.num(st, "stars")), "game", gameView(r, g)));
    }

    // ---- enrichment and search ----------------------------------------------------------------

    static JsonElement enrichmentContent(Req r) {
        JsonObject content = child(child(r.store.section("enrichment"), "content"), r.p("enrichment_level"));
        JsonArray books = new JsonArray();
        for (JsonElement id : arr(content, "books")) {
            JsonObject b = r.store.find("books", "book_id", id.getAsString());
            if (b != null) books.add(bookView(r, b));
        }
        JsonArray videos = new JsonArray();
        for (JsonElement id : arr(content, "videos")) {
            JsonObject v = r.store.find("videos", "video_id", id.getAsString());
            if (v != null) {
                JsonObject c = videoView(r, v);
                c.addProperty("watched", c.get("watched").getAsInt() > 0 ? "1" : "0");
                videos.add(c);
            }
        }
        JsonArray sheets = new JsonArray();
        for (JsonElement id : arr(content, "worksheets")) {
            JsonObject w = r.store.find("worksheets", "workSheet_id", id.getAsString());
            if (w != null) {
                JsonObject c = Json.copy(w);
                c.addProperty("take_progress", Store.inSet(r.me(), "done_worksheets", id.getAsString()) ? "1" : "0");
                c.addProperty("lang_worksheet_title", r.text(w, "worksheet_title"));
                c.addProperty("worksheet_title", r.text(w, "worksheet_title"));
                sheets.add(c);
            }
        }
        return ok(obj("enrichment_books", books, "enrichment_videos", videos, "enrichment_worksheets", sheets,
                "worksheets_preview_url", "{base}web/worksheet/", "book_serving_url", "{base}web/reader/",
                "video_serving_url", "{base}files/", "worksheet_serving_url", "{base}files/",
                "serving_book_quiz_url", "{base}web/quiz/", "serving_book_url", "{base}web/reader/"));
    }

    /** How many books, videos and worksheets of an enrichment level the student has not done yet. */
    static JsonElement pendingEnrichment(Req r) {
        JsonObject st = r.me();
        JsonObject content = child(child(r.store.section("enrichment"), "content"), r.p("enrichment_level", r.p("enrichment_level_id")));
        int pending = 0;
        for (JsonElement id : arr(content, "books")) {
            JsonObject p = child(Store.keptMap(st, "progress"), id.getAsString());
            if (!str(p, "read").equals("1") && !str(p, "listen").equals("1")) pending++;
        }
        for (JsonElement id : arr(content, "videos")) if (Json.num(Store.keptMap(st, "watched"), id.getAsString()) == 0) pending++;
        for (JsonElement id : arr(content, "worksheets")) if (!Store.inSet(st, "done_worksheets", id.getAsString())) pending++;
        return ok(obj("pending_enrichment", String.valueOf(pending)));
    }

    /** Books, videos and games whose titles hold the words, and that the filters keep (SearchFilterResult). */
    static JsonElement search(Req r) {
        String words = searchText(r);
        List<JsonObject> books = filtered(r);
        JsonArray out = new JsonArray();
        for (JsonObject b : Json.objects(r.pageOf(books, 20))) out.add(bookView(r, b));
        JsonArray videos = new JsonArray();
        for (JsonObject v : Json.filter(r.store.list("videos"), v -> titleHas(r, v, "video_title", words)
                && Json.in(r.p("video_category_id"), str(v, "video_category_id")))) {
            JsonObject c = videoView(r, v);
            c.addProperty("watched", c.get("watched").getAsInt() > 0 ? "1" : "0");
            videos.add(c);
        }
        JsonArray games = new JsonArray();
        for (JsonObject g : Json.filter(r.store.list("games"), g -> titleHas(r, g, "game_name", words) || titleHas(r, g, "game_title", words))) {
            games.add(gameView(r, g));
        }
        return ok(obj("books", out, "videos", videos, "games", games, "page_number", String.valueOf(r.pages(books, 20)),
                "total_books", books.size(), "total_videos", videos.size(), "total_games", games.size(),
                "total_rows", books.size() + videos.size() + games.size()));
    }

    /** The choices of a group of the data's book_filters, each with its name (nameKey) as its text. */
    static List<JsonObject> filterChoices(Req r, String group, String key, String nameKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(arr(child(r.store.section("book_filters"), group), key))) {
            JsonObject v = Json.without(c, "content_id"); // numeric in some of the app's models
            v.addProperty("text", r.text(c, nameKey));
            if (c.has("level_image_selected_" + r.lang)) v.addProperty("level_image_selected", str(c, "level_image_selected_" + r.lang));
            out.add(v);
        }
        return out;
    }

    /** A filter group as the search filter screen reads it: {title: [choices]}. */
    static JsonObject filterGroup(Req r, String group, String key, String nameKey) {
        return obj(str(child(r.store.section("book_filters"), group), "title"), Json.array(filterChoices(r, group, key, nameKey)));
    }

    /** The search filter screen's groups (ContentSearchFilter): the books' from the data's book_filters, the videos' levels and categories. */
    static JsonElement contentSearchFilter(Req r) {
        JsonObject books = obj("levels", filterGroup(r, "levels", "levels", "level_name"),
                "category", filterGroup(r, "book_category_list", "category", "book_category_name"),
                "theme", filterGroup(r, "transdisciplinary_theme_list", "theme", "transdisciplinary_theme_name"),
                "genres", filterGroup(r, "genres_list", "genres", "genres_category_name"),
                "arab_challenge_levels", filterGroup(r, "read_challenge_list", "read_challenge", "challenge_name"),
                "myp_global_contexts", filterGroup(r, "myp_global_contexts_list", "myp_global_contexts_list", "myp_global_contexts_name"),
                "dp_themes", filterGroup(r, "dp_themes_list", "dp_themes_list", "dp_themes_name"),
                "sustainable_development_goals", filterGroup(r, "sustainable_development_goals_list", "sustainable_development_goals_list",
                        "sustainable_development_goals_name"));
        JsonArray main = new JsonArray();
        JsonObject sub = new JsonObject();
        for (JsonObject c : r.store.all("video_categories")) {
            JsonObject v = obj("category_id", str(c, "category_id"), "parent_id", str(c, "parent_id"), "has_child", str(c, "has_child"),
                    "category_name", str(c, "category_name_" + r.lang), "text", str(c, "category_name_" + r.lang),
                    "category_image_mobile", str(c, "image_mobile"));
            if (str(c, "parent_id").equals("0")) main.add(v);
            else {
                if (!sub.has(str(c, "parent_id"))) sub.add(str(c, "parent_id"), new JsonArray());
                sub.getAsJsonArray(str(c, "parent_id")).add(v);
            }
        }
        JsonObject videos = obj("show_levels_filter_videos", true, "levels", books.get("levels"),
                "subjects", obj(Accounts.msg(r, "Subjects", "المواضيع"), obj("main_subjects", main, "sub_subjects", sub)));
        return ok(obj("books", books, "videos", videos));
    }

    static JsonElement searchCount(Req r) {
        JsonObject all = search(r).getAsJsonObject().getAsJsonObject("data");
        return ok(obj("total_books", all.get("total_books"), "total_videos", all.get("total_videos"),
                "total_games", all.get("total_games"), "total_rows", all.get("total_rows")));
    }

    /** Tags (SuggestionsTag) of the titles that hold the words; with no words, the data's popular tags. */
    static JsonElement suggestions(Req r) {
        String words = searchText(r);
        JsonArray tags = new JsonArray();
        if (words.isEmpty()) {
            for (JsonObject t : r.store.all("popular_tags")) tags.add(t);
        } else {
            for (JsonObject b : r.store.all("books")) {
                if (titleHas(r, b, "book_title", words)) tags.add(obj("book_id", str(b, "book_id"), "tag_id", str(b, "book_id"), "tag_name", r.text(b, "book_title")));
            }
        }
        JsonArray out = new JsonArray();
        out.add(tags);
        return ok(out);
    }
}
