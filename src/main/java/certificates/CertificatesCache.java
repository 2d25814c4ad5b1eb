/*
 * Holds three hot event streams, for updates, errors and clear requests, next to a certificates
 * API handle. emitClearEvent pushes a Unit signal into the clear stream.
 */
package certificates;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import ru.rt.video.app.certificates_core.api.ICertificatesApi;

public final class CertificatesCache implements CertificatesCacheApi {

    public final MutableSharedFlow<Unit> clearEvents;
    public final ICertificatesApi certificatesApi;

    public final MutableSharedFlow<Unit> errors;

    public final MutableSharedFlow<Unit> updates;

    public CertificatesCache(ICertificatesApi certificatesApi) {
        this.certificatesApi = certificatesApi;
        // Each flow keeps no replay and an effectively unbounded extra buffer. A value emitted
        // while nothing collects is therefore lost, and tryEmit does not wait on slow collectors.
        this.updates = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.errors = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.clearEvents = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    @Override // certificates.CertificatesCacheApi
    public void emitClearEvent() {
        this.clearEvents.tryEmit(Unit.INSTANCE);
    }
}
