/*
 * Leanback card view that inflates its layout into itself. It finds a root, three text views, a
 * text default check icon, a check image and a logo, and stores each through a setter that rejects
 * null. Each getter throws if its field was never assigned. setChecked and setDisabled map
 * selection and availability onto the hovered and enabled states of those children, so the look
 * follows whatever the layout defines for those states. setChildrenAlpha fades every direct child.
 */
package app.transformer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BaseCardView;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class SubServiceCardView extends BaseCardView {
    public ViewGroup rootLayout;
    public TextView title;
    public TextView availableContent;
    public TextView description;
    public TextView defaultCheckedIcon;
    public ImageView checkedIcon;
    public ImageView logo;


    /**
     * attributeSet is dropped, and super receives null attributes. A set 4 bit in mask forces the
     * style argument to 0. Mask 4 ignores i; mask 0 keeps it.
     */
    public SubServiceCardView(Context context, AttributeSet attributeSet, int i, int mask) {
        super(context, null, (mask & 4) != 0 ? 0 : i);
        // Lets the card take focus from keys and in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Inflates with this view as the attached parent, so the lookups below find the layout's
        // views as descendants.
        LayoutInflater.from(getContext()).inflate(R.layout.subservice_card_view, this);
       
        Context context1=getContext();
        if(context1!=null)
        {
            Object holder = null;
            // Resolves the background from the new_york color resource against the view's context.
            setBackgroundColor(androidx.core.content.ContextCompat.getColor(context1, R.color.new_york));
        }
        // Each lookup is checked non-null under its id name. If the layout lacks an id,
        // construction throws here and names it.
        ConstraintLayout b2 = (ConstraintLayout) findViewById(R.id.subServiceCardRootLayout);
        Intrinsics.checkNotNullExpressionValue(b2, "subServiceCardRootLayout");
        setRootLayout(b2);
        TextView d2 = (TextView) findViewById(R.id.subServiceCardTitle);
        Intrinsics.checkNotNullExpressionValue(d2, "subServiceCardTitle");
        setTitle(d2);
        TextView e = (TextView) findViewById(R.id.subServiceCardContent);
        Intrinsics.checkNotNullExpressionValue(e, "subServiceCardContent");
        setAvailableContent(e);
        TextView e2 = (TextView) findViewById(R.id.subServiceCardDescription);
        Intrinsics.checkNotNullExpressionValue(e2, "subServiceCardDescription");
        setDescription(e2);
        TextView b = (TextView) findViewById(R.id.subServiceCardDefaultCheckedIcon);
        Intrinsics.checkNotNullExpressionValue(b, "subServiceCardDefaultCheckedIcon");
        setDefaultCheckedIcon(b);
        ImageView i2 = (ImageView) findViewById(R.id.subServiceCardCheckedIcon);
        Intrinsics.checkNotNullExpressionValue(i2, "subServiceCardCheckedIcon");
        setCheckedIcon(i2);
        ImageView i3 = (ImageView) findViewById(R.id.subServiceCardLogo);
        Intrinsics.checkNotNullExpressionValue(i3, "subServiceCardLogo");
        setLogo(i3);

    }

    /**
     * Every getter follows this pattern: return the field, or throw
     * UninitializedPropertyAccessException naming it. The throw null after the call is never
     * reached, because that call always throws.
     */
    public final ViewGroup getRootLayout() {
        ViewGroup viewGroup = this.rootLayout;
        if (viewGroup != null) {
            return viewGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
        throw null;
    }


    /**
     * Same guarded read as getRootLayout.
     */
    public final TextView getDescription() {
        TextView textView = this.description;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("description");
        throw null;
    }


    public final TextView getDefaultCheckedIcon() {
        TextView textView = this.defaultCheckedIcon;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultCheckedIcon");
        throw null;
    }


    public final TextView getAvailableContent() {
        TextView textView = this.availableContent;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("availableContent");
        throw null;
    }


    public final TextView getTitle() {
        TextView textView = this.title;

        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }


    /**
     * Same guarded read, used by setChecked and setDisabled.
     */
    public final ImageView getLogo() {
        ImageView imageView = this.logo;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logo");
        throw null;
    }


    public final ImageView getCheckedIcon() {
        ImageView imageView = this.checkedIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("checkedIcon");
        throw null;
    }


    /**
     * Each setter rejects null before storing, so a field assigned through it is never null.
     */
    public final void setRootLayout(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.rootLayout = viewGroup;
    }

    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title = textView;
    }

    public final void setAvailableContent(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.availableContent = textView;
    }

    public final void setDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.description = textView;
    }

    public final void setDefaultCheckedIcon(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.defaultCheckedIcon = textView;
    }

    public final void setCheckedIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.checkedIcon = imageView;
    }

    public final void setLogo(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.logo = imageView;
    }

    /**
     * Only the root and the logo get the hovered state. The texts and the two check icons keep
     * theirs.
     */
    public final void setChecked(boolean z) {
        getRootLayout().setHovered(z);
        getLogo().setHovered(z);
    }

    /**
     * Turns the flag into enabled states. The default and checked icons are not touched and keep
     * their current state.
     */
    public final void setDisabled(boolean disabled) {
        getRootLayout().setEnabled(!disabled);
        getTitle().setEnabled(!disabled);
        getAvailableContent().setEnabled(!disabled);
        getDescription().setEnabled(!disabled);
        getLogo().setEnabled(!disabled);
    }

    /**
     * Visits indices 0 through the child count, inclusive. The last index is out of range, so
     * getChildAt returns null and the check skips it. With 3 children it visits 0 to 3 and fades
     * three. With none it visits index 0 once and changes nothing.
     */
    public final void setChildrenAlpha(float f) {
        int n = getChildCount();
        int n2 = 0;
        if (0 <= n) {
            while (true) {
                int n3 = n2 + 1;
                View view = getChildAt(n2);
                if (view != null) {
                    view.setAlpha(f);
                }
                // Breaks only after handling n2 == n, so the inclusive bound is processed.
                if (n2 == n) break;
                n2 = n3;
            }
        }
    }
}
