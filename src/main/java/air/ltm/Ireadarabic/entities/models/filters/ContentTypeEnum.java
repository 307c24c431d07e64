/*
 * Lists the content kinds the app handles, each paired with the string used for that kind in data
 * exchanged with the server. getType returns that string, and getEntries exposes all constants
 * through one shared EnumEntries object.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import app.common.util.ViewUtils;

import app.enums.EnumEntries;

public enum ContentTypeEnum {
    /**
     * Type strings are not unique: uploaded_content and FILE_PREV_ASSIGNMENT both carry
     * "uploaded_content", so mapping a string back to a constant cannot be one-to-one.
     */
    FOLDERS("folders"),
    BOOKS("books"),
    VIDEOS("videos"),
    WORKSHEETS("worksheets"),
    STUDY_PLAN("lesson_plans"),
    PERFORMANCE_MEASUREMENT("performance_measurement"),
    GAMES("games"),
    LEVEL_EXAM("level_exam"),
    PLACEMENT_TEST("placementtest"),
    ENRICHMENT("enrichment"),
    DRALETRO("draletro"),
    FILES("uploaded_files"),
    uploaded_content("uploaded_content"),
    REPORT_LOC("report_loc"),
    BOOKS_READ_Epirls("READ"),
    BOOKS_QUIZ_Epirls("QUIZ"),
    BOOK_PREV_ASSIGNMENT("book"),
    VIDEO_PREV_ASSIGNMENT("video"),
    WORKSHEET_PREV_ASSIGNMENT("worksheet"),
    FILE_PREV_ASSIGNMENT("uploaded_content"),
    FOLDER_PREV_ASSIGNMENT("folder");

    /**
     * Built once, at class initialization, from values(), whose array follows declaration order;
     * every getEntries call returns this same object.
     */
    private static final EnumEntries entries = ViewUtils.enumEntries(values());
    private final String type;

    ContentTypeEnum(String str) {
        this.type = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getType() {
        return this.type;
    }
}
