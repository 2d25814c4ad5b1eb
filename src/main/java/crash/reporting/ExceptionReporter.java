package crash.reporting;

/**
 * Интерфейс для методов отправки исключений
 */
public interface ExceptionReporter {

    /**
     * Reports a throwable together with a message describing it.
     */
    void reportException(String logMessage, Throwable throwable);

}
