/*
 * View helpers for list rows and buttons. bindItem fills an ItemBinding's title, secondary text
 * and icon, and switches to a highlight mode that styles the first pattern match when the binding
 * carries text. Other helpers build rounded or state-based backgrounds, tint buttons and menu
 * icons, pick file icons, join names into a short summary and resolve string resources through the
 * application instance. All methods are static, and the logger is the only field.
 */
package app.util;

import app.util2.StringUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.director.database.Profile;

import app.http.HttpUtils;

import app.permission.IntentUtils;
import app.permission.StateDrawableBuilder;

import app.util2.BitmapLoader;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;

import logger.SdkLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public abstract class UIUtils {
  @SuppressWarnings("UnusedVariable")
  private static final SdkLogger logger = new SdkLogger("UIUtils");

  /**
   * The binding's text decides the mode. Non-empty text hides the icon and shows the text as the
   * title, with the subtitle underneath; both may be highlighted. Otherwise the icon stays
   * visible, the subtitle becomes the title and the secondary view is hidden. titleView and
   * iconView must be set, and the ItemBinding constructor supplies both.
   */
  public static void bindItem(@NonNull ItemBinding binding) {
    Context context = binding.getContext();
    String highlightString = binding.getText();
    boolean isHighlight = StringUtils.isNotEmpty(highlightString);
    ImageView imageView = binding.getIconView();
    if (!isHighlight) {
      imageView.setVisibility(View.VISIBLE);
    } else {
      imageView.setVisibility(View.GONE);
    }

    String selectedLabel = binding.getSubtitle();

    TextView labelView = binding.getTitleView();
    TextView contentView = binding.getSecondaryView();

    if (isHighlight) {
      bindHighlighted(context, binding, highlightString, selectedLabel, labelView, contentView);
    } else {
      bindPlain(context, binding, selectedLabel, labelView, contentView);
    }
  }

  /**
   * Matchers are built only when both a highlight pattern and a span are present, so a non-null
   * matcher always comes with a non-null span. If either is missing, both strings are shown
   * plainly.
   */
  private static void bindHighlighted(@NonNull Context context,
                                      @NonNull ItemBinding binding,
                                      @NonNull String highlightString,
                                      @Nullable String selectedLabel,
                                      @NonNull TextView labelView,
                                      @Nullable TextView contentView) {
    String highlight = binding.getHighlight();
    TextAppearanceSpan appearanceSpan = binding.getHighlightSpan();
    Matcher nameMatcher = null;
    Matcher labelMatcher = null;
    if (StringUtils.isNotEmpty(highlight) && appearanceSpan != null) {
      nameMatcher = findHighlighMatcher(highlightString, highlight);
      labelMatcher = findHighlighMatcher(selectedLabel, highlight);
    }

    // Only an unmatched title gets the neutral grey color; a matched title keeps whatever color
    // the view already had.
    if (nameMatcher == null) {
      labelView.setTextColor(ContextCompat.getColor(context, R.color.pa_grey_900));
    }

    setHighlightedText(highlightString, labelView, nameMatcher, appearanceSpan);
    if (contentView != null) {
      // the contentView is hidden when the label has no match and is empty
      contentView.setVisibility(labelMatcher == null && !StringUtils.isNotEmpty(selectedLabel)
          ? View.GONE
          : View.VISIBLE);
      setHighlightedText(selectedLabel, contentView, labelMatcher, appearanceSpan);
    }
  }

  /**
   * In invite mode the title takes the primary color and wraps the subtitle in the
   * invite_via_email string. Otherwise the subtitle is shown as it is.
   */
  private static void bindPlain(@NonNull Context context,
                                @NonNull ItemBinding binding,
                                @Nullable String selectedLabel,
                                @NonNull TextView labelView,
                                @Nullable TextView contentView) {
    boolean inviteMode = binding.isInviteMode();

    if (inviteMode) {
      labelView.setTextColor(context.getResources().getColor(R.color.pa_primary));
      labelView.setText(context.getString(R.string.invite_via_email, selectedLabel));
    } else {
      labelView.setText(selectedLabel);
    }

    // This mode has nothing to show in the secondary view.
    if (contentView != null) {
      contentView.setVisibility(View.GONE);
    }
  }

  /** matcher that's guaranteed to have match, or null */
  @Nullable
  private static Matcher findHighlighMatcher(@Nullable String highlightString, @Nullable String highlight) {
    if (StringUtils.isNotEmpty(highlightString)) {
      Matcher matcher = StringUtils.createMatcher(
          highlightString,
          highlight
      );

      // find() both tests for a match and positions the matcher on the first one, so
      // setHighlightedText can read start() and end() directly.
      if (matcher.find()) {
        return matcher;
      }
    }

    return null;
  }

  /**
   * Builds a filled rectangle. A cornerRadiusRes of 0 means no dimension is looked up and the
   * corners stay square, which setStateTextBackground relies on.
   */
  public static Drawable createRoundedDrawable(@NonNull Context context, @ColorInt int fillColor,
      @DimenRes int cornerRadiusRes) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(fillColor);

    if (cornerRadiusRes != 0) {
      float cornerRadius = context.getResources().getDimension(cornerRadiusRes);
      // The eight values are the x and y radii of the four corners, all set to the same size.
      drawable.setCornerRadii(new float[]{
          cornerRadius, cornerRadius,
          cornerRadius, cornerRadius,
          cornerRadius, cornerRadius,
          cornerRadius, cornerRadius
      });
    }

    // The stroke uses the fill color, so it adds an edge of margin_length_1 that blends into the
    // fill. The dimension is truncated to whole pixels.
    drawable.setStroke((int) context.getResources().getDimension(R.dimen.margin_length_1), fillColor);

    return drawable;
  }

  /**
   * Images and videos get their own icons. PDF, HTML and every other file type get the document
   * icon.
   */
  public static int getFileIconResource(String fileName) {
    if (HttpUtils.isImage(fileName)) {
      return R.drawable.ic_image;
    } else if (HttpUtils.isVideo(fileName)) {
      return R.drawable.ic_video;
    } else if (HttpUtils.isPdf(fileName) || HttpUtils.isHtml(fileName)) {
      return R.drawable.ic_document;
    }
    IntentUtils.canOpenFile(BaseApplication.getAppContext(), null, fileName);
    return R.drawable.ic_document;
  }

  /**
   * Sorts a copy of the names, leaving the caller's collection unchanged, and shows at most two
   * names followed by an and_x_more count. Example: {Di, Al, Cy, Bo} gives "Al, Bo, " plus
   * and_x_more with 2, two names give "Al, Bo", and an empty collection gives an empty string.
   */
  public static String joinNamesWithMore(Collection<String> names, Context context) {
    StringBuilder sb = new StringBuilder();
    List<String> list = new ArrayList<>(names);
    Collections.sort(list);
    // The loop breaks at index 2, so any further names count only toward the "more" number.
    for (int i = 0; i < names.size(); i++) {
      if (i == 0) {
        sb.append(list.get(i));
      } else if (i == 1) {
        sb.append(", ").append(list.get(i));
      } else if (i == 2) {
        sb.append(", ").append(context.getString(R.string.and_x_more, names.size() - 2));
        break;
      }
    }

    return sb.toString();
  }

  /**
   * Resolves through DirectorApp.getInstance2() instead of a caller context, so no Context
   * parameter is needed. getString4 below works the same way.
   */
  public static String getQuantityString2(@PluralsRes int res, int quantity, Object... formatArgs) {
    return DirectorApp.getInstance2().getResources().getQuantityString(res, quantity, formatArgs);
  }

  public static String getString4(@StringRes int res, Object... formatArgs) {
    return DirectorApp.getInstance2().getString(res, formatArgs);
  }

  /**
   * Other names of getString4 and getQuantityString2.
   */
  public static String getString(@StringRes int res, Object... formatArgs) {
    return getString4(res, formatArgs);
  }

  public static String getQuantityString(@PluralsRes int res, int quantity, Object... formatArgs) {
    return getQuantityString2(res, quantity, formatArgs);
  }

  /**
   * Only a GradientDrawable background is changed, and it is changed in place; any other
   * background leaves the button untouched. The stroke color also becomes the text color, and the
   * stroke width comes from margin_length_2.
   */
  public static void tintButton(Context context, Button button, @ColorInt int fillColor, @ColorInt int strokeColor) {
    Drawable drawable = button.getBackground();
    if (!(drawable instanceof GradientDrawable)) {
      return;
    }

    GradientDrawable gd = (GradientDrawable) drawable;
    gd.setColor(fillColor);
    gd.setStroke((int) context.getResources().getDimension(R.dimen.margin_length_2), strokeColor);
    button.setTextColor(strokeColor);
  }

  /**
   * Swaps in a new enabled/disabled state drawable only when the button already has a
   * StateListDrawable background; otherwise nothing changes.
   */
  public static void setStateButtonBackground(Context context, Button button, Drawable
      enabledDrawable, Drawable disabledDrawable) {
    Drawable background = button.getBackground();
    if (!(background instanceof StateListDrawable)) {
      return;
    }

    Drawable stateDrawable = new StateDrawableBuilder()
        .enabled(enabledDrawable)
        .disabled(disabledDrawable)
        .build();
    button.setBackground(stateDrawable);
  }


  /**
   * Uses the same guard as setStateButtonBackground. The selected state gets a square-cornered
   * fill of selectedColor from createRoundedDrawable with radius resource 0.
   */
  public static void setStateTextBackground(Context context, TextView view,
                                            Drawable notSelectedDrawable, int selectedColor) {
    Drawable background = view.getBackground();
    if (!(background instanceof StateListDrawable)) {
      return;
    }

    Drawable stateDrawable = new StateDrawableBuilder()
        .notSelected(notSelectedDrawable)
        .selected(UIUtils.createRoundedDrawable(context, selectedColor, 0))
        .build();
    view.setBackground(stateDrawable);
  }

  /**
   * Returns false when there is no item or no icon to tint, and true once the icon has been
   * tinted.
   */
  public static boolean tintMenuIcon(Context context, MenuItem item, int color) {
    if (item == null) {
      return false;
    }

    Drawable drawable = item.getIcon();
    if (drawable == null) {
      return false;
    }

    BitmapLoader.tintDrawableWithColor(context, drawable, color, true);

    return true;
  }

  /**
   * Without a matcher the text is set plainly. With one, only the first match found is styled,
   * using span flags 0.
   */
  private static void setHighlightedText(@NonNull String text,
                                         @NonNull TextView view,
                                         @Nullable Matcher matcher,
                                         @NonNull TextAppearanceSpan appearanceSpan) {
    if (matcher == null) {
      view.setText(text);
      return;
    }

    SpannableString ss = new SpannableString(text);
    ss.setSpan(
        appearanceSpan,
        matcher.start(),
        matcher.end(),
        0
    );

    view.setText(ss);
  }

  /**
   * A chainable holder of the views and strings that bindItem reads. The context, title view and
   * icon view come from the constructor; every other field is optional and may stay null or false.
   */
  public static class ItemBinding {
    /**
     * Non-empty text switches bindItem into highlight mode and becomes the title.
     */
    private String text;
    private String subtitle;
    /**
     * The pattern passed to StringUtils.createMatcher. When it is empty, highlight mode shows its
     * strings without styling.
     */
    private String highlight;
    private TextView titleView;
    private TextView secondaryView;
    private Context context;
    private ImageView iconView;
    private String label;
    private boolean inviteMode;
    /**
     * The style applied to matches. Without it nothing is highlighted, even when a pattern is set.
     */
    private TextAppearanceSpan highlightSpan;

    public ItemBinding(@NonNull Context context, @NonNull TextView titleView, @NonNull ImageView iconView) {
      this.context = context;
      this.titleView = titleView;
      this.iconView = iconView;
    }

    public Context getContext() {
      return context;
    }

    public TextView getSecondaryView() {
      return secondaryView;
    }

    public String getHighlight() {
      return highlight;
    }

    public TextAppearanceSpan getHighlightSpan() {
      return highlightSpan;
    }

    public TextView getTitleView() {
      return titleView;
    }

    public ImageView getIconView() {
      return iconView;
    }

    public String getSubtitle() {
      return subtitle;
    }

    public String getText() {
      return text;
    }

    public boolean isInviteMode() {
      return inviteMode;
    }

    public ItemBinding setSecondaryView(TextView secondaryView) {
      this.secondaryView = secondaryView;
      return this;
    }

    public ItemBinding setHighlight(String highlight) {
      this.highlight = highlight;
      return this;
    }

    public ItemBinding setHighlightSpan(TextAppearanceSpan highlightSpan) {
      this.highlightSpan = highlightSpan;
      return this;
    }

    public ItemBinding setInviteMode(boolean inviteMode) {
      this.inviteMode = inviteMode;
      return this;
    }

    /**
     * Fills all three strings from the profile at once. The email becomes text, so a profile with
     * a non-empty email is bound in highlight mode, and the nickname becomes the subtitle.
     */
    public ItemBinding setLabels(Profile labels) {
      label = labels.getHandle();
      text = labels.getEmail();
      subtitle = labels.getNickname();
      return this;
    }

    public ItemBinding setLabel(String label) {
      this.label = label;
      return this;
    }
  }
}
