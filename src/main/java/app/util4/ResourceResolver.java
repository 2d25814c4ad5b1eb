package app.util4;

import android.graphics.drawable.Drawable;
import kotlin.Pair;

/**
 * Resource lookup by id, so callers need no Context. Size results come back as pairs of ints.
 */
public interface ResourceResolver {

	public abstract boolean getBoolean(int i);

	public abstract int getColor(int i);

	public abstract Drawable getDrawable(int i);

	public abstract int getDimension(int i);

	public abstract Pair<Integer, Integer> getScreenSize();

	public default int getAttrValue(int i) { return getDimensionPixelSize(i); }

	public default String getPluralString(int i) { return getString(i); }

	public abstract String getQuantityString(int i, int count, Object... args);

	public abstract Pair<Integer, Integer> getMaxSize();

	public abstract int getInteger(int i);

	public abstract String getFormattedString(int i, Object... objArr);

	public abstract String getString(int i);

	/** The string resource i formatted with args (String.format rules), as Resources.getString(id, args). */
	public default String getString(int i, Object... args) {
		return getFormattedString(i, args);
	}

	public default String formatString(int i, Object... args) {
		return getFormattedString(i, args);
	}

	public abstract int getDimensionPixelSize(int i);

	/** The whole display, system decoration included; by default the screen size. */
	public default Pair<Integer, Integer> getRealDisplaySize() {
		return getScreenSize();
	}

	/** The part of the display left to the app, without system decoration. */
	public default Pair<Integer, Integer> getUsableScreenSize() {
		return getScreenSize();
	}
}
