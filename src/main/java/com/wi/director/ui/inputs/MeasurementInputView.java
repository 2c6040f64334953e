/*
 * Decimal input that can cover its value with a measurement-needed overlay, using a
 * MeasurementInputPresenter for unit visibility, clicks, constraints and unit. Every presenter
 * call casts the inherited presenter field to the type createPresenter returns and is skipped
 * while that field is null. Showing actions asks the presenter to refresh unit visibility, while
 * hiding actions or hiding the view always hides the overlay.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.model.NumberConstraints;

import com.wi.director.R;
import com.wi.director.thrift.v1.field_data.NumberUnit;

public class MeasurementInputView extends DecimalCommaInput {
    private View measurementNeededView;

    public MeasurementInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refreshMeasurement() {
        BaseInputPresenter presenter = this.presenter;
        if (presenter != null) {
            ((MeasurementInputPresenter)presenter).updateUnitVisibility();
        }
    }

    @Override protected void initialize() {
        super.initialize();

        // The overlay layout is added after the superclass setup, so it joins the children that
        // setup created.
        inflate(getContext(), R.layout.measurement_overlay, this);
        measurementNeededView = findViewById(R.id.v_measurement_needed);
        // Tapping the overlay reports a unit click, while a long press anywhere on the view
        // reports a general click.
        measurementNeededView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                BaseInputPresenter presenter = MeasurementInputView.this.presenter;
                if (presenter != null) {
                    ((MeasurementInputPresenter)presenter).notifyUnitClick();
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                BaseInputPresenter presenter = MeasurementInputView.this.presenter;
                if (presenter != null) {
                    ((MeasurementInputPresenter)presenter).notifyClick();
                }
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override public void showActions() {
        super.showActions();
        refreshMeasurement();
    }


    @Override public void hideActions() {
        super.hideActions();
        measurementNeededView.setVisibility(View.GONE);
    }

    @Override public void onHide() {
        super.onHide();
        measurementNeededView.setVisibility(View.GONE);
    }

    @Override public void showActionsIfEnabled() {
        super.showActionsIfEnabled();
        refreshMeasurement();
    }

    @Override
    protected MeasurementInputPresenter createPresenter() {
        return new MeasurementInputPresenter(this);
    }

    public boolean isMeasured() {
        BaseInputPresenter presenter = this.presenter;
        // False when no presenter exists.
        return presenter != null && ((MeasurementInputPresenter)presenter).hasMeasurementValue();
    }

    public void showValueView() {
        measurementNeededView.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
    }

    public void showMeasurementNeeded() {
        measurementNeededView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the value container's space in the layout while the
        // overlay is shown.
        containerView.setVisibility(View.INVISIBLE);
    }

    public void setNumberConstraints(NumberConstraints constraints) {
        // Constraints passed before a presenter exists are dropped, and setNumberUnit below
        // behaves the same way.
        final BaseInputPresenter presenter = this.presenter;
        if (presenter != null) {
            ((MeasurementInputPresenter)presenter).setFieldState(constraints);
        }
    }

    public void setNumberUnit(NumberUnit unit) {
        final BaseInputPresenter presenter = this.presenter;
        if (presenter != null) {
            ((MeasurementInputPresenter)presenter).setUnit(unit);
        }
    }
}
