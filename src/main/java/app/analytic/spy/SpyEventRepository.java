/*
 * Contract for reading and replacing the whole list of analytic events still waiting to be sent.
 */
package app.analytic.spy;

import java.util.ArrayList;

import ru.rt.video.app.analytic.events.AnalyticEvent;

public interface SpyEventRepository {
    ArrayList<AnalyticEvent> getNotSentSpyEvents();

    void setNotSentSpyEvents(ArrayList<AnalyticEvent> arrayList);
}
