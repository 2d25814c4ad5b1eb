package app.systeminfo;

import android.annotation.SuppressLint;

import app.dispatch.ResultConsumer;
import app.toast.RxUtils;

import ads.ErrorConsumer;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

public final class SystemInfoSender {
    public final IRemoteApi api;
    public long lastRequestTime;
    public final RxSchedulers settings;

    public SystemInfoSender(IRemoteApi iRemoteApi, RxSchedulers rxSchedulers) {
        this.api = iRemoteApi;
        this.settings = rxSchedulers;
    }

    @SuppressLint({"CheckResult"})
    public final void requestSystemInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        long previousRequestTime = this.lastRequestTime;
        // at most one request every five seconds
        if (previousRequestTime + 5000 <= currentTimeMillis || previousRequestTime == 0) {
            // Stamped before the request runs, so calls within 5000 ms are dropped even while it
            // is pending. Zero means never requested, which lets the first call through.
            this.lastRequestTime = currentTimeMillis;
            RxUtils.observeOnMaybe(this.api.getSystemInfo(), this.settings).subscribe(new ResultConsumer(this), ErrorConsumer.TIME_SYNC_ERROR);
        }
    }

    /** Syncs the clock with the server: asks for the system info, whose answer sets the time delta. */
    public final void sync() {
        requestSystemInfo();
    }
}
