package eh;

import core.Unit;

import functiontypes.Function0;

import lambdas.Lambda;

import vodview.MediaItemView;

/**
 * Closes the captured view when invoked, like ViewCloseLambda, and always returns Unit.
 */
public final class ViewCloseAction extends Lambda implements Function0 {

    public final MediaItemView $view;

    public ViewCloseAction(MediaItemView mediaItemView) {
        super(0);
        this.$view = mediaItemView;
    }

    @Override // functiontypes.Function0
    public Object invoke() {
        this.$view.close();
        return Unit.INSTANCE;
    }
}
