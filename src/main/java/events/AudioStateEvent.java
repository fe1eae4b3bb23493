package events;

/**
 * Sent by MainActivity to its SceneListeners when a screen resumes; it carries the premium state.
 */
public class AudioStateEvent {
    private final boolean premium;

    public AudioStateEvent(boolean premium) {
        this.premium = premium;
    }

    public boolean isPremium() {
        return premium;
    }
}
