package com.tordaria.zabava.widgets;

import android.view.View;

/**
 * The delayed steps of ContentLoadingProgressBar: kind 0 hides the bar, any other kind shows it
 * and records when it appeared, so a later hide can keep it up for the minimum show time.
 */
public final class ProgressVisibilityRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    public final int kind;

    public ProgressVisibilityRunnable(ContentLoadingProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.showStartTime = System.currentTimeMillis();
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
