/*
 * Reads the per-app memory class from ActivityManager once, at construction, and exposes it
 * through two final fields.
 */
package app.util4;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryManager {

	public final int memoryClass;

	/** The same per-app heap limit in megabytes. */
	public final int totalMemory;

	public MemoryManager(Context context) {

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		memoryClass = manager.getMemoryClass();
		totalMemory = memoryClass;
	}
}
