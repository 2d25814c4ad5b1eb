package tasks;

import android.text.Layout;

import app.details.DescriptionBlockDelegate;
import ru.DescriptionBlockBinding;
import ru.rt.video.app.tw.R;

/**
 * Runs once the description text is laid out: a text cut short by its line limit makes the
 * background focusable, and a click on it asks for the whole description; a text that fits
 * leaves the background inert.
 */
public final class DescriptionLayoutRunnable implements Runnable {
    public final DescriptionBlockBinding binding;
    public final DescriptionBlockDelegate.DescriptionViewHolder viewHolder;

    public DescriptionLayoutRunnable(DescriptionBlockBinding binding, DescriptionBlockDelegate.DescriptionViewHolder viewHolder) {
        this.binding = binding;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        Layout layout = binding.descriptionText.getLayout();
        int lines = layout == null ? 0 : layout.getLineCount();
        boolean isCut = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        binding.descriptionBackground.setFocusable(isCut);
        if (isCut) {
            binding.descriptionBackground.setOnClickListener(view ->
                    viewHolder.uiEventsHandler.postUiEventWithoutExtra(R.id.descriptionBackground, null, false));
        } else {
            binding.descriptionBackground.setOnClickListener(null);
        }
    }
}
