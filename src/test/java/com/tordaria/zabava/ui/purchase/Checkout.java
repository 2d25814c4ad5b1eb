package com.tordaria.zabava.ui.purchase;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import java.util.List;
import org.junit.Assert;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.tw.R;

/**
 * Test helper: the steps of buying the backend's paid film 17 ("Premiere Night", rent 149.00) as a
 * signed-in user takes them on its details screen.
 */
public final class Checkout {

    public static final String RENT = "Rent for 149.00 \u20bd";

    private Checkout() {
    }

    /**
     * Signs in as user@example.com, opens the paid film's details as a card click opens them (the
     * router's loadImage) and presses its buy button; returns the details screen, which then shows
     * billing's payment method step.
     */
    public static Activity paymentMethods(RunningApp app) throws Exception {
        return paymentMethods(signedIn(app));
    }

    /** The same steps from the signed-in app's main screen. */
    public static Activity paymentMethods(Activity main) throws Exception {
        ((BaseTvActivity) main).getRouter().loadImage(17, false, false, false, null);
        Activity details = RunningApp.next(main);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).containsAll(List.of("Premiere Night, a drama film", RENT)));
        // The buy button (the header's purchase button) opens billing's payment method step.
        View buy = text(details, RENT);
        while (buy.getId() != R.id.buyButton) {
            buy = (View) buy.getParent();
        }
        buy.performClick();
        RunningApp.idle();
        return details;
    }

    /** Starts the app and signs it in as user@example.com; returns the main screen. */
    public static Activity signedIn(RunningApp app) throws Exception {
        SignedIn.installedWithCertificate(app.app);
        Activity main = app.start();
        SignedIn.signIn(app.server.baseUrl(), "user@example.com", "secret");
        return main;
    }

    /** Opens the payments screen (purchase history and payment methods) as the PAYMENT_HISTORY target opens it. */
    public static Activity payments(Activity main) throws Exception {
        ((BaseTvActivity) main).getRouter().openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.PAYMENT_HISTORY), "Payments"));
        Activity payments = RunningApp.next(main);
        RunningApp.idle();
        return payments;
    }

    /** Opens the services screen as the SERVICES target (a menu item) opens it. */
    public static Activity services(Activity main) throws Exception {
        ((BaseTvActivity) main).getRouter().openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.SERVICES), "Services"));
        Activity services = RunningApp.next(main);
        RunningApp.idle();
        return services;
    }

    /**
     * Signs in, opens the services screen and clicks the card of the service with this name; returns
     * the screen the card opens (the service's details, or the transformer of an all-inclusive one).
     */
    public static Activity openService(RunningApp app, String name) throws Exception {
        Activity services = services(signedIn(app));
        row(text(services, name)).performClick();
        RunningApp.idle();
        Activity service = RunningApp.next(services);
        RunningApp.idle();
        return service;
    }

    /**
     * Fills the bank card form (number, expiry MM/YY, CVV) as typing them does and presses its
     * button (Buy / Top up).
     */
    public static void payByCard(Activity activity, String number, String expiry, String cvv) throws InterruptedException {
        ((ru.rt.video.app.tw_uikit.edittext.UiKitEditText) activity.findViewById(R.id.bank_card_number)).getEditText().setText(number);
        ((ru.rt.video.app.tw_uikit.edittext.UiKitEditText) activity.findViewById(R.id.bank_card_date)).getEditText().setText(expiry);
        ((ru.rt.video.app.tw_uikit.edittext.UiKitEditText) activity.findViewById(R.id.bank_card_cvv)).getEditText().setText(cvv);
        RunningApp.idle();
        activity.findViewById(R.id.buy).performClick();
        RunningApp.idle();
    }

    /** Clicks the list row (a guided step's action) that shows the text. */
    public static void choose(Activity activity, String text) throws InterruptedException {
        row(text(activity, text)).performClick();
        RunningApp.idle();
    }

    /** Clicks the card (a leanback row's card view, inside its shadow wrapper) that shows the text. */
    public static void chooseCard(Activity activity, String text) throws InterruptedException {
        ((View) text(activity, text).getParent()).performClick();
        RunningApp.idle();
    }

    /** The row of a list (a RecyclerView's child) that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown text view with the text. */
    public static View text(Activity activity, String text) {
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + RunningApp.texts(activity));
    }
}
