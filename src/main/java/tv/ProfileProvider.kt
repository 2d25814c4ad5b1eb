package tv

/**
 * Tells the content requests which profile they are made for: the search and media view requests
 * send it as their profile_id, so a child profile gets only what it may watch.
 */
interface ProfileProvider {
    /** The current profile's id when it is a child profile; null for an adult or no profile. */
    fun isChildProfile(): Int?
}
