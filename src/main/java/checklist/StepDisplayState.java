/*
 * Mutable description of how a step is drawn: label, badge count and level, icon and state. Both
 * badges start at 0 and the rest at null.
 */
package checklist;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public class StepDisplayState {

    private String label;
    private int badgeCount = 0;
    private int badgeLevel = 0;
    private Drawable icon;
    private StepState state;

    public String getLabel() { return label; }

    public int getBadgeCount() { return badgeCount; }

    public int getBadgeLevel() { return badgeLevel; }

    public Drawable getIcon() { return icon; }

    public StepState getState() { return state; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance never equals an instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;
        StepDisplayState that = (StepDisplayState) o;
        return badgeCount == that.badgeCount &&
                badgeLevel == that.badgeLevel &&
                Objects.equals(label, that.label) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(state, that.state);
    }

    public void setLabel(String label) { this.label = label; }

    public void setBadgeCount(int badgeCount) { this.badgeCount = badgeCount; }

    public void setBadgeLevel(int badgeLevel) { this.badgeLevel = badgeLevel; }

    @Override
    public int hashCode() { return Objects.hash(badgeCount, badgeLevel, label, icon, state); }

    public void setState(StepState state) { this.state = state; }

    public void setIcon(Drawable icon) { this.icon = icon; }
}
