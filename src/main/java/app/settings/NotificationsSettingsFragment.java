/*
 * Builds a notification settings screen with one switch per NotificationType, kept in step with a
 * presenter that loads and saves each category through a NotificationsManager. Each switch starts
 * from a value stored in SharedPreferences. A flip is sent to the presenter only when it differs
 * from the state held in the switch's view tag, and the switch stays disabled until the presenter
 * answers through setCategoryChecked or refreshCategory. The three switches under Deviation sit in
 * a child container that collapses to zero height while Deviation is off. Connectivity checks on
 * resume and on bus event 6 enable or disable all switches together.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.settings.SettingsActivity;

import app.net.NetworkErrors;
import app.notification.NotificationType;
import app.permission.ThemeColors;
import event.bus.EventBus;
import event.bus.EventSubscriber;

public class NotificationsSettingsFragment extends DirectorMvpFragment<NotificationsSettingsView, NotificationsSettingsPresenter> implements NotificationsSettingsView, CompoundButton.OnCheckedChangeListener {
   // View tag key under which each switch keeps its last confirmed state
   private static final int enabledTagKey;
   private ViewGroup container;
   private LinearLayout childContainer;
   /**
    * Height the child container was built with, restored whenever Deviation is switched back on.
    */
   private int childHeight;
   /**
    * Indexed by presenter.indexOf(category); a slot stays null until addSwitchItem fills it, so
    * every reader checks for null.
    */
   private SwitchCompat[] switches;
   private int grey300Color;
   private int grey600Color;
   private int accentColor;
   private int accentTrackColor;
   private ThemeColors colorHelper;
   SharedPreferences prefs;
   /**
    * Rows pair by position with the four colors passed in tintSwitch's disabled branch; a
    * ColorStateList uses the first row whose states all match the drawable's current state.
    */
   int[][] enabledStateSets = new int[][]{{16842910}, {-16842910}, {-16842912}, {16842912}};
   /**
    * Unchecked row first and checked row second, matching the two-color arrays in tintSwitch's
    * enabled branch.
    */
   int[][] checkedStateSets = new int[][]{{-16842912}, {16842912}};
   private EventSubscriber eventListener;

   public NotificationsSettingsFragment() {
      // Sized to the number of categories; slot i belongs to the category whose value is i + 1.
      this.switches = new SwitchCompat[NotificationType.values().length];
      this.eventListener = new EventSubscriber() {
         @Override
         public void onEvent(int event, Object data) {
            // Only bus event 6 is handled, and NetworkErrors.isRetryableResult on its payload
            // decides whether all switches become usable.
            if (event == 6) {
               NotificationsSettingsFragment.setAllEnabledFrom(NotificationsSettingsFragment.this, NetworkErrors.isRetryableResult(data));
            }

         }
      };
   }

   /**
    * Applies one enabled flag, with the matching tint, to every switch already created and skips
    * empty slots.
    */
   private void setAllEnabled(boolean enabled) {
      SwitchCompat[] allSwitches = this.switches;
      int count = allSwitches.length;

      for(int i = 0; i < count; ++i) {
         SwitchCompat sw = allSwitches[i];
         if (sw != null) {
            sw.setEnabled(enabled);
            this.tintSwitch(sw, enabled);
         }
      }

   }

   /**
    * Applies a confirmed state by re-enabling the switch that onCheckedChanged disabled.
    * setChecked runs only on a real change, and it does not trigger a save because the tag already
    * holds the same value.
    */
   private void updateCategory(NotificationType category, boolean enabled) {
      SwitchCompat sw = this.switches[((NotificationsSettingsPresenter)this.presenter).indexOf(category)];
      if (sw != null) {
         sw.setEnabled(true);
         if (sw.isChecked() != enabled) {
            sw.setChecked(enabled);
            this.tintSwitch(sw, true);
         }
      } else {
         this.screenTracker.logWarning("Unable to set switch for category " + category);
      }

      // Only Deviation has extra work; every other category falls into the empty default.
      switch(category) {
      case Deviation:
         // Off collapses the child container to zero height and hides it. On restores childHeight,
         // the wrap-content value read in onCreateView, so the three child rows show again.
         this.childContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, enabled ? this.childHeight : 0));
         this.childContainer.setVisibility(enabled ? 0 : 4);
      default:
      }
   }

   /**
    * Both branches wrap the thumb and track drawables and give each a state-dependent tint;
    * nothing is tinted unless isAlive() returns true.
    */
   private void tintSwitch(SwitchCompat sw, boolean enabled) {
      if (this.isAlive()) {
         // In this branch an unchecked switch gets the greys, and a checked one gets the accent
         // color on the thumb and its transparent variant on the track.
         if (enabled) {
            ColorStateList checkedThumbColors = new ColorStateList(this.checkedStateSets, new int[]{this.grey300Color, this.accentColor});
            DrawableCompat.setTintList(DrawableCompat.wrap(sw.getThumbDrawable()), checkedThumbColors);
            ColorStateList checkedTrackColors = new ColorStateList(this.checkedStateSets, new int[]{this.grey600Color, this.accentTrackColor});
            DrawableCompat.setTintList(DrawableCompat.wrap(sw.getTrackDrawable()), checkedTrackColors);
         } else {
            // In the disabled branch colors come from enabledStateSets, so the first of its rows
            // that matches decides the color.
            ColorStateList thumbColors = new ColorStateList(this.enabledStateSets, new int[]{this.accentColor, this.grey600Color, this.grey300Color, this.accentColor});
            DrawableCompat.setTintList(DrawableCompat.wrap(sw.getThumbDrawable()), thumbColors);
            ColorStateList trackColors = new ColorStateList(this.enabledStateSets, new int[]{this.grey300Color, this.grey300Color, this.grey600Color, this.accentColor});
            DrawableCompat.setTintList(DrawableCompat.wrap(sw.getTrackDrawable()), trackColors);
         }
      }

   }

   /**
    * Static relay that lets the anonymous bus subscriber reach the private setAllEnabled.
    */
   static void setAllEnabledFrom(NotificationsSettingsFragment fragment, boolean enabled) {
      fragment.setAllEnabled(enabled);
   }

   /**
    * Inflates one row, registers its switch in the category's slot, attaches the row to the child
    * or top-level container, and seeds the switch from preferences.
    */
   private View addSwitchItem(LayoutInflater inflater, int titleRes, int bodyRes, boolean isChildView, NotificationType category) {
      View v = inflater.inflate(R.layout.item_settings_switch_item, (ViewGroup)null);
      TextView tvTitle = (TextView)v.findViewById(R.id.tv_settings_item_title);
      TextView tvBody = (TextView)v.findViewById(R.id.tv_settings_item_body);
      SwitchCompat s = (SwitchCompat)v.findViewById(R.id.s_settings_item);
      this.switches[((NotificationsSettingsPresenter)this.presenter).indexOf(category)] = s;
      tvTitle.setText(this.getActivity().getString(titleRes));
      tvBody.setText(this.getActivity().getString(bodyRes));
      ViewGroup parentView = isChildView ? this.childContainer : this.container;
      if (isChildView) {
         // Child rows get a light grey background and extra start padding on both texts, so they
         // read as nested under Deviation.
         v.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.pa_grey_100));
         int padding = this.getResources().getDimensionPixelSize(R.dimen.settings_child_switch_item);
         tvTitle.setPaddingRelative(padding, tvTitle.getPaddingTop(), tvTitle.getPaddingEnd(), tvTitle.getPaddingBottom());
         tvBody.setPaddingRelative(padding, tvBody.getPaddingTop(), tvBody.getPaddingEnd(), tvBody.getPaddingBottom());
         parentView.addView(v);
      } else {
         parentView.addView(v);
      }

      // The key is the category's toString(); with no stored value, the layout's default checked
      // state is kept.
      boolean savedEnabled = this.prefs.getBoolean(category.toString(), s.isChecked());
      // Tag and checked state are set before the listener is attached, so seeding the switch never
      // reaches onCheckedChanged.
      s.setTag(enabledTagKey, savedEnabled);
      s.setChecked(savedEnabled);
      s.setOnCheckedChangeListener(this);
      this.tintSwitch(s, true);
      return v;
   }

   @Override
   protected NotificationsSettingsPresenter createPresenter2() {
      return new NotificationsSettingsPresenter(this, DirectorApp.getInstance2().getSyncCoordinator());
   }

   @Override
   public String getScreenName() {
      return "SettingsNotificationsFragment";
   }

   @Override
   public String getTrackScreenName() {
      return "Settings_notifications";
   }

   /**
    * Stores the confirmed value in preferences and in the tag before updateCategory runs. The
    * setChecked inside updateCategory therefore finds tag and state equal and sends nothing back
    * to the presenter.
    */
   @Override
   public void setCategoryChecked(NotificationType category, boolean checked) {
      View v = this.switches[((NotificationsSettingsPresenter)this.presenter).indexOf(category)];
      if (v != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putBoolean(category.toString(), checked);
         editor.apply();
         v.setTag(enabledTagKey, checked);
         this.updateCategory(category, checked);
      }

   }

   /**
    * Puts the switch back to the value in its tag, undoing a flip that was not saved. Example: the
    * tag holds true and the user turns the switch off, so refresh checks it again and re-enables
    * it.
    */
   @Override
   public void refreshCategory(NotificationType category) {
      View v = this.switches[((NotificationsSettingsPresenter)this.presenter).indexOf(category)];
      if (v != null) {
         this.updateCategory(category, (Boolean)v.getTag(enabledTagKey));
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if (this.getActivity() instanceof SettingsActivity) {
         ((SettingsActivity) this.getActivity()).setShowingSettings(false);
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   /**
    * Acts only while resumed and finds the switch's index by identity. When the new state differs
    * from the tag, it disables the switch and asks the presenter to save, leaving the tag
    * unchanged until the presenter confirms.
    */
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (this.isResumed()) {
         for(int i = 0; i < this.switches.length; ++i) {
            if (buttonView == this.switches[i]) {
               boolean storedChecked = (Boolean)this.switches[i].getTag(enabledTagKey);
               if (storedChecked != isChecked) {
                  buttonView.setEnabled(false);
                  this.tintSwitch((SwitchCompat)buttonView, true);
                  ((NotificationsSettingsPresenter)this.presenter).saveCategory(i, isChecked);
               }
               break;
            }
         }

      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Private preferences file holding one boolean per category.
      this.prefs = this.getActivity().getSharedPreferences("SettingsNotificationsFragment.CATEGORIES", 0);
      this.grey300Color = ContextCompat.getColor(this.getActivity(), R.color.pa_grey_300);
      this.grey600Color = ContextCompat.getColor(this.getActivity(), R.color.pa_grey_600);
      this.colorHelper = new ThemeColors(this.getActivity());
      this.accentColor = this.colorHelper.secondaryAColor();
      this.accentTrackColor = this.colorHelper.secondaryATransparentColor();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      // Order matters here. The Deviation row goes straight into the main container, and the child
      // container is created afterwards and filled with three rows. It is then added so it sits
      // under Deviation, and the remaining rows follow.
      View v = inflater.inflate(R.layout.fragment_settings_main, group, false);
      this.container = (ViewGroup)v.findViewById(R.id.l_settings_main_container);
      this.addSwitchItem(inflater, R.string.deviations, R.string.deviations_settings_desc, false, NotificationType.Deviation);
      this.childContainer = new LinearLayout(this.getActivity());
      this.childContainer.setOrientation(1);
      this.childContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      this.addSwitchItem(inflater, R.string.marking_na, R.string.marking_na_desc, true, NotificationType.MarkedNA);
      this.addSwitchItem(inflater, R.string.incomplete_execution, R.string.incomplete_execution_desc, true, NotificationType.Incomplete);
      this.addSwitchItem(inflater, R.string.unexpected_value, R.string.unexpected_value_desc, true, NotificationType.UnexpectedValue);
      // Reads the -2 (wrap content) set just above, so re-expanding lets the container size itself
      // to its rows.
      this.childHeight = this.childContainer.getLayoutParams().height;
      this.container.addView(this.childContainer);
      this.addSwitchItem(inflater, R.string.job_activity, R.string.job_activity_desc, false, NotificationType.JobActivity);
      this.addSwitchItem(inflater, R.string.issue_activity, R.string.issue_activity_desc, false, NotificationType.IssueActivity);
      this.addSwitchItem(inflater, R.string.direct_messages, R.string.direct_messages_desc, false, NotificationType.MessageActivity);
      this.addSwitchItem(inflater, R.string.user_activity, R.string.user_activity_desc, false, NotificationType.UserActivity);
      this.addSwitchItem(inflater, R.string.template_comments, R.string.template_comments_desc, false, NotificationType.TemplateActivity);
      this.addSwitchItem(inflater, R.string.action_required, R.string.action_required_settings_desc, false, NotificationType.ActionRequired);
      ((NotificationsSettingsPresenter)this.presenter).loadCategories();
      return v;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Switches are usable only while the network manager reports a connection.
      this.setAllEnabled(DirectorApp.getInstance2().getNetworkManager().isConnected());
   }

   @Override
   public void onStart() {
      super.onStart();
      // The subscription lasts from onStart to onStop only, so bus events never reach a stopped
      // fragment.
      EventBus.getInstance().subscribe(6, this.eventListener);
   }

   @Override
   public void onStop() {
      super.onStop();
      EventBus.getInstance().unsubscribe(6, this.eventListener);
   }

   @Override
   protected boolean requiresPresenter() {
      return true;
   }

   static {
      enabledTagKey = -2010333560;
   }
}
