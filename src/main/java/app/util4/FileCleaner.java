/*
 * Recursively deletes files under a directory whose names end with a given suffix, or every file
 * when the suffix is null. Directories themselves are left in place.
 */
package app.util4;

import app.regex.StringUtils;

import java.io.File;

public class FileCleaner {

	public final String basePath;

	public FileCleaner(String basePath) {
		this.basePath = basePath;
	}

	public final void deleteMatching(File dir, String suffix) {
		// A null, missing or non-directory argument makes the call do nothing.
		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.isDirectory()) {
					deleteMatching(file, suffix);
				} else if (suffix == null || StringUtils.endsWith(file.getName(), suffix, false, 2)) {
					file.delete();
				}
			}
		}
	}
}
