/*
 * One key of a PIN keypad: the constructor inflates the key layout and reads the key's styled
 * attributes to make it blank, an image key, or a text key with a number and a line of letters.
 * getText returns the number only for text keys.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.wi.director.R;

import logger.SdkLogger;

import styleable.Styleables;

public class PinViewKeypadItem extends RelativeLayout {
    private SdkLogger logger = new SdkLogger("PinViewKeypadItem");
    /**
     * The order of the constants matters because the styled integer attribute is used as an index
     * into values(): 0 is EMPTY, 1 is IMAGE and 2 is TEXT. A value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public enum KeypadItemType {
        EMPTY(0), IMAGE(1), TEXT(2);
        private int code;
        KeypadItemType(int code) {
            this.code = code;
        }
    }

    public interface OnKeypadClickListener {
        public void onKeypadClicked(View view);
    }

    private KeypadItemType itemType;
    private RelativeLayout numberContainer;
    private AppCompatTextView numberText;
    private AppCompatTextView alphabetText;
    private ImageView buttonImage;

    /**
     * numberText is set only for TEXT keys, so other key types return null instead of reading a
     * null view.
     */
    public String getText() {
        if (this.itemType == KeypadItemType.TEXT) {
            return this.numberText.getText().toString();
        } else {
            return null;
        }
    }


    public PinViewKeypadItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.pin_view_keypad_button, this);

        this.buttonImage = findViewById(R.id.lock_screen_button_item_image);
        this.numberContainer = findViewById(R.id.lock_screen_key_number_container);

        // Fill button data
        TypedArray buttonAttrs = context.getTheme().obtainStyledAttributes(attrs, Styleables.PinViewKeypadItem, 0, 0);
        this.itemType = KeypadItemType.values()[buttonAttrs.getInt(1, 0)];
        switch (this.itemType){
            case EMPTY:
                // Both parts are hidden with INVISIBLE, so an empty key still takes up its space
                // in the layout.
                this.buttonImage.setVisibility(View.INVISIBLE);
                this.numberContainer.setVisibility(View.INVISIBLE);
                break;

            case IMAGE:
                this.buttonImage.setVisibility(View.VISIBLE);
                break;

            case TEXT:
                this.numberContainer.setVisibility(View.VISIBLE);
                this.numberText = this.numberContainer.findViewById(R.id.lock_screen_button_item_number);
                this.alphabetText = this.numberContainer.findViewById(R.id.lock_screen_button_item_alphabets);
                this.numberText.setText(buttonAttrs.getString(2));
                this.alphabetText.setText(buttonAttrs.getString(0));

        }
        // Recycled after the last read; the TypedArray must not be used after this.
        buttonAttrs.recycle();
    }
}
