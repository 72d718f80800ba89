package ir.pelrotro.wave.pay_util;

/** A billing operation that failed, with its result. */
public class IabException extends Exception {
    private final IabResult mResult;

    public IabException(IabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult result, Exception cause) {
        // The result's message becomes the exception message, so getMessage() and
        // getResult().getMessage() agree. The result must not be null.
        super(result.getMessage(), cause);
        mResult = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return mResult;
    }
}
