package crash.reporting;

import android.os.Bundle;

/**
 * Интерфейс для методов отправки дополнительных данных
 */
public interface DataReporter {

    /**
     * Reports additional data packed into a Bundle.
     */
    void reportData(Bundle bundle);

}
