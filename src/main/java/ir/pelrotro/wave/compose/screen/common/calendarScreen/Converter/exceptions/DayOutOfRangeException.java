/*
 * Unchecked exception signalling a day value outside its allowed range, so methods that throw it
 * need no throws clause.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions;

public class DayOutOfRangeException extends RuntimeException {

    private static final long serialVersionUID = -9053871584605015203L;

    public DayOutOfRangeException() {
        super();
    }

    public DayOutOfRangeException(String message) {
        super(message);
    }

}
