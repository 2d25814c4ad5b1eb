package listener;

/**
 * Told when the current profile has been reloaded and published (after a profile switch), so that
 * screens depending on the profile can refresh.
 */
public interface ProfileRefreshListener {
    void onProfileRefreshed();
}
