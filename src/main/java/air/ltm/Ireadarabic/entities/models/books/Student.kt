/*
 * Holds one student's row with class, grade, level and a book's id, title and image; only rating
 * and feedback may be null.
 */
package air.ltm.Ireadarabic.entities.models.books

data class Student(
    val student_id: Int,
    val student_name: String,
    val is_b2c: Boolean,
    val level_name: String,
    val class_name: String,
    val grade_name: String,
    val date: String,
    val update_date: String,
    val book_title: String,
    val book_image: String,
    val book_id: Int,
    val rating: String?,
    val feedback: String?
)
