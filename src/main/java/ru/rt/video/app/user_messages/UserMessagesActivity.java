/*
 * Screen that calls the base TV activity's setup and then shows the user-messages layout.
 */
package ru.rt.video.app.user_messages;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class UserMessagesActivity extends BaseTvActivity {

    public static final int DEFAULT_MODE = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_messages_activity);
    }

}
