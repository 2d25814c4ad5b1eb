package app.events;

import app.belrivo.BelriVoInfo;

public interface EventListener {
    /**
     * Receives each BelriVoInfo; this single callback carries the whole payload.
     */
    void onEvent(BelriVoInfo belriVoInfo);
}
