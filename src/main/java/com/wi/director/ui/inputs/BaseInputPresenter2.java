/*
 * Holds an input's current value and a bit set of state flags, and pushes changes to the InputView
 * and an optional InputDelegate. Calling setValue stores the value and then calls view.refresh2().
 * addFlags, removeFlags, setFlags and setFlagsValue each compare the old flags with the new ones,
 * and pass only the flipped bits to onFlagsChanged, which hands the view both the full set and
 * that mask. setProblems2 splits a problem list into one error string and a list of notices for
 * the view.
 */
package com.wi.director.ui.inputs;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import app.util.FlagUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInputPresenter2 implements EmptyCheckable {

    protected InputView view;

    protected Object value;

    protected InputDelegate delegate;

    private int flags = 0;

    public BaseInputPresenter2(InputView view) {
        this.view = view;
    }

    public InputDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(InputDelegate delegate) {
        this.delegate = delegate;
    }

    private void onValueSet() {
        refreshView();
    }

    protected void refreshView() {
        view.refresh2();
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasFlag(int flag) {
        return FlagUtils.hasFlag(flags, flag);
    }

    /**
     * When hasFlag reports the bits as already present, nothing happens. Otherwise the bits are
     * ORed in and only the newly set bits are reported. For example, flags 0b001 plus 0b100 gives
     * 0b101, with changed 0b100.
     */
    public final void addFlags(int flags) {
        if (!hasFlag(flags)) {
            int old = this.flags;
            this.flags |= flags;
            onFlagsChanged(old ^ this.flags);
        }
    }

    public void setFlags(int flag, boolean value) {
        if (value) {
            addFlags(flag);
        } else {
            removeFlags(flag);
        }
    }

    /**
     * Acts if any requested bit is currently set. The changed mask is exactly the bits that were
     * cleared: 0b101 minus 0b110 gives 0b001, with changed 0b100.
     */
    public final void removeFlags(int flags) {
        if ((this.flags & flags) != 0) {
            int old = this.flags;
            this.flags &= ~(flags);
            onFlagsChanged(old ^ this.flags);
        }
    }

    protected void notifyFlagsChanged() {
        if (delegate != null) {
            delegate.onStateChanged(getFlags());
        }
    }

    public void notifyDone() {
        if (delegate != null) {
            delegate.onReset();
        }
    }

    public void notifyClick() {
        if (delegate != null) {
            delegate.onDismiss();
        }
    }

    /**
     * The view receives the whole flag set and the XOR mask of the bits that changed. The view can
     * then update only what those bits affect.
     */
    protected void onFlagsChanged(int changed) {
        view.onCountChanged(getFlags(), changed);
    }

    public void applyFont(TextView textView, AssetManager assetManager, String fontPath) {
        Typeface typeface = TypefaceUtils.load(assetManager, fontPath);
        textView.setTypeface(typeface);
    }

    public Object getValue2() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        onValueSet();
    }

    /**
     * Error messages are joined by single newlines: errors "A" and "B" give "A\nB". Notices keep
     * their full objects. A null or empty list sends an empty error string and an empty notice
     * list, which clears what the view showed before.
     */
    public void setProblems2(List<InputProblem> problems) {
        StringBuilder sb = new StringBuilder();
        List<InputProblem> notices = new ArrayList<>();
        if (problems != null) {
            for (InputProblem problem : problems) {
                switch (problem.type) {
                    case Error:
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        sb.append(problem.message);
                        break;
                    case Notice:
                        notices.add(problem);
                        break;
                }
            }
        }
        view.setError(sb.toString());
        view.setNotices(notices);
    }

    /**
     * Replaces the whole flag set at once. Equal values cause no callback. Otherwise the XOR of
     * old and new is reported, for example 0b011 to 0b110 reports 0b101.
     */
    public void setFlagsValue(int flags) {
        int old = this.flags;
        if (old != flags) {
            this.flags = flags;
            int changed = old ^ this.flags;
            onFlagsChanged(changed);
        }
    }
}
