/*
 * A Glide listener for the title image on a media item card. On failure it hides posterView and
 * shows the item's name as text in ratingTextView instead. On success it sizes posterView to the
 * drawable, shrinking it proportionally when it exceeds pixel limits read from dimension resources
 * through the holder's resourceResolver.
 */
package mediaheader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestListener;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import com.bumptech.glide.request.target.Target;

import app.layouts.ProductCardBinding;
import app.pinview.CoreUtilsKt;
import app.ui.click.ViewExtensionsKt;

/**
 * Слушатель, реагирующий на загрузку изображения с названием медиа элемента
 *
 * @property binding представление экрана медиа элемента
 * @property mediaItem информация о медиа элементе
 * @property viewHolder холдер представления медиа элемента
 */
public final class TitleImageLoadListener implements RequestListener<Drawable> {

    /**
     * представление экрана медиа элемента
     */
    public final ProductCardBinding binding;

    /**
     * информация о медиа элементе
     */
    public final MediaItemFullInfo mediaItem;

    /**
     * холдер представления медиа элемента
     */
    public final MediaHeaderDelegate.ViewHolder viewHolder;

    /**
     * @param binding представление экрана медиа элемента
     * @param mediaItem информация о медиа элементе
     * @param viewHolder холдер представления медиа элемента
     */
    public TitleImageLoadListener(ProductCardBinding binding, MediaItemFullInfo mediaItem, MediaHeaderDelegate.ViewHolder viewHolder) {
        this.binding = binding;
        this.mediaItem = mediaItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Falls back to text: the image view is hidden and mediaItem.getName() is shown in
        // ratingTextView.
        ImageView mediaInfoTitleImage = binding.posterView;
        Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage, "mediaInfoTitleImage");
        ViewExtensionsKt.hide(mediaInfoTitleImage);

        binding.ratingTextView.setText(mediaItem.getName());

        UiKitTextView mediaInfoTitle = binding.ratingTextView;
        Intrinsics.checkNotNullExpressionValue(mediaInfoTitle, "mediaInfoTitle");
        ViewExtensionsKt.show(mediaInfoTitle);
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not applied.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A null drawable leaves posterView's size as it was.
        if (resource != null) {

            int resourceHeight = resource.getIntrinsicHeight();
            int resourceWidth = resource.getIntrinsicWidth();
            int maxHeight = viewHolder.resourceResolver.getDimensionPixelSize(R.dimen.media_item_title_image_max_height);
            int maxWidth = viewHolder.resourceResolver.getDimensionPixelSize(R.dimen.media_item_title_image_max_width);
            boolean isResourceWidthLessOrEqualMaxWidth = resourceWidth <= maxWidth;
            boolean isResourceHeightLessOrEqualMaxHeight = resourceHeight <= maxHeight;
            // An image within both limits keeps its intrinsic size. For example, 200x50 with
            // limits 300x100 stays 200x50.
            if (isResourceWidthLessOrEqualMaxWidth && isResourceHeightLessOrEqualMaxHeight) {
                ImageView mediaInfoTitleImage = binding.posterView;
                Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage, "mediaInfoTitleImage");
                ViewExtensionsKt.setWidth(mediaInfoTitleImage, resourceWidth);
                ImageView mediaInfoTitleImage2 = binding.posterView;
                Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage2, "mediaInfoTitleImage");
                ViewExtensionsKt.setHeight(mediaInfoTitleImage2, resourceHeight);
            } else {
                // Width over height, so the ratio keeps the image orientation.
                float aspectRatio = resourceWidth / (float) resourceHeight;
                // The height-bound case applies when the image is too tall and its height overflow
                // ratio is at least its width ratio. For example, 120x400 with limits 300x100
                // gives ratios 0.4 and 4, so the height becomes 100 and the width becomes 100 *
                // 0.3 = 30.
                if (!isResourceHeightLessOrEqualMaxHeight && !(resourceWidth / (float) maxWidth > resourceHeight / (float) maxHeight)) {
                    ImageView mediaInfoTitleImage = binding.posterView;
                    Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage, "mediaInfoTitleImage");
                    ViewExtensionsKt.setHeight(mediaInfoTitleImage, maxHeight);
                    ImageView mediaInfoTitleImage2 = binding.posterView;
                    Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage2, "mediaInfoTitleImage");
                    ViewExtensionsKt.setWidth(mediaInfoTitleImage2, CoreUtilsKt.roundToInt(maxHeight * aspectRatio));
                } else {
                    // The width-bound case applies when only the width overflows, or when the
                    // width ratio is larger. For example, 600x150 with limits 300x100 gives ratios
                    // 2 and 1.5, so the width becomes 300 and the height becomes 300 / 4 = 75.
                    float newHeight = maxWidth / aspectRatio;
                    ImageView mediaInfoTitleImage = binding.posterView;
                    Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage, "mediaInfoTitleImage");
                    ViewExtensionsKt.setWidth(mediaInfoTitleImage, maxWidth);
                    ImageView mediaInfoTitleImage2 = binding.posterView;
                    Intrinsics.checkNotNullExpressionValue(mediaInfoTitleImage2, "mediaInfoTitleImage");
                    ViewExtensionsKt.setHeight(mediaInfoTitleImage2, CoreUtilsKt.roundToInt(newHeight));
                }
            }
        }
        // Returning false lets Glide deliver the drawable to the target as usual after the view is
        // resized.
        return false;
    }
}
