/*
 * Holds one logged API exchange in immutable fields. Its byte size is worked out once, in the
 * constructor, and ApiLogBuffer charges that size against its budget. The url and response json
 * are stored trimmed, and getters expose most fields. toString renders the record as a single
 * line.
 */
package app.log;



import text.StringBuilders;

import utils.TextBuilder;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class LogApiRecord implements Serializable {
    private final String date;
    private final String url;
    private final String params;
    private final String requestBody;
    private final String contentType;
    private final int code;
    private final String json;
    private final boolean priority;
    private final int size;

    public LogApiRecord(String date, String url, String params, String requestBody, String contentType,
                        int code, String json, boolean priority) {
        this.date = date;
        // trim() throws on a null url or json, so callers must pass both non-null.
        this.url = url.trim();
        this.params = params;
        this.requestBody = requestBody;
        this.contentType = contentType;
        this.code = code;
        this.json = json.trim();
        this.priority = priority;
        // The size is built from the constructor parameters, so it counts the untrimmed url and
        // json rather than the stored trimmed fields.
        String data = StringBuilders.appendAndClose(new StringBuilder().append(date).append(url).append(params).append(requestBody)
                .append(contentType), code, json);

        int byteSize;
        // The JVM always supports UTF-8, so the catch is not expected to run. If it did, size
        // would count chars rather than bytes.
        try {
            // Byte length can exceed char length: one Cyrillic letter plus three ASCII letters is
            // 4 chars but 5 bytes.
            byte[] utf8bytes = data.getBytes("UTF-8");
            byteSize = utf8bytes.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            byteSize = data.length();
        }
        this.size = byteSize;
    }

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }

    public String getParams() {
        return params;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPriority() {
        return priority;
    }

    @Override
    public String toString() {
        StringBuilder builder = text.StringBuilders.create("LogApiRecord{date='");
        builder.append(date);
        builder.append(", url='");
        builder.append(url);
        builder.append(", params='");
        builder.append(params);
        builder.append(", requestBody='");
        builder.append(requestBody);
        builder.append(", contentType='");
        builder.append(contentType).append('\'').append(", priority=");
        return TextBuilder.appendAndGet(builder.append(priority).append(", json=").append(json).append(", size="), size, '}');
    }
}
