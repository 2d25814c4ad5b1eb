/*
 * Keeps a size-bounded history of logged API calls. Each new record is appended, pushed to
 * history, and counted in totalSize, the sum of record sizes. Records are then evicted until
 * totalSize fits maxSize. Eviction takes non-priority records from the oldest end first, and
 * removes priority records only once nothing else is left. logRecord, trimTo and getRecords
 * synchronize on the buffer, and getRecords returns a new list so callers can iterate it apart
 * from the live one.
 */
package app.log;

import java.util.LinkedList;

import subjects.BehaviorValue;

public class ApiLogBuffer {
    public int maxSize;
    public BehaviorValue<LogApiRecord> history;
    public final LinkedList<LogApiRecord> records = new LinkedList<>();
    public int totalSize = 0;

    public ApiLogBuffer(int maxSize) {
        this.maxSize = maxSize;
        this.history = new BehaviorValue<>();
    }

    public final void addRecord(LogApiRecord r) {
        totalSize = r.getSize() + totalSize;
        records.add(r);
        history.setValue(r);
        // i scans from the oldest record and skips priority ones. Removing the record at i shifts
        // the next one into place, so i does not advance on removal.
        int i = 0;
        while (totalSize > maxSize) {
            LogApiRecord record = records.get(i);
            if (!record.isPriority()) {
                totalSize -= record.getSize();
                records.remove(record);
            } else {
                i++;
                if (i == records.size()) {
                    // Only priority records are left: drop the older half of them.
                    int exit = i / 2;
                    // Worked example: 4 priority records left gives exit 2, and j runs 0 to 2, so
                    // the 3 oldest are removed.
                    for (int j = 0; j <= exit; j++) {
                        totalSize -= records.get(0).getSize();
                        records.remove(0);
                    }
                    // The front of the list changed, so the scan restarts from the oldest record.
                    i = 0;
                }
            }
        }
    }

    public synchronized void logRecord(String date, String url, String params, String requestBody, String contentType,
                                       int code, String json, boolean priority) {
        LogApiRecord record = new LogApiRecord(date, url, params, requestBody, contentType, code, json, priority);
        addRecord(record);
    }

    /**
     * A count of zero empties the buffer. A positive count below the size keeps only the newest
     * count records. Any other count leaves the buffer as it is.
     */
    public synchronized void trimTo(int count) {
        if (count == 0) {
            records.clear();
            totalSize = 0;
        } else if (records.size() > count && count > 0) {
            // The oldest records sit at the front: trimming 10 records to 3 clears indices 0 to 6,
            // and totalSize is then summed afresh.
            records.subList(0, records.size() - count).clear();
            totalSize = 0;
            for (LogApiRecord r : records) {
                totalSize += r.getSize();
            }
        }
    }

    public synchronized LinkedList<LogApiRecord> getRecords() {
        return new LinkedList<>(records);
    }
}
