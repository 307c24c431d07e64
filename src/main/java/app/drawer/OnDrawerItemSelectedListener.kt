package app.drawer

/** Hears the choice of a drawer entry: its position and the module it opens. */
interface OnDrawerItemSelectedListener {
    fun onItemSelected(position: Int, module: String)
}
