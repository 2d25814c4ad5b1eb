package app.text2;

import tv.ResourceResolver;

public interface TitleFormatter {
    /**
     * Builds a display title, taking any text it needs from the given resource resolver.
     */
    String formatTitle(ResourceResolver resourceResolver);
}
