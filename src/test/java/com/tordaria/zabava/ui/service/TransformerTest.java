package com.tordaria.zabava.ui.service;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import backend.Store;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import com.tordaria.zabava.ui.service.transformer.TransformerActivity;
import com.tordaria.zabava.ui.purchase.Checkout;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An all-inclusive service (a service made of components): clicking its card on the services screen
 * opens its transformer screen with the service's name and its components.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TransformerTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anAllInclusiveServiceCardOpensItsTransformer() throws Exception {
        Store.find(app.server.store.services, 22).put("_price", 19900); // a paid transformer: its 30- and 90-day periods to choose
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity details = Checkout.openService(app, "Kids");
        RunningApp.save(details, new File("target/service-transformer.png"));
        List<String> texts = RunningApp.texts(details);
        Assert.assertEquals(TransformerActivity.class, details.getClass());
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Kids", "Kids service")));
        Assert.assertFalse(texts.toString(), texts.contains("Check your internet connection"));
        // the name stands above the description, at the screen's margin
        android.view.View name = details.findViewById(ru.rt.video.app.tw.R.id.transformerTitleBlockTitle);
        Assert.assertTrue(name.getBottom() <= details.findViewById(ru.rt.video.app.tw.R.id.transformerTitleBlockDescription).getTop());
        Assert.assertEquals(details.getResources().getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.transformer_start_padding), name.getLeft());
        // its components (the service's subservices): name, motto and description of each
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Cartoons", "Cartoons every day", "Fairy tales", "Stories before bed",
                "Learning", "Learn while watching", "Programmes for school years")));
        // the title block's button progress bars stay hidden beside the period choices
        Assert.assertFalse(details.findViewById(ru.rt.video.app.tw.R.id.transformerTitleBlockLeftButtonProgress).isShown()
                || details.findViewById(ru.rt.video.app.tw.R.id.transformerTitleBlockRightButtonProgress).isShown());
        // Down from the period choices to the first component card, and Up from it back to the period choices
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_DOWN);
        Assert.assertTrue(Checkout.row(Checkout.text(details, "Cartoons")).hasFocus());
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_UP);
        Assert.assertTrue(details.findViewById(ru.rt.video.app.tw.R.id.variantsLayout).hasFocus());
        // Left to "30 days", which grows about its centre and shows whole: its scaled left edge is not clipped
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_LEFT);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // its 200 ms growth
        RunningApp.save(details, new File("target/service-transformer-periods.png"));
        android.view.View choice = details.getWindow().getDecorView().findFocus();
        Assert.assertEquals("30 days", ((android.widget.TextView) choice.findViewById(ru.rt.video.app.tw.R.id.duration)).getText().toString());
        int[] at = new int[2];
        android.graphics.Rect seen = new android.graphics.Rect();
        choice.getLocationInWindow(at);
        choice.getGlobalVisibleRect(seen);
        Assert.assertTrue(choice.getScaleX() + ": " + seen + " from " + at[0], choice.getScaleX() > 1 && seen.left <= at[0]);
        // Right to "90 days" and OK open the payment step for its price; Back returns to the period choices
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_RIGHT);
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(details, new File("target/service-transformer-payment.png"));
        Assert.assertEquals("497.00 \u20bd", ((android.widget.TextView) details.findViewById(ru.rt.video.app.tw.R.id.guidanceDescription)).getText().toString());
        SaleScreenTest.press(details, KeyEvent.KEYCODE_BACK);
        Assert.assertNull(details.findViewById(ru.rt.video.app.tw.R.id.guidanceDescription));
        Assert.assertTrue(details.findViewById(ru.rt.video.app.tw.R.id.variantsLayout).hasFocus());
    }
}
