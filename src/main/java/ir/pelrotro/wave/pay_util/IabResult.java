package ir.pelrotro.wave.pay_util;

/**
 * The outcome of a billing operation: a response code (0 is success; the market's codes are
 * positive, IabHelper's own errors are below -1000) and a message.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // A blank or null message falls back to the code's description; otherwise the description
        // is appended, as "text (response: description)".
        if (message == null || message.trim().length() == 0) mMessage = IabHelper.getResponseDesc(response);
        else mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
