/*
 * Holds one user-message row, and the root layout of its GuidelineBinding becomes the holder's
 * item view.
 */
package ui.messages;

import androidx.recyclerview.widget.RecyclerView;

import ru.GuidelineBinding;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final GuidelineBinding binding;

    public MessageViewHolder(GuidelineBinding guidelineBinding) {
        super(guidelineBinding.getRootLayout());
        this.binding = guidelineBinding;
    }
}
