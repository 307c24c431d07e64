package app.books.ui

import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel

/** Told which level a LevelAdapter row selects, with the row's position. */
interface DatePickerConfig {
    fun setLevelSelection(level: ByLevel, position: Int)
}
