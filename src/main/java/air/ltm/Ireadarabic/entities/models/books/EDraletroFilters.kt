/*
 * Groups two optional lists of quiz and week entries. Each entry holds a category's strings plus
 * completed, grade_id and mauthor_id, all nullable and defaulting to empty.
 */
package air.ltm.Ireadarabic.entities.models.books

/**
 * Either list may be null, which is distinct from an empty list, so readers must check for both.
 */
class EDraletroFilters(
     var `draletro_quiz`: List<DraletroQuiz>?,
     var `draletro_weeks`: List<DraletroWeek>?
) {

     /**
      * The defaults let an entry be built with no arguments, giving empty strings rather than
      * nulls.
      */
     class DraletroQuiz(
         var `addition_ts`: String? = "",
         var `category_image`: String? = "",
         var `category_image_mobile`: String? = "",
         var `category_name`: String? = "",
         var `category_order`: String? = "",
         var `category_status`: String? = "",
         var `category_type`: String? = "",
         var `completed`: String? = "",
         var `grade_id`: String? = "",
         var `id`: String? = "",
         var `mauthor_id`: String? = "",
         var `update_ts`: String? = ""
     )

     /**
      * Has the same fields as DraletroQuiz, so a change to one needs the same change here.
      */
     class DraletroWeek(
         var `addition_ts`: String? = "",
         var `category_image`: String? = "",
         var `category_image_mobile`: String? = "",
         var `category_name`: String? = "",
         var `category_order`: String? = "",
         var `category_status`: String? = "",
         var `category_type`: String? = "",
         var `completed`: String? = "",
         var `grade_id`: String? = "",
         var `id`: String? = "",
         var `mauthor_id`: String? = "",
         var `update_ts`: String? = ""
     )
}
