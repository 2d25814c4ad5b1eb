package certificates;

import kotlin.Unit;

import flow.EventFlow;
import flow.EventFlows;

import ru.rt.video.app.certificates_core.api.ICertificatesApi;

public final class CertificatesCache implements CertificatesCacheApi {

    public final EventFlow<Unit> clearEvents;
    public final ICertificatesApi certificatesApi;

    public final EventFlow<Unit> errors;

    public final EventFlow<Unit> updates;

    public CertificatesCache(ICertificatesApi certificatesApi) {
        this.certificatesApi = certificatesApi;
        // All three flows are created with identical arguments, so a change to one flow's
        // buffering should usually be made to all three.
        this.updates = EventFlows.create(0, Integer.MAX_VALUE, null, 5);
        this.errors = EventFlows.create(0, Integer.MAX_VALUE, null, 5);
        this.clearEvents = EventFlows.create(0, Integer.MAX_VALUE, null, 5);
    }

    @Override // certificates.CertificatesCacheApi
    public void emitClearEvent() {
        // The boolean result of tryEmit is not checked, so callers get no signal whether the clear
        // event was accepted.
        this.clearEvents.tryEmit(Unit.INSTANCE);
    }
}
