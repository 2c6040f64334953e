/*
 * Builds a multi-select form field from a delegate model: setDelegate inflates a generic input
 * row, copies the model's options and current selection, and wires a click that opens a checkbox
 * dialog. The selection is kept in two forms that setValues keeps in step: a set of selected
 * strings and a list of their positions in the options array, which is used to pre-check the
 * dialog. When the dialog reports a new set, setValues updates both forms and the row text, and
 * then the model's selection callback is told. The row shows a grey hint when nothing is selected;
 * otherwise it shows up to two values and a count of the rest.
 */
package com.wi.director.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import widgets.OptionCheckBox;

import app.checklist.InputFieldViews;
import app.dialog.MultiChoiceBuilder;

import app.util2.StringUtils;

/**
 * This class is responsible for handling all the multi selection fields. When a user tapped on the multiselect field, it will prompt the
 * user for the list of options.
 */
public class MultiSelectPicker extends LinearLayout {

   Dialog dialog;
   private InputFieldViews.MultiSelectFieldModel delegate;
   private String[] options;
   TextView displayField;
   private ColorStateList defaultTextColors;
   OptionCheckBox[] optionCheckboxes;
   String title;
   /**
    * Positions in options whose value is in selectedValues; every setValues call rebuilds it.
    */
   final List selectedIndices = new ArrayList<Integer>();
   /**
    * The helpers below read and replace this set while holding its own lock.
    */
   final Set selectedValues = new HashSet();    // Multi-select value
   private MultiChoiceBuilder.SelectionCallback multiSelectListener;

   public MultiSelectPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * The dialog's callback first stores the new set through setValues, then passes it on to
    * multiSelectListener if one is set.
    */
   private Dialog buildDialog(String[] displayOptions, boolean[] selectionOptions, String title, Context context, boolean isEnabled) {
      return new MultiChoiceBuilder(displayOptions, isEnabled)
            .setChecked(selectionOptions)
            .setTitle(title)
            .setCallback(new MultiChoiceBuilder.SelectionCallback() {
         @Override
         public void onSelected(Set selectedValues) {
            setValues(selectedValues);
            if (multiSelectListener != null) {
               multiSelectListener.onSelected(selectedValues);
            }
         }
      }).create(context);
   }

   private boolean isSelected(String value) {
      synchronized (selectedValues) {
         return selectedValues.contains(value);
      }
   }

   private int getSelectedCount() {
      synchronized (selectedValues) {
         return selectedValues.size();
      }
   }

   /**
    * Walks options in order. The first two selected values are joined with ", ", the third appends
    * the "and x more" text with the total selected count minus two, and later ones add nothing.
    * For example, 5 selected gives "A, B, " followed by and_x_more(3). The remainder counts the
    * whole selected set, including values not found in options.
    */
   private String getSelectedValuesAsString() {
      StringBuilder result = new StringBuilder();
      int selectedCount = 0;
      for (String str : options) {
         if (this.isSelected(str) ) {
            if (selectedCount == 0) {
               result = new StringBuilder(str);
            } else if (selectedCount == 1) {
               result.append(", ");
               result.append(str);
            } else if (selectedCount == 2) {
               int remainder = getSelectedCount() - 2;
               if (remainder > 0) {
                  result.append(", ");
                  result.append(getContext().getString(R.string.and_x_more, remainder));
               }
            }

            selectedCount++;
         }
      }

      return result.toString();
   }

   private void setOptions(List<String> optionStrings) {
      options = new String[optionStrings.size()];
      optionStrings.toArray(options);
   }

   private void setSelectedValues(Set<String> values) {
      // setDelegate passes this same set back through setValues; without this return, clear()
      // would empty the set before addAll could copy from it.
      if (selectedValues == values) {
         return;
      }

      synchronized (selectedValues) {
         selectedValues.clear();
         if (StringUtils.isNotEmpty(values)) {
            selectedValues.addAll(values);
         }
      }
   }

   /**
    * The order matters: the selection and the options are stored before setValues, which walks
    * options, and displayField is assigned before setValues so the text goes to it.
    */
   public void setDelegate(final InputFieldViews.MultiSelectFieldModel delegate) {
      this.delegate = delegate;
      setSelectedValues(delegate.getSelected());
      setOptions(delegate.getItems());

      this.removeAllViews();

      View mainView = View.inflate(getContext(), R.layout.input_field_generic, null);

      displayField = mainView.findViewById(R.id.inputField);
      ImageView image = mainView.findViewById(R.id.iv_icon);
      ImageView hasErrorIcon = mainView.findViewById(R.id.input_locked_icon);

      int columnCount = options.length;
      optionCheckboxes = null;

      image.setVisibility(View.VISIBLE);

      image.setImageResource(R.drawable.ic_multi_select);

      // REALLY basic view set up:
      // 1) Make display field non-clickable if input field is disabled
      displayField.setClickable(delegate.isClickable());
      displayField.setFocusable(delegate.isEditable());
      displayField.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            // The dialog opens only when the field is editable, not locked and applicable.
            if (delegate.isEditable() && !delegate.isLocked() && !delegate.isNotApplicable() && options != null) {
               // The checked array is rebuilt from selectedIndices on every tap, and any index
               // outside the options range is skipped.
               final boolean[] selected = new boolean[options.length];
               for (int idx : (List<Integer>) selectedIndices) {
                  if (idx > -1 && idx < options.length) {
                     selected[idx] = true;
                  }
               }

               dialog = buildDialog(
                  options, selected, title, getContext(), delegate.isClickable());
               dialog.show();
            }
         }
      });

      // 2) Apply the field's styling
      InputFieldViews.applyStyle(getContext(), false, this.delegate, displayField, mainView);
      // Captured after applyStyle, so picking values after the grey hint restores the styled
      // color.
      defaultTextColors = displayField.getTextColors();
      addView(mainView);

      // Initialize text
      setValues(selectedValues);
      // The input_locked_icon view is shown only for fields that are not editable.
      hasErrorIcon.setVisibility(delegate.isEditable() ? View.GONE : View.VISIBLE);
      setFocusable(delegate.isEditable());
      setClickable(delegate.isClickable());
      mainView.setOnLongClickListener(new OnLongClickListener() {
         @Override
         public boolean onLongClick(View view) {
            // Returning true marks the long click as handled.
            return delegate.canLongClick();
         }
      });

      this.title = delegate.getTitle();
      this.multiSelectListener = delegate.getSelectionCallback();
   }

   /**
    * Stores the values and rebuilds selectedIndices; a null or empty set leaves the indices empty.
    * When values are non-empty, options must already be set.
    */
   public void setValues(Set<String> values) {
      setSelectedValues(values);
      selectedIndices.clear();

      if (StringUtils.isNotEmpty(values)) {
         // update selected fields
         for (int i = 0; i < options.length; i++) {
            if (isSelected(options[i])) {
               selectedIndices.add(i);
            }
         }
      }

      if (displayField != null) {
         // With no selection the hint is shown in grey 600; otherwise the summary is shown in the
         // captured default colors.
         if (getSelectedCount() == 0) {
            String hintStr = getContext().getString(R.string.input_field_multiple_choice_hint);
            displayField.setText(hintStr);
            displayField.setTextColor(ContextCompat.getColor(getContext(), R.color.pa_grey_600));
         } else {
            displayField.setText(getSelectedValuesAsString());
            displayField.setTextColor(defaultTextColors);
         }
      } else if (optionCheckboxes != null) {
         if (getSelectedCount() > 0) {
            for (int i = 0; i < options.length; i++) {
               optionCheckboxes[i].setChecked(isSelected(options[i]));
            }
         }
      }
   }
}
