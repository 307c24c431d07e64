/*
 * Holds a learning-outcome report: a list of LearningOutcome rows plus two in-process question
 * strings. No field carries @SerializedName, so Gson binds each JSON key to the field with exactly
 * the same name, and renaming a field stops it from being filled. Values are stored as received:
 * percents, counts and timestamps stay as they arrive, and nothing here parses or checks them.
 * Both this class and LearningOutcome are mutable holders whose setters replace fields in place.
 */
package air.ltm.Ireadarabic.entities.models.books;

import java.util.ArrayList;

public final class EDraletroLOC {
    /**
     * Stores the three arguments as given, with no copying or null checks. A list passed here is
     * the same list that getLearning_outcomes later returns.
     */
    public EDraletroLOC(ArrayList<LearningOutcome> learning_outcomes, String draletro_exam_question_inprocess, String draletro_exam_question_sub_inprocess) {
        this.learning_outcomes = learning_outcomes;
        this.draletro_exam_question_inprocess = draletro_exam_question_inprocess;
        this.draletro_exam_question_sub_inprocess = draletro_exam_question_sub_inprocess;
    }

    /**
     * Bound to the JSON key learning_outcomes; each array element becomes one LearningOutcome. The
     * field is null, not empty, when the key is absent from parsed JSON.
     */
    private ArrayList<LearningOutcome> learning_outcomes;

    /**
     * Kept as raw strings under keys of the same names; nothing here relates them to entries in
     * learning_outcomes.
     */
    private String draletro_exam_question_inprocess;
    private String draletro_exam_question_sub_inprocess;


    /**
     * Static, so it holds no reference to an enclosing EDraletroLOC and Gson can create it on its
     * own.
     */
    public static final class LearningOutcome{
        /**
         * Every field but total_count is a String, so numeric-looking values such as passed or
         * performance_percent must be parsed by whoever reads them.
         */
        private String in_progress;
        private String learning_out_comes_addition_ts;
        private String learning_out_comes_id;
        private String learning_out_comes_percent;
        private String learning_out_comes_status;
        private String learning_out_comes_text;
        private String learning_out_comes_update_ts;
        private String not_passed;
        private String passed;
        private String performance_label;
        private String performance_loc;
        private String performance_percent;
        /**
         * Held as one string value; this class does not split or parse it.
         */
        private String sub_learning_out_comes;
        /**
         * The only boxed number here, and it is null when the key is missing. In that case,
         * unboxing it into an int, as in int n = getTotal_count(), throws NullPointerException.
         */
        private Integer total_count;

        /**
         * Parameters follow the field order, which is alphabetical by name, and all but the last
         * are Strings. Swapping two of them therefore still compiles but stores the values in the
         * wrong fields. Each argument is assigned as given.
         */
        public LearningOutcome(String in_progress, String learning_out_comes_addition_ts, String learning_out_comes_id, String learning_out_comes_percent, String learning_out_comes_status, String learning_out_comes_text, String learning_out_comes_update_ts, String not_passed, String passed, String performance_label, String performance_loc, String performance_percent, String sub_learning_out_comes, Integer total_count) {
            this.in_progress = in_progress;
            this.learning_out_comes_addition_ts = learning_out_comes_addition_ts;
            this.learning_out_comes_id = learning_out_comes_id;
            this.learning_out_comes_percent = learning_out_comes_percent;
            this.learning_out_comes_status = learning_out_comes_status;
            this.learning_out_comes_text = learning_out_comes_text;
            this.learning_out_comes_update_ts = learning_out_comes_update_ts;
            this.not_passed = not_passed;
            this.passed = passed;
            this.performance_label = performance_label;
            this.performance_loc = performance_loc;
            this.performance_percent = performance_percent;
            this.sub_learning_out_comes = sub_learning_out_comes;
            this.total_count = total_count;
        }

        /**
         * The getters return the stored values directly, so null comes back for any key missing
         * from the JSON.
         */
        public String getIn_progress() {
            return in_progress;
        }

        public String getLearning_out_comes_addition_ts() {
            return learning_out_comes_addition_ts;
        }

        public String getLearning_out_comes_id() {
            return learning_out_comes_id;
        }

        public String getLearning_out_comes_percent() {
            return learning_out_comes_percent;
        }

        public String getLearning_out_comes_status() {
            return learning_out_comes_status;
        }

        public String getLearning_out_comes_text() {
            return learning_out_comes_text;
        }

        public String getLearning_out_comes_update_ts() {
            return learning_out_comes_update_ts;
        }

        public String getNot_passed() {
            return not_passed;
        }

        public String getPassed() {
            return passed;
        }

        public String getPerformance_label() {
            return performance_label;
        }

        public String getPerformance_loc() {
            return performance_loc;
        }

        public String getPerformance_percent() {
            return performance_percent;
        }

        public String getSub_learning_out_comes() {
            return sub_learning_out_comes;
        }

        public Integer getTotal_count() {
            return total_count;
        }

        /**
         * Each setter overwrites one field and accepts null. It leaves the other fields alone and
         * does not affect any EDraletroLOC list holding this row.
         */
        public void setIn_progress(String in_progress) {
            this.in_progress = in_progress;
        }

        public void setLearning_out_comes_addition_ts(String learning_out_comes_addition_ts) {
            this.learning_out_comes_addition_ts = learning_out_comes_addition_ts;
        }

        public void setLearning_out_comes_id(String learning_out_comes_id) {
            this.learning_out_comes_id = learning_out_comes_id;
        }

        public void setLearning_out_comes_percent(String learning_out_comes_percent) {
            this.learning_out_comes_percent = learning_out_comes_percent;
        }

        public void setLearning_out_comes_status(String learning_out_comes_status) {
            this.learning_out_comes_status = learning_out_comes_status;
        }

        public void setLearning_out_comes_text(String learning_out_comes_text) {
            this.learning_out_comes_text = learning_out_comes_text;
        }

        public void setLearning_out_comes_update_ts(String learning_out_comes_update_ts) {
            this.learning_out_comes_update_ts = learning_out_comes_update_ts;
        }

        public void setNot_passed(String not_passed) {
            this.not_passed = not_passed;
        }

        public void setPassed(String passed) {
            this.passed = passed;
        }

        public void setPerformance_label(String performance_label) {
            this.performance_label = performance_label;
        }

        public void setPerformance_loc(String performance_loc) {
            this.performance_loc = performance_loc;
        }

        public void setPerformance_percent(String performance_percent) {
            this.performance_percent = performance_percent;
        }

        public void setSub_learning_out_comes(String sub_learning_out_comes) {
            this.sub_learning_out_comes = sub_learning_out_comes;
        }

        public void setTotal_count(Integer total_count) {
            this.total_count = total_count;
        }
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this report.
     * The result is null when learning_outcomes was absent.
     */
    public ArrayList<LearningOutcome> getLearning_outcomes() {
        return learning_outcomes;
    }

    public String getDraletro_exam_question_inprocess() {
        return draletro_exam_question_inprocess;
    }

    public String getDraletro_exam_question_sub_inprocess() {
        return draletro_exam_question_sub_inprocess;
    }

    /**
     * Replaces the list reference as a whole. Rows from the old list are not carried over, and any
     * caller still holding the old list keeps it as it was.
     */
    public void setLearning_outcomes(ArrayList<LearningOutcome> learning_outcomes) {
        this.learning_outcomes = learning_outcomes;
    }

    public void setDraletro_exam_question_inprocess(String draletro_exam_question_inprocess) {
        this.draletro_exam_question_inprocess = draletro_exam_question_inprocess;
    }

    public void setDraletro_exam_question_sub_inprocess(String draletro_exam_question_sub_inprocess) {
        this.draletro_exam_question_sub_inprocess = draletro_exam_question_sub_inprocess;
    }
}
