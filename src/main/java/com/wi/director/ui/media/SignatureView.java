/*
 * Wraps a DrawingView in a rounded-corner layout for capturing a signature. The constructor
 * inflates signature_view into this view and sets a grey stroke; clear and setDrawingCallback pass
 * straight through to the inner drawing view.
 */
package com.wi.director.ui.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.wi.director.R;

public class SignatureView extends RelativeLayout {
    private DrawingView drawingView;
    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so the background is set on the
        // SignatureView itself.
        View root = inflater.inflate(R.layout.signature_view, this ,true);
        root.setBackgroundResource(R.drawable.rounded_corners);
        drawingView = root.findViewById(R.id.drawingView);
        drawingView.setStrokeColor(ContextCompat.getColor(context, R.color.pa_grey_800));
    }

    public void clear() {
        drawingView.clearDrawing();
    }

    public void setDrawingCallback(DrawingView.Callback callback) {
        if (null != drawingView) {
            drawingView.setCallback(callback);
        }
    }

}
