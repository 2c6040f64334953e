/*
 * Banner that shows a message styled as info, warning or caution. Four private getters map the
 * current style to a background, icon, border colour and text colour, falling back to the info
 * resources for INFO or a null style, and showNotice applies all four at once.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wi.director.R;

public final class NoticeView extends RelativeLayout {

    private ImageView iconView;
    private TextView descriptionView;
    private View shadowView;
    /**
     * Null until showNotice or setStyle sets it; a null style renders with the info resources.
     */
    private Style style;

    public enum Style {
        INFO,
        WARNING,
        CAUTION,
    }

    private void initViews() {
        // Inflated from both constructors so the three child views exist before any showNotice
        // call.
        inflate(getContext(), R.layout.view_notice, this);
        View findView = findViewById(R.id.iv_notice_icon);
        this.iconView = (ImageView) findView;
        View findView2 = findViewById(R.id.tv_notice_description);
        this.descriptionView = (TextView) findView2;
        View findView3 = findViewById(R.id.v_notice_shadow);
        this.shadowView = findView3;
    }

    public NoticeView(Context context) {
        super(context);
        initViews();
    }


    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    private int getBackgroundRes() {
        if (this.style == Style.WARNING) {
            return R.drawable.notice_warning_background;
        }
        if (this.style == Style.CAUTION) {
            return R.drawable.notice_caution_background;
        }
        return R.drawable.notice_info_background;
    }


    private int getIcon() {
        if (this.style == Style.WARNING) {
            return R.drawable.ic_stop_color;
        }
        if (this.style == Style.CAUTION) {
            return R.drawable.ic_warning_colour;
        }
        return R.drawable.ic_information;
    }


    private int getShadowColor() {
        if (this.style == Style.WARNING) {
            return R.color.pa_notice_warning_border;
        }
        if (this.style == Style.CAUTION) {
            return R.color.pa_notice_caution_border;
        }
        return R.color.pa_notice_info_border;
    }


    private int getTextColor() {
        if (this.style == Style.WARNING) {
            return R.color.pa_notice_warning_text;
        }
        if (this.style == Style.CAUTION) {
            return R.color.pa_notice_caution_text;
        }
        return R.color.pa_notice_info_text;
    }

    public final void showNotice(String message, Style style) {
        // Stored first because each resource getter below reads the field rather than the
        // argument.
        this.style = style;
        this.descriptionView.setText(message);
        this.descriptionView.setTextColor(ContextCompat.getColor(getContext(), getTextColor()));
        this.iconView.setImageResource(getIcon());
        setBackground(ContextCompat.getDrawable(getContext(), getBackgroundRes()));
        // The shadow view takes the style's border colour as a plain background colour.
        this.shadowView.setBackgroundColor(ContextCompat.getColor(getContext(), getShadowColor()));
    }

    public final Style getStyle() {
        return this.style;
    }

    public final void setStyle(Style style) {
        // Only stores the style; nothing is redrawn until the next showNotice, which replaces it
        // with its own argument.
        this.style = style;
    }

}
