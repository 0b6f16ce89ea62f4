package callback

/** Reports a tap on a list row by its adapter position. */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
