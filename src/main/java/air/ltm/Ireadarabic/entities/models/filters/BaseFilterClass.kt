/*
 * Groups filter criteria into forty string lists that can travel through Java serialization:
 * twenty lists of values, and twenty more whose names add a Name suffix. Every list starts empty
 * rather than null, so callers can read sizes or add items without null checks. clearAll and
 * isEmpty act only on the twenty value lists. The Name lists are neither reset nor checked, so
 * they keep whatever was put in them.
 */
package air.ltm.Ireadarabic.entities.models.filters

import java.io.Serializable

class BaseFilterClass : Serializable {

    /**
     * Each property is a var, so callers can replace a whole list as well as edit it; clearAll
     * depends on replacing.
     */
    var level:ArrayList<String> = ArrayList()
    var pyp_theme:ArrayList<String> = ArrayList()
    var dp_theme:ArrayList<String> = ArrayList()
    var myp_theme:ArrayList<String> = ArrayList()
    var sustainableDevelopmentGoals:ArrayList<String> = ArrayList()
    var group:ArrayList<String> = ArrayList()
    var profile:ArrayList<String> = ArrayList()
    var publisher:ArrayList<String> = ArrayList()
    var author:ArrayList<String> = ArrayList()
    var category:ArrayList<String> = ArrayList()
    var painter:ArrayList<String> = ArrayList()
    var genre:ArrayList<String> = ArrayList()
    var readChallenge:ArrayList<String> = ArrayList()
    var video_category:ArrayList<String> = ArrayList()
    var workSheet_category:ArrayList<String> = ArrayList()
    var measure_performance_category:ArrayList<String> = ArrayList()
    var levelStudy:ArrayList<String> = ArrayList()
    var draletro:ArrayList<String> = ArrayList()
    var grades:ArrayList<String> = ArrayList()
    var assignmentStatus:ArrayList<String> = ArrayList()



    /**
     * Nothing here links an index in these lists to the same index in the value list with the same
     * stem, so any such pairing is up to the callers.
     */
    var levelName:ArrayList<String> = ArrayList()
    var pyp_themeName:ArrayList<String> = ArrayList()
    var dp_themeName:ArrayList<String> = ArrayList()
    var myp_themeName:ArrayList<String> = ArrayList()
    var sustainableDevelopmentGoalsName:ArrayList<String> = ArrayList()
    var groupName:ArrayList<String> = ArrayList()
    var profileName:ArrayList<String> = ArrayList()
    var publisherName:ArrayList<String> = ArrayList()
    var authorName:ArrayList<String> = ArrayList()
    var categoryName:ArrayList<String> = ArrayList()
    var painterName:ArrayList<String> = ArrayList()
    var genreName:ArrayList<String> = ArrayList()
    var readChallengeName:ArrayList<String> = ArrayList()
    var video_categoryName:ArrayList<String> = ArrayList()
    var workSheet_categoryName:ArrayList<String> = ArrayList()
    var measure_performance_categoryName:ArrayList<String> = ArrayList()
    var levelStudyName:ArrayList<String> = ArrayList()
    var draletroName:ArrayList<String> = ArrayList()
    var gradesName:ArrayList<String> = ArrayList()
    var assignmentStatusName:ArrayList<String> = ArrayList()


    /**
     * Assigns a new empty list to each value property instead of clearing it in place. Any list a
     * caller took earlier keeps its old contents and is no longer part of this filter.
     */
    fun clearAll(){
        this.level =  ArrayList()
        this.pyp_theme =  ArrayList()
        this.dp_theme =  ArrayList()
        this.myp_theme =  ArrayList()
        this.group =  ArrayList()
        this.profile =  ArrayList()
        this.publisher =  ArrayList()
        this.author =  ArrayList()
        this.category =  ArrayList()
        this.painter =  ArrayList()
        this.video_category =  ArrayList()
        this.workSheet_category =  ArrayList()
        this.measure_performance_category =  ArrayList()
        this.levelStudy =  ArrayList()
        this.genre =  ArrayList()
        this.readChallenge =  ArrayList()
        this.draletro =  ArrayList()
        this.grades =  ArrayList()
        this.sustainableDevelopmentGoals =  ArrayList()
        this.assignmentStatus =  ArrayList()
    }

    /**
     * Returns true only when all twenty value lists have size zero. For example, with genre =
     * ["3"] the result is false; after clearAll it is true, even if genreName still holds an
     * entry.
     */
    fun isEmpty() : Boolean{

        return (this.level.size == 0) &&
                (this.pyp_theme.size == 0) &&
                (this.dp_theme.size == 0) &&
                (this.myp_theme.size == 0) &&
                (this.group.size == 0) &&
                (this.profile.size == 0) &&
                (this.publisher.size == 0) &&
                (this.author.size == 0) &&
                (this.category.size == 0) &&
                (this.painter.size == 0) &&
                (this.video_category.size == 0) &&
                (this.workSheet_category.size == 0) &&
                (this.measure_performance_category.size == 0) &&
                (this.levelStudy.size == 0) &&
                (this.genre.size == 0) &&
                (this.readChallenge.size == 0) &&
                (this.draletro.size == 0) &&
                (this.grades.size == 0) &&
                (this.sustainableDevelopmentGoals.size == 0) &&
                (this.assignmentStatus.size == 0)
    }
}
