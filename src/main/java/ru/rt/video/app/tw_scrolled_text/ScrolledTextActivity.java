/*
 * Activity that only sets the scrolled_text_activity layout as its content.
 */
package ru.rt.video.app.tw_scrolled_text;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ru.rt.video.app.tw.R;

public final class ScrolledTextActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scrolled_text_activity);
    }
}
