/*
 * One-method contract that builds a title string using a ResourceResolver.
 */
package app.text2;

import app.util4.ResourceResolver;

public interface TitleFormatter {
    String formatTitle(ResourceResolver resourceResolver);
}
