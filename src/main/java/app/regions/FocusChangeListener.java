/*
 * One View.OnFocusChangeListener class serves eleven kinds of target. Each constructor stores its
 * target as Object along with a fixed code from 0 to 10. onFocusChange switches on that code,
 * casts the target back and applies that target's reaction to gaining or losing focus: scrolling
 * the region list, hiding the keyboard, scaling and raising views, or mirroring focus into a
 * selected state. A new target kind needs both a constructor with a fresh code and a matching
 * case.
 */
package app.regions;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.playback.recommendation.view.VodRecommendationFragment;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.AdActionTvFrameLayout;
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.UiKitIconButton;

import app.service.filters.TimeshiftDialog;

import app.transformer.TransformerTitleBlockView;

import app.download.CardBinding;

import app.ui.additionalvideo.AdditionalVideoContentAdapter;

import app.ui.click.ViewExtensionsKt;

/**
 * Focus listener shared by several views; {@code type} selects which target handles the change.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
	/**
	 * Fixed by the chosen constructor and never changed. It must agree with the target's class, or
	 * the cast in onFocusChange throws ClassCastException.
	 */
	public final int type;
	public final Object target;

	public FocusChangeListener(RegionsListAdapter.SearchViewHolder target) {
		this.type = 1;
		this.target = target;
	}

	/**
	 * Used by RegionsListAdapter for the bottom action button.
	 */
	public FocusChangeListener(RegionsListAdapter target) {
		this.type = 0;
		this.target = target;
	}

	public FocusChangeListener(VodRecommendationFragment target) {
		this.type = 2;
		this.target = target;
	}

	public FocusChangeListener(TimeshiftDialog target) {
		this.type = 3;
		this.target = target;
	}

	public FocusChangeListener(TransformerTitleBlockView target) {
		this.type = 4;
		this.target = target;
	}

	public FocusChangeListener(CardBinding target) {
		this.type = 5;
		this.target = target;
	}

	public FocusChangeListener(AdActionTvFrameLayout target) {
		this.type = 6;
		this.target = target;
	}

	public FocusChangeListener(UiKitEditText target) {
		this.type = 7;
		this.target = target;
	}

	public FocusChangeListener(UiKitButton target) {
		this.type = 8;
		this.target = target;
	}

	public FocusChangeListener(ru.rt.video.app.uikit.UiKitEditText target) {
		this.type = 9;
		this.target = target;
	}

	public FocusChangeListener(UiKitIconButton target) {
		this.type = 10;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		switch (type) {
			// Gaining focus scrolls the region list to its last position: with 5 items this is
			// scrollToPosition(4), and with none it is -1. Losing focus does nothing.
			case 0: {
				RegionsListAdapter adapter = (RegionsListAdapter) target;
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				if (hasFocus) {
					adapter.listener.scrollToPosition(adapter.items.size() - 1);
					return;
				}
				return;
			}
			// Gaining focus scrolls to the top row; losing it hides the keyboard for the search
			// field.
			case 1: {
				RegionsListAdapter.SearchViewHolder holder = (RegionsListAdapter.SearchViewHolder) target;
				int i = RegionsListAdapter.SearchViewHolder.VIEW_TYPE_SEARCH;
				Intrinsics.checkNotNullParameter(holder, "this$0");
				if (hasFocus) {
					holder.listener.scrollToPosition(0);
					return;
				}
				ViewExtensionsKt.hideKeyboard(holder.searchField);
				return;
			}
			case 2: {
				VodRecommendationFragment fragment = (VodRecommendationFragment) target;
				int i = 0;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Only gaining focus reaches the presenter's focus handler.
				if (hasFocus) {
					fragment.getPresenter().focusHandler.onFocus();
					return;
				}
				return;
			}
			case 3: {
				Dialog dialog = (TimeshiftDialog) target;
				int i = TimeshiftDialog.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(dialog, "this$0");
				// Mirrors focus into btnCancel's selected state, whichever view reported the
				// change.
				dialog.findViewById(R.id.btnCancel).setSelected(hasFocus);
				return;
			}
			case 4: {
				TransformerTitleBlockView titleBlockView = (TransformerTitleBlockView) target;
				int i = TransformerTitleBlockView.DEFAULT_STYLE;
				Intrinsics.checkNotNullParameter(titleBlockView, "this$0");
				Intrinsics.checkNotNullExpressionValue(view, "view");
				// Elevation is reset before either branch and raised to 1 only on focus.
				view.setElevation(0.0f);
				if (hasFocus) {
					view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
					view.setElevation(1.0f);
					return;
				} else {
					view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
					view.setElevation(0.0f);
					// The view's id is stored only on focus loss, so selectedIndex holds the id of
					// the view that focus last left.
					titleBlockView.selectedIndex = view.getId();
					return;
				}
			}
			case 5: {
				CardBinding binding = (CardBinding) target;
				int i = AdditionalVideoContentAdapter.AdditionalVideoContentViewHolder.VIEW_TYPE;
				Intrinsics.checkNotNullParameter(binding, "$this_with");
				if (hasFocus) {
					// Focus scales the view to 1.1 over 200 ms, raises binding.container and shows
					// subtitleView. Losing focus reverses all three, hiding subtitleView with
					// setGone.
					view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
					((FrameLayout) binding.container).setElevation(1.0f);
					ImageView playButton = (ImageView) binding.subtitleView;
					Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
					ViewExtensionsKt.setVisible(playButton);
					return;
				} else {
					view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
					((FrameLayout) binding.container).setElevation(0.0f);
					ImageView playButton = (ImageView) binding.subtitleView;
					Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
					ViewExtensionsKt.setGone(playButton);
					return;
				}
			}
			case 6: {
				AdActionTvFrameLayout layout = (AdActionTvFrameLayout) target;
				int i = AdActionTvFrameLayout.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(layout, "this$0");
				layout.animateFocus(hasFocus);
				return;
			}
			case 7: {
				UiKitEditText editText = (UiKitEditText) target;
				int i = UiKitEditText.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(editText, "this$0");
				editText.setViewSelected(hasFocus);
				return;
			}
			case 8: {
				UiKitButton button = (UiKitButton) target;
				int i = UiKitButton.NO_STYLE_INDEX;
				Intrinsics.checkNotNullParameter(button, "this$0");
				// The selected state follows focus only with darkBackground, and the scale
				// animation runs only with animateOnFocus; the two checks are independent.
				if (button.darkBackground) {
					button.setSelected(hasFocus);
				}
				if (button.animateOnFocus) {
					button.animateScale(hasFocus);
					return;
				}
				return;
			}
			case 9:
				// This UiKitEditText is the ru.rt.video.app.uikit class, not the one handled in
				// case 7, and it does its own handling through a static call.
				ru.rt.video.app.uikit.UiKitEditText.onFocusChanged((ru.rt.video.app.uikit.UiKitEditText) target, view, hasFocus);
				return;
			// Handles code 10 and, by reaching default, any unknown code. The selected state
			// always follows focus, and the scale changes only with animateOnFocus.
			default: {
				UiKitIconButton iconButton = (UiKitIconButton) target;
				int i = UiKitIconButton.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(iconButton, "this$0");
				iconButton.setSelected(hasFocus);
				if (iconButton.animateOnFocus) {
					iconButton.animateScale(hasFocus);
					return;
				}
				return;
			}
		}
	}
}
