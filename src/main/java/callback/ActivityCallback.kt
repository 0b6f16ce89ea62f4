package callback

/**
 * Handed to BaseActivity by each screen; BaseActivity calls onComplete() once its own setup is done.
 */
interface ActivityCallback {
    fun onComplete()
}
