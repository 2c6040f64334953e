package app.util2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.Closeable;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.error.ErrorCode;
import api.error.SystemException;
import app.director.database.ConnectionSettings;
import app.director.database.InternalJobUser;
import app.director.database.JobSummary;
import app.net.NetworkManager;
import app.reference.DescripWrapper;
import app.step.BaseStep;
import app.step.StepDescriptionElement;
import com.wi.director.dao.generated.JobDefinition;

public abstract class StringUtils {
    public static String wrapBold(String s) {
        return "<b>" + s + "</b>";
    }

    final private static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lowercase, two characters per byte, high nibble first: {0x0f, 0xa0} gives "0fa0". An empty
     * array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0xf];
        }
        return new String(chars);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    private static final DecimalFormat sizeFormat = new DecimalFormat("#.00");
    private static final FieldPosition position = new FieldPosition(0);

    /**
     * Binary units with two decimals: 1023 gives "1023 b" and 1536 gives "1.50 kb".
     */
    public static synchronized String formatSize(long size) {
        double sz = (double) size;
        StringBuffer buf = new StringBuffer();
        if (size < 1024L) {
            return size + " b";
        }

        if (size < 1024 * 1024L) {
            return sizeFormat.format(sz / 1024D, buf, position).append(" kb").toString();
        }

        if (size < 1024 * 1024 * 1024L) {
            return sizeFormat.format(sz / (1024D * 1024D), buf, position).append(" mb").toString();
        }

        return sizeFormat.format(sz / (1024D * 1024D * 1024D), buf, position).append(" gb").toString();
    }

    /**
     * False whenever s1 is null or empty, even if s2 is the same.
     */
    public static boolean equalsNonEmpty(String s1, String s2) {
        return s1 != null && s1.length() > 0 && s1.equals(s2);
    }

    // Emptiness checks. A null argument counts as empty.

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmpty(Map m) {
        return !isEmpty(m);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyList(Collection c) {
        return isEmpty(c);
    }

    public static boolean isNotEmptyList(Collection c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmptyCollection(Collection c) {
        return !isEmpty(c);
    }

    public static boolean isEmptyBytes(Collection c) {
        return isEmpty(c);
    }

    public static boolean isEmptyArray(Object[] array) {
        return isEmpty(array);
    }

    public static boolean isNotEmptyArray(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isEmptyMap(Map m) {
        return isEmpty(m);
    }

    public static boolean isNotEmptyMap(Map m) {
        return !isEmpty(m);
    }

    public static boolean isMapNullOrEmpty(Map m) {
        return isEmpty(m);
    }

    public static boolean hasEntries(Map m) {
        return !isEmpty(m);
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isNullOrEmpty(Collection c) {
        return isEmpty(c);
    }

    public static boolean isNullOrEmpty(Map m) {
        return isEmpty(m);
    }

    public static boolean hasItems(Collection c) {
        return !isEmpty(c);
    }

    /**
     * More than one element.
     */
    public static boolean hasMultiple(Collection c) {
        return c != null && c.size() > 1;
    }

    /**
     * True when every argument is null or empty; each is a Collection, a Map, an array or a
     * CharSequence.
     */
    public static boolean allEmpty(Object... values) {
        if (values == null) {
            return true;
        }
        for (Object value : values) {
            if (value == null) {
                continue;
            }
            if (value instanceof Collection) {
                if (!((Collection) value).isEmpty()) return false;
            } else if (value instanceof Map) {
                if (!((Map) value).isEmpty()) return false;
            } else if (value instanceof CharSequence) {
                if (((CharSequence) value).length() > 0) return false;
            } else if (value.getClass().isArray()) {
                if (Array.getLength(value) > 0) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Non-null, and not empty for a string, collection or map.
     */
    public static boolean isValidValue(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return !isBlank(value.toString());
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map) value).isEmpty();
        }
        return true;
    }

    public static boolean isPresent(Object value) {
        return value != null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Throws NullPointerException for null.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    // Text.

    /**
     * At least one character that is not white space.
     */
    public static boolean hasText(CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlank(String s) {
        return !hasText(s);
    }

    public static boolean isNotBlank(String s) {
        return hasText(s);
    }

    public static boolean isEqual(String s1, String s2) {
        return Objects.equals(s1, s2);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    public static boolean safeEquals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    /**
     * Null and the empty string count as the same text.
     */
    public static boolean sameText(String s1, String s2) {
        return TextUtils.equals(s1 == null ? "" : s1, s2 == null ? "" : s2);
    }

    public static boolean regionMatches(String s, int start, int end, String other, int otherStart, int length) {
        if (s == null || other == null || end - start < length) {
            return false;
        }
        return s.regionMatches(start, other, otherStart, length);
    }

    /**
     * Finds searchWord in value as plain text, ignoring case.
     */
    public static Matcher matcher(String value, String searchWord) {
        return Pattern.compile(Pattern.quote(searchWord == null ? "" : searchWord), Pattern.CASE_INSENSITIVE)
                .matcher(value == null ? "" : value);
    }

    public static Matcher createMatcher(String text, String highlight) {
        return matcher(text, highlight);
    }

    /**
     * An empty query matches every name.
     */
    public static boolean matchesQuery(String name, String query) {
        if (isEmpty(query)) {
            return true;
        }
        return name != null && matcher(name, query.trim()).find();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getUrlRegex() {
        return Patterns.WEB_URL.pattern();
    }

    /**
     * Joins with ", ".
     */
    public static String join(Collection items) {
        return items == null ? "" : TextUtils.join(", ", items);
    }

    /**
     * Joins ids with "," (no spaces), the form that split(",") reads back.
     */
    public static String joinIds(Collection ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }

    /**
     * The items as text, joined with ", "; a single value as its own text.
     */
    public static String toDisplayString(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Collection) {
            return join((Collection) value);
        }
        return String.valueOf(value);
    }

    /**
     * first followed by second, with span over the first part when styleFirst is set and over
     * the second part otherwise.
     */
    public static SpannableStringBuilder buildStyledText(String first, String second, Object span, boolean styleFirst) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        builder.append(a);
        builder.append(b);
        if (span != null) {
            if (styleFirst) {
                builder.setSpan(span, 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(span, a.length(), a.length() + b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    // Collections.

    public static <T> Set<T> setOf(T... items) {
        return toSet(items);
    }

    /**
     * In the given order; null gives an empty set.
     */
    public static <T> Set<T> toSet(T... items) {
        Set<T> set = new LinkedHashSet<T>();
        if (items != null) {
            Collections.addAll(set, items);
        }
        return set;
    }

    public static <T> List<T> listOf(T... items) {
        return newArrayList(items);
    }

    public static <T> List<T> toList(T... items) {
        return newArrayList(items);
    }

    public static <T> List<T> asList(T... items) {
        return newArrayList(items);
    }

    /**
     * A new, modifiable list.
     */
    public static <T> ArrayList<T> newArrayList(T... items) {
        ArrayList<T> list = new ArrayList<T>();
        if (items != null) {
            Collections.addAll(list, items);
        }
        return list;
    }

    /**
     * Releases a list: a lazy query result, which can't be cleared, is closed; any other list is
     * emptied.
     */
    public static void clearList(Collection c) {
        if (c instanceof Closeable) {
            closeQuietly((Closeable) c);
        } else if (c != null) {
            c.clear();
        }
    }

    public static void clear(Collection c) {
        clearList(c);
    }

    /**
     * A copy of the array with the component type of arrayType, or null for null.
     */
    public static <T> T[] convertArray(Object[] source, Class<? extends T[]> arrayType) {
        return source == null ? null : Arrays.copyOf(source, source.length, arrayType);
    }

    public static <T> T[] castArray(Object[] source, Class<? extends T[]> arrayType) {
        return convertArray(source, arrayType);
    }

    /**
     * The ids of the given jobs, or the given ids themselves, in a new list.
     */
    public static List<String> collectIds(Collection items) {
        List<String> ids = new ArrayList<String>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof String) {
                    ids.add((String) item);
                } else if (item instanceof JobSummary) {
                    ids.add(((JobSummary) item).getId());
                }
            }
        }
        return ids;
    }

    /**
     * Orders metadata entries by their position, lowest first.
     */
    public static Comparator<JobDefinition> getPositionComparator() {
        return new Comparator<JobDefinition>() {
            @Override
            public int compare(JobDefinition a, JobDefinition b) {
                return Double.compare(a.getRatio(), b.getRatio());
            }
        };
    }

    /**
     * The first value that is not zero, or 0.
     */
    public static long firstNonZero(long first, long second) {
        return first != 0 ? first : second;
    }

    // Time, in seconds since the epoch, as the server's timestamps are.

    public static long currentTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long currentTime() {
        return currentTimestamp();
    }

    /**
     * Where event times start when none has been seen: now.
     */
    public static long defaultEventTime() {
        return currentTimestamp();
    }

    // Android helpers.

    /**
     * Reads key from the saved state when it is there, else from the arguments.
     */
    public static String getStringArg(String key, Bundle savedState, Bundle args) {
        if (savedState != null && savedState.containsKey(key)) {
            return savedState.getString(key);
        }
        return args != null ? args.getString(key) : null;
    }

    public static ArrayList<String> getStringListArg(String key, Bundle savedState, Bundle args) {
        if (savedState != null && savedState.containsKey(key)) {
            return savedState.getStringArrayList(key);
        }
        return args != null ? args.getStringArrayList(key) : null;
    }

    public static int getIntArg(String key, Bundle savedState, Bundle args) {
        if (savedState != null && savedState.containsKey(key)) {
            return savedState.getInt(key);
        }
        return args != null ? args.getInt(key) : 0;
    }

    /**
     * Closes and ignores any failure; null is allowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the first of the two texts that is not empty; with neither, the view gets
     * hiddenVisibility.
     */
    public static void setTextOrHide(String text, String fallback, TextView view, int hiddenVisibility) {
        if (view == null) {
            return;
        }
        String shown = !isEmpty(text) ? text : fallback;
        if (isEmpty(shown)) {
            view.setVisibility(hiddenVisibility);
        } else {
            view.setText(shown);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setCategoryText(String category, String fallback, TextView view, int hiddenVisibility) {
        setTextOrHide(category, fallback, view, hiddenVisibility);
    }

    /**
     * The file path that a capture activity's result names, or fallback when it names none.
     */
    public static String resolveMediaPath(Intent data, String fallback) {
        Uri uri = data != null ? data.getData() : null;
        if (uri != null && !isEmpty(uri.getPath()) && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            return uri.getPath();
        }
        return fallback;
    }

    public static boolean hasJsonContent(JSONObject json) {
        return json != null && json.length() > 0;
    }

    /**
     * True when the heap can still grow by at least bytes.
     */
    public static boolean hasFreeMemory(long bytes) {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return runtime.maxMemory() - used >= bytes;
    }

    /**
     * Adds the error's type and message, for an error dialog or a tracked event.
     */
    public static <M extends Map> M addErrorDetails(M properties, Throwable throwable) {
        if (properties != null && throwable != null) {
            properties.put("errorType", throwable.getClass().getSimpleName());
            String message = throwable.getLocalizedMessage();
            if (!isEmpty(message)) {
                properties.put("errorMessage", message);
            }
        }
        return properties;
    }

    public static <M extends Map> M addErrorProperties(M properties, Throwable throwable) {
        return addErrorDetails(properties, throwable);
    }

    /**
     * A server-style error with the given code, the message as both its plain and localized text.
     */
    public static SystemException createError(ErrorCode code, String message) {
        return new SystemException(code, message, message, null, null);
    }

    public static SystemException createException(ErrorCode code, String message) {
        return createError(code, message);
    }

    public static SystemException newSystemException(ErrorCode code, String message) {
        return createError(code, message);
    }

    /**
     * True while the network is down.
     */
    public static boolean isOffline() {
        NetworkManager manager = NetworkManager.getInstance();
        return manager == null || !manager.isConnected();
    }

    /**
     * The app's version name with its build number, e.g. "5.2.1 (5210)".
     */
    public static String getVersionText() {
        return AppInfo.getVersionName() + " (" + AppInfo.getVersionCode() + ")";
    }

    // Job roles (ConnectionSettings holds a role; its user field is the role's name).

    public static String getDisplayName(ConnectionSettings role) {
        return role == null ? "" : (role.getUser() == null ? "" : role.getUser());
    }

    public static String getRoleName(ConnectionSettings role) {
        return getDisplayName(role);
    }

    public static String describe(ConnectionSettings role) {
        return getDisplayName(role);
    }

    /**
     * A choice-list entry named after the role: ChoiceDialog lists plain strings.
     */
    public static String toChoiceItem(ConnectionSettings role) {
        return getDisplayName(role);
    }

    /**
     * The role a job user holds, as the remove-user dialog names it.
     */
    public static String getUserLabel(InternalJobUser user) {
        return user == null ? "" : getDisplayName(user.getRole());
    }

    /**
     * The title a step shows: its title wrapper's text (references already resolved into it) when
     * there is one, else the plain title. A stored step carries a single text, so the language
     * picks nothing more.
     */
    public static String getLocalizedTitle(BaseStep step, String language) {
        DescripWrapper wrapper = step.getTitleWrapper();
        if (wrapper != null && !isEmpty(wrapper.getText())) {
            return wrapper.getText();
        }
        return step.getTitle();
    }

    /**
     * True when the description holds anything besides text (a document, a link or a notice),
     * which a plain text field can't show or keep.
     */
    public static boolean hasLockedDescription(List<StepDescriptionElement> description) {
        if (description == null) {
            return false;
        }
        for (StepDescriptionElement element : description) {
            if (element != null && (element.isSetDoc() || element.isSetLink() || element.isSetNotice())) {
                return true;
            }
        }
        return false;
    }
}
