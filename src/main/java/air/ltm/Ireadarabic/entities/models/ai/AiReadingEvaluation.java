/*
 * Groups one reading evaluation: ids, a final score split into several strings, nested
 * TextMetrics, Book, Recording, AudioMetrics and Student objects, and a list of RubricEvaluation
 * entries. Each field has a matching getter and setter with no logic, so values come back exactly
 * as stored and any of them may be null. There are no annotations, so a mapper such as Gson would
 * bind JSON keys equal to the field names, and renaming a field would change the key it reads.
 */
package air.ltm.Ireadarabic.entities.models.ai;

import java.util.ArrayList;

public final class AiReadingEvaluation {
    private String ai_task_id;
    /**
     * The final score and its percentage, color and text are separate strings. Nothing here
     * derives one from another, so setting one leaves the others unchanged.
     */
    private String final_score;
    private TextMetrics text_metrics;
    private Book book;
    private String write_story_text;
    private Recording recording;
    private String final_score_percentage;
    private String final_score_color;
    private String final_score_text;
    private AudioMetrics audio_metrics;
    /**
     * The list is stored and returned by reference, so changes made through getRubric_evaluations
     * alter this object's list.
     */
    private ArrayList<RubricEvaluation> rubric_evaluations;
    private String id;
    private String summary_tip;
    private String type;
    private String criteria_evaluated;
    /**
     * This is held as text rather than a boolean, so a caller testing it must compare strings.
     */
    private String edited_by_teacher;
    private Student student;

    public final String getAi_task_id() {
        return ai_task_id;
    }

    public final AudioMetrics getAudio_metrics() {
        return audio_metrics;
    }

    public final Book getBook() {
        return book;
    }

    public final String getCriteria_evaluated() {
        return criteria_evaluated;
    }

    public final String getEdited_by_teacher() {
        return edited_by_teacher;
    }

    public final String getFinal_score() {
        return final_score;
    }

    public final String getFinal_score_color() {
        return final_score_color;
    }

    public final String getFinal_score_percentage() {
        return final_score_percentage;
    }

    public final String getFinal_score_text() {
        return final_score_text;
    }

    public final String getId() {
        return id;
    }

    public final Recording getRecording() {
        return recording;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if none was set.
     */
    public final ArrayList<RubricEvaluation> getRubric_evaluations() {
        return rubric_evaluations;
    }

    public final Student getStudent() {
        return student;
    }

    public final String getSummary_tip() {
        return summary_tip;
    }

    public final TextMetrics getText_metrics() {
        return text_metrics;
    }

    public final String getType() {
        return type;
    }

    public final String getWrite_story_text() {
        return write_story_text;
    }

    public final void setAi_task_id(String ai_task_id) {
        this.ai_task_id = ai_task_id;
    }

    public final void setAudio_metrics(AudioMetrics audioMetrics) {
        this.audio_metrics = audioMetrics;
    }

    public final void setBook(Book book) {
        this.book = book;
    }

    public final void setCriteria_evaluated(String criteria_evaluated) {
        this.criteria_evaluated = criteria_evaluated;
    }

    public final void setEdited_by_teacher(String edited_by_teacher) {
        this.edited_by_teacher = edited_by_teacher;
    }

    public final void setFinal_score(String final_score) {
        this.final_score = final_score;
    }

    public final void setFinal_score_color(String final_score_color) {
        this.final_score_color = final_score_color;
    }

    public final void setFinal_score_percentage(String final_score_percentage) {
        this.final_score_percentage = final_score_percentage;
    }

    public final void setFinal_score_text(String final_score_text) {
        this.final_score_text = final_score_text;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setRecording(Recording recording) {
        this.recording = recording;
    }

    public final void setRubric_evaluations(ArrayList<RubricEvaluation> rubric_evaluations) {
        this.rubric_evaluations = rubric_evaluations;
    }

    public final void setStudent(Student student) {
        this.student = student;
    }

    public final void setSummary_tip(String summary_tip) {
        this.summary_tip = summary_tip;
    }

    public final void setText_metrics(TextMetrics textMetrics) {
        this.text_metrics = textMetrics;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWrite_story_text(String write_story_text) {
        this.write_story_text = write_story_text;
    }
}
