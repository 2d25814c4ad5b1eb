/*
 * Declares one accessor that returns a LayoutCalculator.
 */
package provider;

import ui.card2.LayoutCalculator;

public interface InfoSource {
    LayoutCalculator getInfo();
}
