/*
 * Adds nothing to GradientCardItem; HintCardPresenter binds only items of this type.
 */
package app.leanback.presenter;

public class SimpleGradientCardItem extends GradientCardItem {

    public SimpleGradientCardItem(String str, int i) {
        super(str, i);
    }
}
