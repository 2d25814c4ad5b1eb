package values;

/**
 * Supplies four strings, read by position.
 */
public interface StringSource {
    String getFirstValue();

    String getSecondValue();

    String getThirdValue();

    String getFourthValue();
}
