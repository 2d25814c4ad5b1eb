/*
 * Function0 that builds a java.util.Formatter writing into the captured control view's format
 * builder.
 */
package app.player.controls;

import java.util.Formatter;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FormatterFactory extends Lambda<Formatter> implements Function0<Formatter> {
    public final PlayerControlView this$0;

    public FormatterFactory(PlayerControlView playerControlView) {
        super(0);
        this.this$0 = playerControlView;
    }

    @Override
    public final Formatter invoke() {
        // The Formatter appends to the StringBuilder that getFormatBuilder returns, and the
        // default locale is read at each invoke, not at construction.
        return new Formatter(this.this$0.getFormatBuilder(), Locale.getDefault());
    }
}
