/*
 * Unchecked exception signalling a month value outside its allowed range, so methods that throw it
 * need no throws clause.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions;

public class MonthOutOfRangeException extends RuntimeException {

    private static final long serialVersionUID = 1871328381608677472L;

    public MonthOutOfRangeException() {
        super();
    }

    public MonthOutOfRangeException(String message) {
        super(message);
    }

}
