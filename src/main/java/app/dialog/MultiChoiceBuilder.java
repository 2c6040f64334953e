/*
 * Builds a multi-choice AlertDialog whose confirmed selection is passed to a callback as a set of
 * item strings. The items and the initial checks are cloned when given. Each create call starts
 * its own set, seeded from the checks; row clicks update it until OK hands it over, and cancel
 * does nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashSet;
import java.util.Set;

public class MultiChoiceBuilder{
    private String title;
    private String[] items;
    private boolean[] checked;
    private boolean dismissOnSelect;
    private SelectionCallback callback;

    public MultiChoiceBuilder(String[] items, boolean dismissOnSelect){
        this.items = items.clone();
        this.dismissOnSelect = dismissOnSelect;
    }

    public MultiChoiceBuilder setTitle(String title){
        this.title = title;
        return this;
    }

    public MultiChoiceBuilder setCallback(SelectionCallback callback){
        this.callback = callback;
        return this;
    }

    /**
     * A null array leaves any earlier checks in place.
     */
    public MultiChoiceBuilder setChecked(boolean[] checked){
        if(checked != null){
            this.checked = checked.clone();
        }
        return this;
    }

    public Dialog create(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // LinkedHashSet keeps insertion order: first the initially checked items in index order,
        // then later checks appended. Example: items [A, B, C] with B checked, then a click on A,
        // yields [B, A]. Equal item strings share one entry.
        Set<String> selected = new LinkedHashSet<>();
        if(checked != null){
            for(int i=0; i < checked.length; i++){
                // Checks beyond the item count are ignored.
                if(checked[i] && i < items.length){
                    selected.add(items[i]);
                }
            }
        }
        builder.setTitle(title)
            .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked){
                    if(isChecked){
                        selected.add(items[which]);
                    } else{
                        selected.remove(items[which]);
                    }
                }
            })
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){
                    if(callback != null){
                        callback.onSelected(selected);
                    }
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){

                }
            });
        return builder.create();
    }

    public interface SelectionCallback{
        void onSelected(Set<String> selected);
    }
}
