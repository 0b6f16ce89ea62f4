package callback

/** Reports a tap on a list row by its adapter position. */
interface AdListener {
    fun onItemClick(position: Int)
}
