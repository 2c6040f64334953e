package app.util2;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the characters of a signed decimal number with either a dot or a comma as the
 * separator.
 */
public class DigitsKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '.', ','};
    private static final DigitsKeyListener instance = new DigitsKeyListener();

    public static DigitsKeyListener getInstance() {
        return instance;
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }
}
