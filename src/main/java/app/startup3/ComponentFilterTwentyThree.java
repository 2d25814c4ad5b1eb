/*
 * Yields true only for app.di7.AppComponent instances, false for null; toString gives that simple
 * name.
 */
package app.startup3;

public final class ComponentFilterTwentyThree implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof app.di7.AppComponent);
    }

    public String toString() {
        return app.di7.AppComponent.class.getSimpleName();
    }
}
