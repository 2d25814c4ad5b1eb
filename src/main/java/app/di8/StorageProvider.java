/*
 * Builds either a DiskCache rooted at the Context's files directory (kind 0) or a MemoryManager
 * (any other kind), making a new one on each get. Whatever get throws, checked exceptions
 * included, leaves through rethrow unchanged, so callers receive the original throwable rather
 * than a wrapper.
 */
package app.di8;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import app.diskcache.DiskCache;
import kotlin.jvm.internal.Intrinsics;
import app.di3.AppModule;
import app.util4.MemoryManager;

public final class StorageProvider implements Provider {
    public final int kind;
    public final AppModule module;
    public final Provider<Context> dependency;

    public StorageProvider(AppModule module, Provider<Context> dependency, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.module = module;
            this.dependency = dependency;
            return;
        }
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        // The try spans the whole switch, so failures inside dependency.get are passed through as
        // well.
        try {
            switch (kind) {
                case 0: {
                    AppModule appModule = module;
                    Context context = dependency.get();
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(context, "context");
                    File filesDir = context.getFilesDir();
                    return new DiskCache(filesDir);
                }
                default: {
                    AppModule appModule = module;
                    Context context = dependency.get();
                    Objects.requireNonNull(appModule);
                    Intrinsics.checkNotNullParameter(context, "context");
                    return new MemoryManager(context);
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only lets the compiler accept that get ends
            // here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so nothing is
        // checked at run time.
        throw (T) thrown;
    }
}
