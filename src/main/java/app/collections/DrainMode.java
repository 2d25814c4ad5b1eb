/*
 * Declares three constants, IMMEDIATE, BOUNDARY and END, with no fields or behavior.
 */
package app.collections;

public enum DrainMode {
	
	IMMEDIATE,
	BOUNDARY,
	END;
}
