/*
 * Declares a source that supplies a PinData handler and can be released.
 */
package app.events2;

import pin.PinData;

public interface UiEventsSource {

    PinData getHandler();

    void release();

}
