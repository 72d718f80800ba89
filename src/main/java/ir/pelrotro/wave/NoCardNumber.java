/*
 * Defines one shared string constant, *NOCARD*, and holds no state.
 */
package ir.pelrotro.wave;

public class NoCardNumber {
    public static final String NOCARD_NUMBER="*NOCARD*";
}
