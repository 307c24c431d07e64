/*
 * Models a statistics payload: an outer holder with one StudentStatistic, which pairs totals with
 * completed counts for books, quizzes and weeks. DraletroStatisticsResp maps its "data" key onto
 * the outer class, and the nested class's field names serve as JSON keys. Neither class computes
 * anything; progress such as completed over total is left to the caller.
 */
package air.ltm.Ireadarabic.entities.models.books;

/**
 * Wrapper matching the "data" object of DraletroStatisticsResp. It holds a single student_statistic
 * entry, which may be null.
 */
public final class DraletroStatistics {
    private StudentStatistic student_statistic;

    public DraletroStatistics(StudentStatistic student_statistic) {
        this.student_statistic = student_statistic;
    }

    public final StudentStatistic getStudent_statistic() {
        return student_statistic;
    }

    public final void setStudent_statistic(StudentStatistic el) {
        this.student_statistic = el;
    }


    /**
     * Static nested, so it can be built without a DraletroStatistics instance. Each completed
     * count pairs with a total: book_count_completed 3 of books_count 12 gives 25% only once the
     * caller divides.
     */
    public static final class StudentStatistic {
        /**
         * All counts are Integer, so missing keys give null, and a total of 0 makes a
         * completed/total ratio undefined. Check both before unboxing or dividing.
         */
        private Integer book_count_completed;
        private Integer books_count;
        private Integer quiz_count;
        private Integer quiz_count_completed;
        private Integer week_count_completed;
        private Integer weeks_count;

        public StudentStatistic(Integer book_count_completed, Integer books_count, Integer quiz_count, Integer quiz_count_completed, Integer week_count_completed, Integer weeks_count) {
            this.book_count_completed = book_count_completed;
            this.books_count = books_count;
            this.quiz_count = quiz_count;
            this.quiz_count_completed = quiz_count_completed;
            this.week_count_completed = week_count_completed;
            this.weeks_count = weeks_count;
        }

        public final Integer getBook_count_completed() {
            return book_count_completed;
        }

        public final void setBook_count_completed(Integer el) {
            this.book_count_completed = el;
        }

        public final Integer getBooks_count() {
            return books_count;
        }

        public final void setBooks_count(Integer el) {
            this.books_count = el;
        }

        public final Integer getQuiz_count() {
            return quiz_count;
        }

        public final void setQuiz_count(Integer el) {
            this.quiz_count = el;
        }

        public final Integer getQuiz_count_completed() {
            return quiz_count_completed;
        }

        public final void setQuiz_count_completed(Integer el) {
            this.quiz_count_completed = el;
        }

        public final Integer getWeek_count_completed() {
            return week_count_completed;
        }

        public final void setWeek_count_completed(Integer el) {
            this.week_count_completed = el;
        }

        public final Integer getWeeks_count() {
            return weeks_count;
        }

        public final void setWeeks_count(Integer el) {
            this.weeks_count = el;
        }

    }
}
