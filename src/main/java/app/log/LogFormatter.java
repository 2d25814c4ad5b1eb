/*
 * Turns a LogApiRecord into display text. formatDetailed gives the date, the code and url line,
 * the query string, the formatted request body, a result-code line for non-200 responses and the
 * formatted response json. formatSummary keeps only the date, the code and url line, and the
 * non-200 result code. Both methods are static and read the record through its getters.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;

import app.util4.ArgumentsExtractor;

public final class LogFormatter {

    public enum LogMode {
        API_LOG_MODE,
        SPY_LOG_MODE
    }

    public static final String formatDetailed(LogApiRecord record) {
        String resultCodeText = "\nResult code: " + record.getCode() + "\n";
        // stringPlus renders a null params as the text null. The append below skips queryString
        // whenever params is null or empty.
        String queryString = Intrinsics.stringPlus(record.getParams(), "\n");
        String json = record.getJson();
        String formattedJson;
        // An empty or null json adds nothing; otherwise it is formatted by ArgumentsExtractor.
        if (!(json == null || json.length() == 0)) {
            formattedJson = ArgumentsExtractor.formatString(record.getJson());
            Intrinsics.checkNotNullExpressionValue(formattedJson, "formatString(logApiRecord.json)");
        } else {
            formattedJson = "";
        }
        String requestBody = record.getRequestBody();
        String formattedBody = requestBody == null || requestBody.length() == 0
                ? ""
                : Intrinsics.stringPlus(ArgumentsExtractor.formatString(record.getRequestBody()), "\n");
        StringBuilder builder = new StringBuilder().append(record.getDate()).append("\n")
                .append(record.getCode() + " " + record.getUrl());
        String params = record.getParams();
        // Example: params a=1, empty body, code 404 gives the date, a newline, 404 url?a=1 and a
        // newline, then a Result code: 404 line, then the json.
        String result = builder.append(params == null || params.length() == 0 ? "" : Intrinsics.stringPlus("?", queryString))
                .append(formattedBody)
                .append(record.getCode() == 200 ? "" : resultCodeText)
                .append(formattedJson)
                .toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    public static final String formatSummary(LogApiRecord record) {
        // Unlike the detailed form, this result-code line carries no trailing newline.
        String resultCodeText = Intrinsics.stringPlus("\nResult code: ", Integer.valueOf(record.getCode()));
        String result = new StringBuilder().append(record.getDate()).append("\n")
                .append(record.getCode() + " " + record.getUrl())
                .append(record.getCode() == 200 ? "" : resultCodeText)
                .toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }
}
