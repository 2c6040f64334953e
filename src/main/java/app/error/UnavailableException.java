package app.error;

/**
 *  Coded exception with error code 1009.
 */
public class UnavailableException extends CodedException {

    /**
     * There is only a message constructor; the code is always 1009.
     */
    public UnavailableException(String message) {
        super(1009, message);
    }

}
