/*
 * Holds one rubric line of an evaluation: the rubric text, a numeric score, the teacher's score,
 * color, justification, tip, text, an error string and an evaluation id. Nothing is computed or
 * validated, and each accessor returns what was stored.
 */
package air.ltm.Ireadarabic.entities.models.ai;

public final class RubricEvaluation {
    private String ai_evaluations_id;
    private String color;
    private String justification;
    private String teacher_score;
    private String rubric;
    /**
     * The score is a boxed Double while teacher_score is a String. Comparing the two therefore
     * means parsing the string, and unboxing a null score throws.
     */
    private Double score;
    private String text;
    private String tip;
    private String error;


    /**
     * Eight of the nine parameters are Strings, so a misplaced argument compiles unnoticed. Keep
     * the order id, color, justification, teacher score, rubric, score, text, tip, error.
     */
    public RubricEvaluation(String ai_evaluations_id, String color, String justification, String teacher_score, String rubric, Double score, String text, String tip, String error) {
        this.ai_evaluations_id = ai_evaluations_id;
        this.color = color;
        this.justification = justification;
        this.teacher_score = teacher_score;
        this.rubric = rubric;
        this.score = score;
        this.text = text;
        this.tip = tip;
        this.error = error;
    }

    public final String getAi_evaluations_id() {
        return ai_evaluations_id;
    }

    public final String getColor() {
        return color;
    }

    /**
     * Returns whatever text was set. No code in this class fills or checks it.
     */
    public final String getError() {
        return error;
    }

    public final String getJustification() {
        return justification;
    }

    public final String getRubric() {
        return rubric;
    }

    public final Double getScore() {
        return score;
    }

    public final String getTeacher_score() {
        return teacher_score;
    }

    public final String getText() {
        return text;
    }

    public final String getTip() {
        return tip;
    }

    public final void setAi_evaluations_id(String ai_evaluations_id) {
        this.ai_evaluations_id = ai_evaluations_id;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setJustification(String justification) {
        this.justification = justification;
    }

    public final void setRubric(String rubric) {
        this.rubric = rubric;
    }

    public final void setScore(Double score) {
        this.score = score;
    }

    public final void setTeacher_score(String teacher_score) {
        this.teacher_score = teacher_score;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }
}
