/*
 * Wraps a context in one whose resources resolve for the given language code. Building it also
 * sets the JVM default Locale, which affects locale-sensitive formatting across the whole process,
 * not just this context.
 */
package app.ui.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextWrapper extends ContextWrapper {
  public LocaleContextWrapper(Context context, String str) {
    super(createLocalizedContext(context, str));
  }

  private static final Context createLocalizedContext(Context context, String str) {
    Configuration configuration = new Configuration();
    Locale locale = new Locale(str);
    Locale.setDefault(locale);
    configuration.setLocale(locale);
    Context createConfigurationContext = context.createConfigurationContext(configuration);
    Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "context.createConfigurationContext(config)");
    return createConfigurationContext;
  }
}
