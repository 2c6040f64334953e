package com.wi.director.ui.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wi.director.R;

import java.util.Locale;

import app.director.database.Profile;

/**
 * Row describing one person: the name on the main line and the e-mail on the secondary line.
 * A person without a name shows the e-mail on the main line only. Both lines can highlight the
 * part that matches a search.
 */
public class PeopleDescriptionLayout extends LinearLayout {

    private TextView mainText;
    private TextView secondaryText;
    private Profile user;

    public PeopleDescriptionLayout(Context context) {
        super(context);
    }

    public PeopleDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainText = findViewById(R.id.tv_person_description_main);
        secondaryText = findViewById(R.id.tv_person_description_secondary);
    }

    public Profile getUser() {
        return user;
    }

    public void setUser(Profile user) {
        this.user = user;
        String name = user != null ? user.getNickname() : null;
        String email = user != null ? user.getEmail() : null;
        if (TextUtils.isEmpty(name)) {
            mainText.setText(email != null ? email : "");
            secondaryText.setText("");
            secondaryText.setVisibility(View.GONE);
        } else {
            mainText.setText(name);
            secondaryText.setText(email != null ? email : "");
            secondaryText.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        }
    }

    public void setProfile(Profile profile) {
        setUser(profile);
    }

    /**
     * Applies the span to the first case-insensitive match of filter on each line.
     */
    public void highlightText(String filter, CharacterStyle span) {
        highlight(mainText, filter, span);
        highlight(secondaryText, filter, span);
    }

    private static void highlight(TextView view, String filter, CharacterStyle span) {
        if (TextUtils.isEmpty(filter) || span == null) {
            return;
        }
        CharSequence text = view.getText();
        String source = text.toString();
        int start = -1;
        for (int i = 0; i + filter.length() <= source.length(); i++) {
            if (source.regionMatches(true, i, filter, 0, filter.length())) {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(CharacterStyle.wrap(span), start, start + filter.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }
}
