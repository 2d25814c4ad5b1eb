/*
 * Draws the image clipped to a rounded rectangle into a transparent pooled bitmap of the same
 * size. A clamped BitmapShader paints the source at its own position, and drawRoundRect rounds all
 * four corners of the area inset by margin. For a single side, one plain rectangle squares off the
 * two opposite corners again. Cache key, equals and hashCode all use radius, margin and corner
 * type.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import imaging.ImageTransform;

/**
 * Rounds the corners of the image with the given radius (px), inset by margin (px) on every side;
 * the corner type says which corners are rounded, the others stay square.
 */
public class RoundedCornersTransform extends ImageTransform {
    private static final String ID = "transformations.RoundedCornersTransform";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    public final int radius;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransform(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps each image pixel to the same canvas position, so the margin band is left
        // transparent rather than the image being shifted or scaled.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // The corners that stay square are painted over with plain rectangles.
        switch (cornerType) {
            // TOP keeps its top corners round by painting a strip of height radius along the
            // bottom. With height 200, margin 10 and radius 30, bottom is 190 and the strip spans
            // 160 to 190. The max keeps the strip inside the inset area when the radius is larger
            // than that area.
            case TOP:
                canvas.drawRect(new RectF(margin, Math.max(margin, bottom - radius), right, bottom), paint);
                break;
            // BOTTOM, LEFT and RIGHT follow the same pattern on the opposite edge, with min or max
            // holding the strip inside the inset area.
            case BOTTOM:
                canvas.drawRect(new RectF(margin, margin, right, Math.min(bottom, margin + radius)), paint);
                break;
            case LEFT:
                canvas.drawRect(new RectF(Math.max(margin, right - radius), margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(margin, margin, Math.min(right, margin + radius), bottom), paint);
                break;
            default:
                break;
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins the three values with underscores, so radius 8, margin 0 and ALL end
        // the key with 8_0_ALL.
        messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "RoundedCornersTransform(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
