/*
 * Holds measurements of one audio recording: transcript, warnings, loudness, durations, speech
 * ratio, estimated word count, words per minute and a nested PauseAnalysis. Values are set through
 * the constructor or the setters and returned unchanged. Nothing is computed here, so
 * words_per_minute is never checked against estimated_word_count and duration_seconds. Every
 * number is a boxed Double or Integer, so any of them may be null, and unboxing a null one into a
 * primitive throws NullPointerException.
 */
package air.ltm.Ireadarabic.entities.models.ai;

import java.util.List;

public final class AudioMetrics {
   private String transcript;
   private List<String> warnings;
   private Double loudness_db;
   private Double duration_seconds;
   private Double total_speech_time;
   private PauseAnalysis pause_analysis;
   private Double speech_ratio;
   private Integer estimated_word_count;
   private Double words_per_minute;

   /**
    * The parameters come in a different order from the field declarations, and five of them are
    * Double. Passing two in the wrong order still compiles and silently swaps values. The order is
    * duration, word count, loudness, pause analysis, speech ratio, total speech time, transcript,
    * warnings, words per minute.
    */
   public AudioMetrics(Double duration_seconds, Integer estimated_word_count, Double loudness_db, PauseAnalysis pauseanalysis, Double speechratio, Double totalspeechtime, String transcript, List<String> warnings, Double wordsPerMinute) {
       this.duration_seconds = duration_seconds;
       this.estimated_word_count = estimated_word_count;
       this.loudness_db = loudness_db;
       this.pause_analysis = pauseanalysis;
       this.speech_ratio = speechratio;
       this.total_speech_time = totalspeechtime;
       this.transcript = transcript;
       this.warnings = warnings;
       this.words_per_minute = wordsPerMinute;
   }

    /**
     * Holds pause statistics: average, longest and total pause time plus the pause count, all
     * boxed and possibly null. Being static, it needs no AudioMetrics instance and holds no link
     * back to one.
     */
    public final static class PauseAnalysis {
        private Double average_pause_duration;
        private Double longest_pause;
        private Double total_pause_time;
        private Integer total_pauses;

        /**
         * As with the outer constructor, three adjacent Double parameters mean a swapped argument
         * compiles unnoticed.
         */
        public PauseAnalysis(Double average_pause_duration, Double longest_pause, Double total_pause_time, Integer total_pauses) {
            this.average_pause_duration = average_pause_duration;
            this.longest_pause = longest_pause;
            this.total_pause_time = total_pause_time;
            this.total_pauses = total_pauses;
        }

        public final Double getAverage_pause_duration() {
            return average_pause_duration;
        }

        public final Double getLongest_pause() {
            return longest_pause;
        }

        public final Double getTotal_pause_time() {
            return total_pause_time;
        }

        public final Integer getTotal_pauses() {
            return total_pauses;
        }

        public final void setAverage_pause_duration(Double average_pause_duration) {
            this.average_pause_duration = average_pause_duration;
        }

        public final void setLongest_pause(Double longest_pause) {
            this.longest_pause = longest_pause;
        }

        public final void setTotal_pause_time(Double total_pause_time) {
            this.total_pause_time = total_pause_time;
        }

        public final void setTotal_pauses(Integer total_pauses) {
            this.total_pauses = total_pauses;
        }
    }

    /**
       Getters
       */
    public final Double getDuration_seconds() {
        return duration_seconds;
    }

    public final Integer getEstimated_word_count() {
        return estimated_word_count;
    }

    public final Double getLoudness_db() {
        return loudness_db;
    }

    public final PauseAnalysis getPause_analysis() {
        return pause_analysis;
    }

    public final Double getSpeech_ratio() {
        return speech_ratio;
    }

    public final Double getTotal_speech_time() {
        return total_speech_time;
    }

    public final String getTranscript() {
        return transcript;
    }

    public final List<String> getWarnings() {
        // Returns the stored list itself, not a copy, so adding to it changes this object's
        // warnings.
        return warnings;
    }

    public final Double getWords_per_minute() {
        return words_per_minute;
    }

    /**
         Setters
         */

    public final void setDuration_seconds(Double duration_seconds) {
        this.duration_seconds = duration_seconds;
    }

    public final void setEstimated_word_count(Integer estimated_word_count) {
        this.estimated_word_count = estimated_word_count;
    }

    public final void setLoudness_db(Double loudness_db) {
        this.loudness_db = loudness_db;
    }

    public final void setPause_analysis(PauseAnalysis pauseAnalysis) {
        this.pause_analysis = pauseAnalysis;
    }

    public final void setSpeech_ratio(Double speech_ratio) {
        this.speech_ratio = speech_ratio;
    }

    public final void setTotal_speech_time(Double total_speech_time) {
        this.total_speech_time = total_speech_time;
    }

    public final void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public final void setWarnings(List<String> warnings) {

        // Keeps the caller's reference, so later changes to that list show through getWarnings.
        this.warnings = warnings;
    }

    public final void setWords_per_minute(Double words_per_minute) {
        this.words_per_minute = words_per_minute;
    }

}
