/*
 * Callback pair: report takes a message with its SourceType, and reportError takes a Throwable.
 */
package app.reporting;

public interface ReportListener {
    void report(String str, SourceType sourceType);

    void reportError(Throwable th);
}
