/*
 * Mutable holder for a range's begin and end, a header string and a size.
 */
package ir.pelrotro.wave.WebApp;

public class PartialRange {
    public Long begin, end;
    public String header;
    public Long size;

    public PartialRange() {
    }
}
