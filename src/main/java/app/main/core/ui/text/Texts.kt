package app.main.core.ui.text

/** Text for a view: a string that may be absent. */
object Texts {
    /**
     * A null text becomes the empty string, so the result is never null.
     */
    @JvmStatic
    fun of(text: String?): CharSequence = text ?: ""
}
