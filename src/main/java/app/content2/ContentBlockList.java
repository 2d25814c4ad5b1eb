/*
 * A list adapter whose constructors only register row delegates into the inherited
 * delegatesManager. The first constructor wires a fixed set of payment, promo, divider and
 * payment-method-type delegates and hands the same callback to both channel delegates and the
 * promo delegate. The second registers a caller-supplied array.
 */
package app.content2;

import app.details.PromoItemAdapter;

import app.ui.adapters.DividerTitleDelegate;
import app.ui.adapters.GooglePaymentMethodTypeDelegate;
import app.ui.adapters.PaymentChannelDelegate;
import app.ui.adapters.PaymentSubtitleDelegate;

import app.ui.item.UiItemAdapter;
import app.ui.item.UiItemAdapterDelegate;

import kotlin.jvm.functions.Function1;

import app.util4.ResourceResolver;

public final class ContentBlockList extends UiItemAdapter {
  public ContentBlockList(ResourceResolver resourceResolver, Function1 function1) {
    this.delegatesManager.addDelegate(new PaymentSubtitleDelegate());
    // Two PaymentChannelDelegate instances are registered, differing only in their int argument (1
    // here, 0 below).
    this.delegatesManager.addDelegate(new PaymentChannelDelegate(function1, 1));
    this.delegatesManager.addDelegate(new PromoItemAdapter(function1, resourceResolver));
    this.delegatesManager.addDelegate(new DividerTitleDelegate(0));
    this.delegatesManager.addDelegate(new PaymentChannelDelegate(function1, 0));
    this.delegatesManager.addDelegate(new GooglePaymentMethodTypeDelegate());
  }

  /**
   * Registers each given delegate in array order; an empty array leaves the adapter with no
   * delegates.
   */
  public ContentBlockList(UiItemAdapterDelegate[] uiItemAdapterDelegateArr) {
    for (UiItemAdapterDelegate delegate : uiItemAdapterDelegateArr) {
      this.delegatesManager.addDelegate(delegate);
    }
  }
}
