/*
 * Fragment that lists QA release versions and implements VersionsView. It toggles progress, the
 * empty and error message, the version list and snackbars, opens a download dialog, and launches
 * the package installer. onCreateView picks the mobile or TV layout from the arguments. The
 * binding is built from that view by VersionsBindingFactory, and onViewCreated attaches the
 * adapter. Taps on a list item and the dialog's download callback are forwarded to the presenter.
 */
package ru.rt.video.app.qa_versions_browser.ui.version_list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import databinding.FragmentVersionsBrowserBinding;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;

import app.platform.PlatformType;

import app.recycler.SpacingItemDecoration;

import app.util.CommonUtils;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import kotlin.reflect.KProperty;

import views.ViewInflater;

import ru.rt.video.app.qa_versions_browser.ui.download_dialog.DownloadDialogFragment;
import ru.rt.video.app.tw.R;

import errors.WhenBranchException;

import versions.VersionsAdapter;
import versions.VersionsView;

import kotlin.Pair;
import kotlin.Unit;

import static app.ui.click.ViewExtensionsKt.setGone;
import static app.ui.click.ViewExtensionsKt.setVisible;

/**
 * List of QA releases. Used for download one.
 */
public final class VersionsFragment extends MvpAppCompatFragment implements VersionsView {
    /**
     * Filled by the presenters binder's bind. The adapter and dialog callbacks throw
     * UninitializedPropertyAccessException if it is still null when they run.
     */
    @InjectPresenter
    public VersionsPresenter presenter;

    /**
     * The binding is built from the fragment's view by VersionsBindingFactory, so it is
     * only valid between onCreateView and view destruction.
     */
    public final ViewBindingProperty viewBinding = CommonUtils.viewBinding(this, new VersionsBindingFactory());
    /**
     * Created with the fragment rather than with its view, and attached to each new list view in
     * onViewCreated. An item tap passes the short release info to onReleaseSelect.
     */
    public final VersionsAdapter adapter = new VersionsAdapter((appReleaseShortInfo) -> {
        Intrinsics.checkNotNullParameter(appReleaseShortInfo, "appReleaseShortInfo");
        VersionsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onReleaseSelect((AppReleaseShortInfo) appReleaseShortInfo);
        return Unit.INSTANCE;
    });

    public VersionsFragment() {
        // The layout id given here is not what is shown, because onCreateView inflates its own
        // choice.
        super(R.layout.fragment_versions_browser);
    }

    @Override
    public void startInstall(Uri releaseUri) {
        Intrinsics.checkNotNullParameter(releaseUri, "releaseUri");
        // Opens the APK with an activity that handles this MIME type. NEW_TASK is set, and read
        // permission on the URI is granted to the receiving app so it can read the file.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(releaseUri, "application/vnd.android.package-archive");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(i);
    }

    @Override
    public void showReleaseLoadFail() {
        final FragmentVersionsBrowserBinding viewBinding = getViewBinding();
        // A load failure and an empty list share the emptyMessage view and differ only in the text
        // set.
        viewBinding.emptyMessage.setText(R.string.empty_error_list);
        setVisible(viewBinding.emptyMessage);
    }

    @Override
    public void showProgress() {
        setVisible(getViewBinding().progress);
    }

    @Override
    public void showVersions(List<AppReleaseShortInfo> versions) {
        Intrinsics.checkNotNullParameter(versions, "versions");
        // Progress is not touched here; hideProgress hides it separately.
        adapter.setReleaseInfo(versions);
        setGone(getViewBinding().emptyMessage);
    }

    @Override
    public void hideProgress() {
        setGone(getViewBinding().progress);
    }

    @Override
    public void showDownloadDialog(AppReleaseInfo version) {
        Intrinsics.checkNotNullParameter(version, "version");
        final class DownloadClickAction extends Lambda implements Function1 {
            DownloadClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object releaseInfo) {
                Intrinsics.checkNotNullParameter(releaseInfo, "releaseInfo");
                VersionsPresenter presenter = VersionsFragment.this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                presenter.didSelectVersionToDownload((AppReleaseInfo) releaseInfo);
                return Unit.INSTANCE;
            }
        }
        DownloadClickAction onDownloadClick = new DownloadClickAction();
        // The version and the callback travel in the dialog's arguments. If the callback is
        // invoked, it passes its release to didSelectVersionToDownload.
        DialogFragment dialog = new DownloadDialogFragment();
        ViewInflater.withArguments(dialog, new Pair<>("PARAM_VERSION_INFO", version),
                new Pair<>("PARAM_DOWNLOAD_CLICK_ACTION", onDownloadClick));
        // Shown in the child fragment manager under the tag "DownloadDialogFragment".
        dialog.show(getChildFragmentManager(), "DownloadDialogFragment");
    }

    @Override
    public void showDownloadFailedInfo() {
        View root = getViewBinding().rootView;
        Snackbar.make(root,
                root.getResources().getText(R.string.fail_download_release),
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final Bundle arguments = getArguments();
        // A missing PARAM_SCREEN_TYPE means MOBILE, and a name that is no PlatformType constant
        // makes valueOf throw IllegalArgumentException. Both layouts must contain the views
        // VersionsBindingFactory requires.
        final String styleString = arguments != null
                ? arguments.getString("PARAM_SCREEN_TYPE")
                : null;
        final PlatformType style = PlatformType.valueOf(styleString != null ? styleString : PlatformType.MOBILE.name());

        switch (style) {
            case MOBILE:
                return inflater.inflate(R.layout.fragment_versions_browser, container, false);
            case TV:
                return inflater.inflate(R.layout.fragment_versions_browser_tv, container, false);
            default:
                throw new WhenBranchException(2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentVersionsBrowserBinding viewBinding = getViewBinding();
        // Runs for every new view, so each freshly inflated list gets the adapter and a single
        // spacing decoration.
        viewBinding.versionsList.setAdapter(adapter);
        viewBinding.versionsList.addItemDecoration(
                new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.version_card_padding), 1));
    }

    public final FragmentVersionsBrowserBinding getViewBinding() {
        // The binding comes from the ViewBindingProperty, keyed by the property reference built in
        // the static block.
        return (FragmentVersionsBrowserBinding) viewBinding.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void showFailedReceiveFullInfo(AppReleaseShortInfo version) {
        Intrinsics.checkNotNullParameter(version, "version");
        // The message inserts the short version of the release whose full info failed to load.
        Snackbar.make(getViewBinding().rootView,
                getString(R.string.fail_receive_full_info_by_release, version.getShortVersion()),
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showEmptyList() {

        final FragmentVersionsBrowserBinding viewBinding = getViewBinding();

        viewBinding.emptyMessage.setText(R.string.empty_list);
        setVisible(viewBinding.emptyMessage);
    }

    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    static {
        // The static block runs when the class loads, so $$delegatedProperties is filled before
        // any instance calls getViewBinding.
        final PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VersionsFragment.class),
                "viewBinding",
                "getViewBinding()Lru/rt/video/app/qa_versions_browser/databinding/FragmentVersionsBrowserBinding;");
        Objects.requireNonNull(Reflection.class);
        $$delegatedProperties = new KProperty[]{property};
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
    
}
