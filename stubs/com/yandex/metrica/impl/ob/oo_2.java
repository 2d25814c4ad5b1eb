// Stand-in for a string helper the code imports from Yandex AppMetrica's internals (com.yandex.metrica.impl.ob): append a long and a char, return the text.
package com.yandex.metrica.impl.ob;

public final class oo_2 {
    private oo_2() {
    }

    public static String a(StringBuilder builder, long value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }
}
