/*
 * Turns the AppReleaseInfo it is given into a ReleaseInfo summary and sends it to the view state
 * once, when the first view attaches.
 */
package ru.rt.video.app.qa_versions_browser.ui.download_dialog;

import app.downloaddialog.DownloadDialogView;

import app.release.AppReleaseInfo;

import app.release2.ReleaseInfo;

import formatting.FormatUtils;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public final class DownloadDialogPresenter extends MvpPresenter<DownloadDialogView> {

    public final AppReleaseInfo releaseInfo;

    public DownloadDialogPresenter(AppReleaseInfo releaseInfo){
        this.releaseInfo = releaseInfo;
    }


    @Override
    public void onFirstViewAttach() {
        final AppReleaseInfo versionInfo = this.releaseInfo;

        // The size is divided by 1024 twice in float arithmetic, so 3145728 bytes gives 3.0. That
        // value is passed with the pattern "%.2f MB".
        final ReleaseInfo releaseInfo = new ReleaseInfo(
                versionInfo.getShortVersion(),
                versionInfo.getVersion(),
                FormatUtils.formatArgs(new Object[]{versionInfo.getSize() / 1024.0F / 1024.0F}, 1, "%.2f MB",
                        "java.lang.String.format(this, *args)"),
                versionInfo.getUploadedAt()
        );

        getViewState().showVersionInfo(releaseInfo);
    }
}
