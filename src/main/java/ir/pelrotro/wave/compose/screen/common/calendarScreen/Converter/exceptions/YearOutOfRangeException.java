/*
 * Unchecked exception signalling a year value outside its allowed range, so methods that throw it
 * need no throws clause.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions;

public class YearOutOfRangeException extends RuntimeException {

    private static final long serialVersionUID = -9154217686200590192L;

    public YearOutOfRangeException() {
        super();
    }

    public YearOutOfRangeException(String message) {
        super(message);
    }

}
