package formatting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import metadata.MetadataEntry;
import metadata.MetadataValue;

/**
 * Text of a job metadata value, as shown in filter summaries: the text, the chosen list value,
 * the chosen list values joined with ", ", or the number without a needless ".0". An entry
 * without a value gives null.
 */
public final class MetadataFormatter {

    private MetadataFormatter() {
    }

    public static String format(MetadataEntry entry) {
        if (entry == null || entry.getValue() == null) {
            return null;
        }
        MetadataValue value = entry.getValue();
        if (value.isText()) {
            return value.getText();
        }
        if (value.isListValue()) {
            return value.getListValue();
        }
        if (value.isNumber()) {
            double number = value.getNumber();
            return number == Math.rint(number) && !Double.isInfinite(number)
                    ? String.valueOf((long) number) : String.valueOf(number);
        }
        if (value.isSelectedListValues() && value.getSelectedListValues() != null) {
            Collection names = value.getSelectedListValues().getValues();
            List<String> parts = new ArrayList<>();
            for (Object name : names != null ? names : new ArrayList<>()) {
                parts.add(String.valueOf(name));
            }
            return String.join(", ", parts);
        }
        return null;
    }
}
