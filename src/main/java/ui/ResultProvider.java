/*
 * A single-method contract whose getResult returns a ScreenAnalyticData.ScreenData.
 */
package ui;

import app.analytic.data.ScreenAnalyticData;

public interface ResultProvider {

    ScreenAnalyticData.ScreenData getResult();
}
