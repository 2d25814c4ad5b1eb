/*
 * Serializable pair of a card title and an int that HintCardPresenter resolves as a drawable
 * resource for the card background.
 */
package app.leanback.presenter;

import java.io.Serializable;

public class GradientCardItem implements Serializable {
    private final String title;
    private final int gradientCardBackground;

    public GradientCardItem(String title, int gradientCardBackground) {
        this.title = title;
        this.gradientCardBackground = gradientCardBackground;
    }

    public final int getGradientCardBackground() {
        return gradientCardBackground;
    }

    public final String getTitle() {
        return title;
    }
}
