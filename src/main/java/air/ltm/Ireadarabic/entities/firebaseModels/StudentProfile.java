/*
 * Models a student's profile as a tree of holders: personal and session strings at the top, plus
 * nested objects for level, products, school, teacher and an EGRA experiment record with baseline,
 * endline and quiz parts. Several values are stored as untyped Objects and converted only when
 * read. getStars and the StudentLevel getters turn them into strings or longs, so a value that
 * cannot be parsed fails when it is read, not when it is stored. StudentProduct defines equality
 * by product name, so product lists can be searched by name alone.
 */
package air.ltm.Ireadarabic.entities.firebaseModels;

import java.util.ArrayList;

public class StudentProfile {
    private String actions;
    private String avatar;
    /**
     * This will hold the url where student can get his avatar image
     */
    private String avatar_url;
    private String is_first_time_login;
    /**
     * Untyped and returned exactly as stored, with no conversion.
     */
    private Object last_login_time;
    private String notification_counter;
    private String session_id;
    private String status;
    private String student_email;
    private String student_fname;
    private String student_id;
    private String student_is_old;
    private String student_lname;
    private ArrayList<StudentProduct> products;
    private StudentLevel level;
    private SchoolInfo school;
    private TeacherInfo teacher;
    private Object stars;
    private ExperimentInfo EGRA;


    public String getActions() {
        return actions;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getIs_first_time_login() {
        return is_first_time_login;
    }

    public Object getLast_login_time() {
        return last_login_time;
    }

    public String getNotification_counter() {
        return notification_counter;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStudent_email() {
        return student_email;
    }

    public String getStudent_fname() {
        return student_fname;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_is_old() {
        return student_is_old;
    }

    public String getStudent_lname() {
        return student_lname;
    }

    /**
     * Returns the stored list itself, so adding or removing products through it changes this
     * profile.
     */
    public ArrayList<StudentProduct> getProducts() {
        return products;
    }

    public StudentLevel getLevel() {
        return level;
    }

    public SchoolInfo getSchool() {
        return school;
    }

    public TeacherInfo getTeacher() {
        return teacher;
    }

    /**
     * String.valueOf never returns null: a null stars gives the text "null", and a stored Long 25
     * gives "25".
     */
    public String getStars() {
        return String.valueOf(stars);
    }

    public ExperimentInfo getEGRA() {
        return EGRA;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setIs_first_time_login(String is_first_time_login) {
        this.is_first_time_login = is_first_time_login;
    }

    public void setLast_login_time(Object last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setNotification_counter(String notification_counter) {
        this.notification_counter = notification_counter;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudent_email(String student_email) {
        this.student_email = student_email;
    }

    public void setStudent_fname(String student_fname) {
        this.student_fname = student_fname;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_is_old(String student_is_old) {
        this.student_is_old = student_is_old;
    }

    public void setStudent_lname(String student_lname) {
        this.student_lname = student_lname;
    }

    public void setProducts(ArrayList<StudentProduct> products) {
        this.products = products;
    }

    public void setLevel(StudentLevel level) {
        this.level = level;
    }

    public void setSchool(SchoolInfo school) {
        this.school = school;
    }


    public void setTeacher(TeacherInfo teacher) {
        this.teacher = teacher;
    }

    public void setStars(Object stars) {
        this.stars = stars;
    }


    /**
     * This class will represent student level
     */
    public static class StudentLevel {
        /**
         * All six values are untyped Objects; the getters below convert them on every call rather
         * than when they are assigned.
         */
        private Object id;
        private Object label;
        private Object progress;
        private Object level_books;
        private Object progress_percentage;
        private Object remaining_progress;

        /**
         * A null id reads back as the text "null", not as null; getLabel behaves the same way.
         */
        public String getId() {
            return String.valueOf(id);
        }

        public String getLabel() {
            return String.valueOf(label);
        }

        /**
         * Parses the value's string form: a Long 12 or the string "12" gives 12, while null
         * ("null") or a Double 12.0 ("12.0") throws NumberFormatException. The three numeric
         * getters below follow the same rule.
         */
        public long getProgress() {
            return Long.parseLong(String.valueOf(progress));
        }

        public long getLevel_books() {
            return Long.parseLong(String.valueOf(level_books));
        }

        public long getProgress_percentage() {
            return Long.parseLong(String.valueOf(progress_percentage));
        }

        public long getRemaining_progress() {
            return Long.parseLong(String.valueOf(remaining_progress));
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public void setLevel_books(Object level_books) {
            this.level_books = level_books;
        }

        public void setProgress(Object progress) {
            this.progress = progress;
        }

        public void setProgress_percentage(Object progress_percentage) {
            this.progress_percentage = progress_percentage;
        }

        public void setRemaining_progress(Object remaining_progress) {
            this.remaining_progress = remaining_progress;
        }

        //Returns the number of books completed
        public long getFinishedItems(){
            // Total books minus remaining ones, e.g. level_books 10 and remaining_progress 3 give
            // 7. progress itself is not used, and either value failing to parse throws
            // NumberFormatException.
            return (getLevel_books() - getRemaining_progress());
        }

        @Override
        public String toString() {
            // Prints the raw stored objects, so unlike the numeric getters it does not throw on
            // null or non-integer values.
            return "Level{" +
                    "id=" + id +
                    ", label=" + label +
                    ", progress=" + progress +
                    ", level_books=" + level_books +
                    ", progress_percentage=" + progress_percentage +
                    ", remaining_progress=" + remaining_progress +
                    '}';
        }
    }

    /**
     * This class will hold student products info
     */
    public static class StudentProduct {
        private String product_id;
        private String product_title_ar;
        private String product_title_en;
        private String product_name;
        private String available;

        public String getAvailable() {
            return available;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        /**
         * Only the exact code "ar" picks the Arabic title; any other code picks the English one,
         * and a null language throws NullPointerException.
         */
        public String getProduct_name_title(String language){
            return language.equals("ar") ? getProduct_title_ar() : getProduct_title_en();
        }
        public String getProduct_title_ar() {
            return product_title_ar;
        }

        public String getProduct_title_en() {
            return product_title_en;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
            // Both titles are overwritten with the name. To keep distinct titles, call
            // setProduct_title_ar or setProduct_title_en after this setter; titles set before it
            // are lost.
            this.product_title_ar=product_name;
            this.product_title_en=product_name;
        }

        public void setProduct_title_ar(String product_title_ar) {
            this.product_title_ar = product_title_ar;
        }

        public void setProduct_title_en(String product_title_en) {
            this.product_title_en = product_title_en;
        }



        public StudentProduct() {
        }

        /**
         * Sets only the name and leaves both titles and availability null, so
         * getProduct_name_title returns null and isAvailablity throws until they are set.
         */
        public StudentProduct(String product_name) {
            this.product_name = product_name;
        }

        public boolean isAvailablity() {
            // Parses available as an int with no trimming: "1" gives true, "0" or "2" give false,
            // and null, "" or " 1" throw NumberFormatException.
            return Integer.parseInt(getAvailable()) == 1;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Equality depends only on product_name, so two products with the same name but
            // different ids or titles are equal, and two with null names are equal too. This lets
            // a lookup such as list.contains(new StudentProduct(name)) match by name.
            if(obj instanceof air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile.StudentProduct){
                air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile.StudentProduct other = (air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile.StudentProduct)obj;
                if(this.getProduct_name() != null)
                    return this.getProduct_name().equals(other.getProduct_name());
                return (other.getProduct_name() == null);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the name alone, with 0 for a null name, consistent with equals so equal
            // products share a hash code.
            if(this.getProduct_name() != null)
                return this.getProduct_name().hashCode();
            return 0;
        }
    }

    /**
     * This class will hold student school info
     */
    public static class SchoolInfo {
        private String id;
        private String school_name;
        /**
         * These three fields are package-private. experimental_school is assigned through its
         * setter.
         */
        String experimental_school;
        String country_id;
        String country_name;

        public String getCountry_id() {
            return country_id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getExperimental_school() {
            return experimental_school;
        }

        public void setExperimental_school(String experimental_school) {
            this.experimental_school = experimental_school;
        }

        public String getId() {
            return id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
    }

    /**This class will hold info about teacher
     *
     */
    public static class TeacherInfo {
        private String id;
        private String teacher_name;

        public String getId() {
            return id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }

    /**This class will hold all student experiment data
     *
     */
    public static class ExperimentInfo {
        /**
         * These fields are public as well as exposed through getters and setters, so they can also
         * be read or replaced directly.
         */
        public String student_experiment;
        public String experiment_type;
        public BaselineInfo baseline;
        public EndlineInfo endline;
        public QuizInfo quiz;

        public BaselineInfo getBaseline() {
            return baseline;
        }

        public EndlineInfo getEndline() {
            return endline;
        }

        public String getExperiment_type() {
            return experiment_type;
        }

        public QuizInfo getQuiz() {
            return quiz;
        }

        public String getStudent_experiment() {
            return student_experiment;
        }


        public void setBaseline(BaselineInfo baseline) {
            this.baseline = baseline;
        }

        public void setEndline(EndlineInfo endline) {
            this.endline = endline;
        }

        public void setExperiment_type(String experiment_type) {
            this.experiment_type = experiment_type;
        }

        public void setQuiz(QuizInfo quiz) {
            this.quiz = quiz;
        }

        public void setStudent_experiment(String student_experiment) {
            this.student_experiment = student_experiment;
        }


        //------------------------ Start Baseline ---------------------

        /**This class will hold baseline data
         *
         */
        public static class BaselineInfo{
            /**
             * BaselineInfo, EndlineInfo and QuizInfo have getters only; values reach them through
             * their public fields.
             */
            public String id;
            public String baseline_status;
            public String baseline_url;

            public String getBaseline_status() {
                return baseline_status;
            }

            public String getBaseline_url() {
                return baseline_url;
            }

            public String getId() {
                return id;
            }
        }
        //------------------------ End Baseline ----------------------

        //------------------------ Start Endline ---------------------

        /**This class will hold endline data
         *
         */
        public static class EndlineInfo{
            public String id;
            public String endline_status;
            public String endline_url;

            public String getEndline_status() {
                return endline_status;
            }

            public String getEndline_url() {
                return endline_url;
            }

            public String getId() {
                return id;
            }
        }
        //------------------------ End Endline ----------------------


        //------------------------ Start Quiz ---------------------

        /**This class will hold quiz data
         *
         */
        public static class QuizInfo{
            public String id;
            public String quiz_status;
            public String quiz_url;

            public String getId() {
                return id;
            }

            public String getQuiz_status() {
                return quiz_status;
            }

            public String getQuiz_url() {
                return quiz_url;
            }
        }
        //------------------------ End Quiz ----------------------
    }
}
