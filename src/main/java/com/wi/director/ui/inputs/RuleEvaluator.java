/*
 * Validates a form field against the triggers configured on its property and turns the messages of
 * matching triggers into problem notices. validate runs this work in a background task, cancels
 * any task still pending for the same property, and keeps a loading count that isRequired reports,
 * plus per-title counts on the IntegrationManager. Inside the task, createRuleHandler picks a
 * handler by field type. The handler takes the base validator's notices, builds one Rule per
 * trigger condition, and appends the first message of each trigger whose rule matches the field.
 * Field types without a handler fall back to the base validation.
 */
package com.wi.director.ui.inputs;

import app.director.database.FileEntry;
import app.integration.IntegrationManager;
import app.mapping.NumberFormats;
import app.model.Action;
import app.model.ConditionUnion;
import app.model.DateRangeCondition;
import app.model.FieldType;
import app.model.LinkCondition;
import app.model.ListCondition;
import app.model.MatchType;
import app.model.MeasurementValue;
import app.model.MessageAction;
import app.model.MultiListCondition;
import app.model.NumberRangeCondition;
import app.model.TextCondition;
import app.model.Trigger;
import app.reference.DescripWrapper;
import app.reference.RangeWrapper;
import app.step.Field2;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util.ReferenceResolver;
import app.util2.StringUtils;
import notice.NoticeIcon;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class RuleEvaluator extends FieldInputValidator {

    private final IntegrationManager callback;
    private ReferenceResolver repository;
    /**
     * Future of the latest scheduled task per property id; a new validate call for the same
     * property cancels the one stored here.
     */
    private Map pendingFutures = new HashMap();
    /**
     * Number of validations counted as in flight; the task callbacks only decrement it while it is
     * above zero, so they cannot take it negative.
     */
    private AtomicInteger loadingCount = new AtomicInteger();

    /**
     * Matches when the field's isRequired() result equals the flag; it is created only for NA
     * conditions whose isNA is true.
     */
    private class FlagRule implements Rule {
        boolean flag;

        public FlagRule(boolean flag) {
            this.flag = flag;
        }

        @Override
        public boolean matches(FieldInputValidator.ValidationArgs field) {
            return field.isRequired() == flag;
        }
    }

    private interface Rule {
        boolean matches(FieldInputValidator.ValidationArgs field);
    }

    protected interface NoticeSource {
        List getNotices();
    }

    /**
     * Matches by whether the field holds a value; it is created only with enabled true, for
     * completed conditions.
     */
    private class BooleanRule implements Rule {
        private final boolean enabled;

        public BooleanRule(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean matches(FieldInputValidator.ValidationArgs field) {
            Object fieldValue = field.getValue();

            // A null value counts as empty, so it matches only when enabled is false.
            if (fieldValue == null) {
                return !enabled;
            }

            else if (fieldValue instanceof String) {
                return enabled == StringUtils.isNotEmpty((String) fieldValue);
            }

            else if (fieldValue instanceof Collection) {
                return enabled == StringUtils.isNotEmpty((Collection) fieldValue);
            }

            else if (fieldValue instanceof FileEntry) {
                FileEntry file = (FileEntry) fieldValue;
                // A file counts as filled when either its title or its primary name is non-empty.
                return enabled == (StringUtils.isNotEmpty(file.getTitle()) || StringUtils.isNotEmpty(file.getPrimaryName()));
            }

            else if (fieldValue instanceof MeasurementValue) {
                MeasurementValue measurementValue = (MeasurementValue) fieldValue;
                return enabled == measurementValue.hasValue();
            }

            // Any other non-null value type counts as filled.
            return enabled;
        }
    }

    private class BooleanValueRule implements Rule {
        private final boolean expected;

        public BooleanValueRule(boolean expected) {
            this.expected = expected;
        }

        @Override
        public boolean matches(FieldInputValidator.ValidationArgs field) {
            Boolean curValue = parseBoolean(field.getValue());
            // A value that parseBoolean cannot turn into a Boolean never matches.
            return curValue != null && curValue.equals(expected);
        }
    }

    /**
     * Matches a numeric value against a list of exact values or, when that list is empty, against
     * two optional bounds.
     */
    private class NumericRangeRule implements Rule {
        private final List values;

        private BigDecimal minValue;
        private boolean minExclusive;

        private BigDecimal maxValue;
        private boolean maxInclusive;

        public NumericRangeRule(List values, BigDecimal minValue, boolean minExclusive, BigDecimal maxValue, boolean maxInclusive) {
            this.values = values;
            this.minValue = minValue;
            this.minExclusive = minExclusive;
            this.maxInclusive = maxInclusive;
            this.maxValue = maxValue;
        }

        /**
         * minValue acts as an upper bound and maxValue as a lower one. Example: with minValue 10
         * (minExclusive false) and maxValue 5 (maxInclusive true), 5 matches because 5 < 10 and 5
         * >= 5, while 10 does not. With both bounds null, nothing matches.
         */
        private boolean isInRange(BigDecimal value) {
            if (this.minValue == null && this.maxValue == null) {
                return false;
            }

            boolean isValid = true;

            if (minValue != null) {
                int result = value.compareTo(minValue);
                // With minExclusive set, the value may equal minValue; otherwise it must be
                // strictly below it.
                isValid = minExclusive ? result < 1 : result < 0;
            }

            if (maxValue != null) {
                int result = value.compareTo(maxValue);
                // With maxInclusive set, the value may equal maxValue; otherwise it must be
                // strictly above it.
                isValid &= maxInclusive ? result > -1 : result > 0;
            }

            return isValid;
        }

        @Override
        public boolean matches(FieldInputValidator.ValidationArgs field) {
            Object fieldValue = field.getValue();

            if (fieldValue == null || StringUtils.isBlank(fieldValue.toString())) {
                return false;
            }

            // A value the parser cannot turn into a decimal yields null and never matches.
            BigDecimal decimalValue = new NumericValueParser(field.getProperty(), fieldValue).getDecimal();

            if (decimalValue == null) {
                return false;
            }

            // A non-empty exact list replaces the range check entirely. Entries are compared
            // through their double values, so 2.0 and 2.00 are equal.
            if (StringUtils.isNotEmpty(this.values)) {

                for (BigDecimal value : (List<BigDecimal>) this.values) {
                    if (value.doubleValue() == decimalValue.doubleValue()) {
                        return true;
                    }
                }

                return false;
            }

            return isInRange(decimalValue);
        }
    }

    private abstract class ValueSetRule implements Rule {
        protected final List values;

        public ValueSetRule(List values) {
            this.values = values;
        }

        /**
         * With requireAll, the set and the expected list must have the same size and every
         * expected value must be in the set: expected [a, b] matches {a, b} but not {a} or {a, c}.
         * Without it, one shared value is enough. A null set or an empty expected list never
         * matches.
         */
        protected boolean matchesSet(Set set, boolean requireAll) {
            if (set == null || StringUtils.isEmpty(this.values) || (requireAll && set.size() != this.values.size())) {
                return false;
            }

            boolean matchesAny = false;

            for (Object value : this.values) {
                if (set.contains(value)) {
                    matchesAny = true;

                    if (!requireAll) {
                        return true;
                    }
                } else if (requireAll) {
                    return false;
                }
            }

            return matchesAny;
        }
    }

    /**
     * Rule for single-valued choices: the value is either a Set of at most one element or a String
     * converted with StringUtils.toSet.
     */
    private class SetRule extends ValueSetRule {
        protected final MatchType matchMode;

        public SetRule(MatchType matchMode, List values) {
            super(values);
            this.matchMode = matchMode;
        }

        @Override
        public boolean matches(FieldInputValidator.ValidationArgs field) {
            Object fieldValue = field.getValue();

            if (StringUtils.isEmpty(this.values) || fieldValue == null) {
                return false;
            }

            Set set = null;

            if (fieldValue instanceof Set) {
                set = (Set) fieldValue;

                // An empty set, or one with more than one element, fails before the mode is
                // checked, so None does not match either.
                if (StringUtils.isEmpty(set) || set.size() > 1) {
                    return false;
                }
            }

            else if (fieldValue instanceof String) {
                String stringValue = (String) fieldValue;

                if (StringUtils.isBlank(stringValue)) {
                    return false;
                }

                set = StringUtils.toSet(stringValue);
            }

            // A value of any other type leaves set null; matchesSet then returns false, so All and
            // Any fail and None matches.
            switch (this.matchMode) {
                case All:
                case Any:
                    return matchesSet(set, this.matchMode == MatchType.All ? true : false);

                case None:
                    return !matchesSet(set, false);

                default:
                    return false;
            }
        }
    }

    /**
     * Multi-select counterpart of SetRule: it requires a non-empty Set value but allows any number
     * of elements.
     */
    private class AnySetRule extends ValueSetRule {
        MatchType matchMode;

        public AnySetRule(MatchType matchMode, List values) {
            super(values);
            this.matchMode = matchMode;
        }

        @Override
        public boolean matches(FieldInputValidator.ValidationArgs field) {
            // Any failed precondition returns false before the mode switch, so None cannot match
            // an empty or non-Set value.
            if ((StringUtils.isEmpty(this.values) || field.getValue() == null) || !(field.getValue() instanceof Set) || StringUtils.isEmpty((Set) field.getValue())) {
                return false;
            }

            switch (this.matchMode) {
                case All:
                case Any:
                    return matchesSet((Set) field.getValue(), this.matchMode == MatchType.All ? true : false);

                case None:
                    return !matchesSet((Set) field.getValue(), false);

                default:
                    return false;
            }
        }
    }

    private abstract class ValueRules extends FieldRules {
        protected final Object value;

        public ValueRules(FieldInputValidator.ValidationArgs field) {
            super(field);
            this.value = field.getValue();
        }
    }

    private abstract class NullableRules extends FieldRules {
        protected final Boolean expectedValue;

        public NullableRules(FieldInputValidator.ValidationArgs field, Boolean expectedValue) {
            super(field);
            this.expectedValue = expectedValue;
        }
    }

    private abstract class OptionRules extends FieldRules {
        public OptionRules(FieldInputValidator.ValidationArgs field) {
            super(field);
        }

        /**
         * The base NA and completed rules take precedence. Then a text or link condition supplies
         * the expected values and the match type, which are resolved to strings by toNoticeList
         * and checked with SetRule. Without a match type, no rule is built.
         */
        @Override
        protected Rule createRule(ConditionUnion condition) {
            Rule rule = super.createRule(condition);

            if (rule != null) {
                return rule;
            }

            List expectedOptions = null;
            MatchType matchMode = null;

            if (condition != null && condition.isTextCondition()) {
                TextCondition textCondition = condition.getTextCondition();
                expectedOptions = textCondition.getExpectedValues();
                matchMode = textCondition.getMatchType();
            }

            else if (condition != null && condition.isLinkCondition()) {
                LinkCondition linkCondition = condition.getLinkCondition();
                matchMode = linkCondition.getMatchType();
                expectedOptions = linkCondition.getExpectedOptions();
            }

            rule = null;

            if (matchMode != null) {
                List options = toNoticeList(expectedOptions, field);
                rule = new SetRule(matchMode, options);
            }

            return rule;
        }
    }

    /**
     * The resolver expands message templates and decimal bounds; the IntegrationManager receives
     * per-title start and finish counts.
     */
    public RuleEvaluator(ReferenceResolver repository, IntegrationManager callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public long getLongDefault() {
        return 500;
    }

    @Override
    public boolean isRequired() {
        // True while at least one validation started by validate has not yet been released.
        return this.loadingCount.get() > 0;
    }

    @Override
    protected List validateByType(ValidationArgs field) {
        // Types without a handler get null here and fall back to the base validation.
        NoticeSource handler = createRuleHandler(field);

        if (handler != null) {
            return handler.getNotices();
        }

        return super.validateByType(field);
    }

    @Override
    public void validate(ValidationArgs field, ValidationCallback callback) {
        // Removing the previous future here leaves the map holding at most the newest task per
        // property.
        Future previousTask = (Future) this.pendingFutures.remove(field.getProperty().getId());

        if (previousTask != null) {
            // A pending predecessor for the same property is cancelled. Its own cancel or finish
            // callback releases its counts, so the count is raised for the new task either way.
            previousTask.cancel(true);
            this.loadingCount.getAndIncrement();
        }

        else {
            this.loadingCount.getAndIncrement();
        }

        // this.callback is the IntegrationManager field. Inside the task below, the bare name
        // callback refers to the ValidationCallback parameter, which shadows it.
        this.callback.incrementCount(field.getTitle());

        // Read-only fields are scheduled with a delay of 500 instead of 0.
        long delay = field.isReadOnly() ? 500 : 0;

        Future task = ThreadPoolTaskExecutor.getInstance().submitTask(new TaskExecutor.Task() {

            private List result;

            @Override
            protected void runInBackground() {
                // Runs off the calling thread; the result is delivered in onPostExecute2, and for
                // number fields also on cancellation.
                this.result = validateByType(field);
            }

            @Override
            protected void onCancelled2() {
                // Only number fields report on cancellation. They pass whatever result was
                // assigned, which is still null if the background step had not finished.
                if (field.getProperty().getType() == FieldType.Number) {
                    callback.onResult(this.result);
                }

                RuleEvaluator.this.callback.decrementCount(field.getTitle());

                // Guarded so that releases from several tasks cannot push the count below zero.
                if (RuleEvaluator.this.loadingCount.get() > 0) {
                    RuleEvaluator.this.loadingCount.getAndDecrement();
                }
            }

            @Override
            protected void onPostExecute2() {
                callback.onResult(this.result);
                RuleEvaluator.this.callback.decrementCount(field.getTitle());

                if (RuleEvaluator.this.loadingCount.get() > 0) {
                    RuleEvaluator.this.loadingCount.getAndDecrement();
                }
            }
        }, TaskExecutor.ExecutorPool.DELAY_USER, TaskExecutor.Priority.HIGH, delay);

        // No task was scheduled, so the counts just raised are released and nothing is
        // stored for cancelling.
        if (task == null) {
            this.callback.decrementCount(field.getTitle());
            this.loadingCount.getAndDecrement();
        }

        else {
            this.pendingFutures.put(field.getProperty().getId(), task);
        }
    }

    protected NoticeSource createRuleHandler(ValidationArgs field) {
        // Date and DateTime share one handler, and file-like types get only the base NA and
        // completed rules; any other type returns null.
        switch (field.getProperty().getType()) {
            case Date:
            case DateTime:
                return new DateRules(field);

            case YesNo:
                return new YesNoRules(field);

            case Number:
                return new NumberRules(field);

            case Text:
                return new TextRules(field);

            case Link:
                return new LinkRules(field);

            case MultiSelectList:
                return new MultiSelectRules(field);

            case List:
                return new ListRules(field);

            case File:
            case Audio:
            case Video:
            case Photo:
            case Signature:
                return new FieldRules(field);
        }

        return null;
    }

    /**
     * Base handler: it starts from the validator's default notices and appends the notices of each
     * trigger whose rule matches. Subclasses extend createRule and may replace getDefaultNotices.
     */
    protected class FieldRules implements NoticeSource {

        protected final ValidationArgs field;
        protected List notices;

        public FieldRules(ValidationArgs field) {
            this.field = field;
        }

        /**
         * Only the first message action whose resolved text is non-blank produces a notice, so
         * each trigger adds at most one.
         */
        private List collectNotices(List<Action> actions) {
            if (StringUtils.isEmpty(actions)) {
                return Collections.emptyList();
            }

            List notices = new ArrayList();

            for (Action action : actions) {
                if (!action.isSetMessageAction()) {
                    continue;
                }

                MessageAction messageAction = action.getMessageAction();
                DescripWrapper wrapper = messageAction.getDescripWrapper();

                String message = RuleEvaluator.this.repository.resolveTemplate(this.field.getTitle(), this.field.getHint(), wrapper);

                if (StringUtils.isBlank(message)) {
                    continue;
                }

                NoticeView.Style level = null;

                if (messageAction.icon != null) {
                    NoticeIcon icon = messageAction.icon;
                    level = ProblemViewFactory.parseLevelOrDefault(icon.getDescrip(), null);
                }

                // An icon whose description parses to a style makes the problem a Notice with that
                // style; with no icon, or an unparsable one, it becomes an Error with no style.
                InputProblem.ProblemType type = level == null ? InputProblem.ProblemType.Error : InputProblem.ProblemType.Notice;

                InputProblem problem = new InputProblem(message, type, level);
                notices.add(problem);

                break;
            }

            return notices;
        }

        private List evaluateRules(Field2 property, List notices) {
            // With no triggers, the defaults are returned as they are rather than copied.
            if (StringUtils.isEmpty(property.getTriggers())) {
                return notices;
            }

            List activeNotices = new ArrayList();

            if (!StringUtils.isEmpty(notices)) {
                activeNotices.addAll(notices);
            }

            Iterator<Trigger> triggers = property.triggersIterator();

            while (triggers != null && triggers.hasNext()) {
                Trigger trigger = triggers.next();
                List noticeSet = null;

                // A null trigger, or a condition this handler does not understand, yields no rule
                // and is skipped.
                Rule rule = this.createRule(trigger != null ? trigger.getCondition() : null);

                if (rule == null) {
                    continue;
                }

                if (rule.matches(this.field)) {
                    noticeSet = collectNotices(trigger.getActions());
                }

                if (StringUtils.isNotEmpty(noticeSet)) {
                    activeNotices.addAll(noticeSet);
                }
            }

            return activeNotices;
        }

        @Override
        public List getNotices() {
            // Defaults are recomputed on every call and kept in notices.
            this.notices = getDefaultNotices();
            return evaluateRules(field.getProperty(), this.notices);
        }

        protected Rule createRule(ConditionUnion condition) {
            if (condition == null) {
                return null;
            }

            // Only a true isNA flag yields a rule. Subclasses call this method first, so NA and
            // completed conditions win over type-specific ones in the same union.
            if (condition.isNaCondition() && condition.getIsNaCondition().isNA) {
                return new FlagRule(condition.getIsNaCondition().isNA);
            }

            else if (condition.isCompletedCondition() && condition.getIsCompletedCondition().isCompleted) {
                // Only a true isCompleted flag yields a rule, which matches a field that holds a
                // value.
                return new BooleanRule(condition.getIsCompletedCondition().isCompleted);
            }

            return null;
        }

        protected List getDefaultNotices() {
            // RuleEvaluator.super calls the base validateByType directly; this class's own
            // override would route back through createRuleHandler and recurse.
            return RuleEvaluator.super.validateByType(this.field);
        }
    }

    protected class NumberRules extends ValueRules {
        public NumberRules(FieldInputValidator.ValidationArgs field) {
            super(field);
        }

        @Override
        protected Rule createRule(ConditionUnion condition) {
            Rule rule = super.createRule(condition);

            if (rule != null) {
                return rule;
            }

            rule = null;

            if (condition != null) {
                if (condition.isNumberRangeCondition()) {
                    NumberRangeCondition numberRangeCondition = condition.getNumberRangeCondition();

                    // The less-than value becomes minValue and the greater-than value becomes
                    // maxValue, which NumericRangeRule treats as upper and lower bounds. Example:
                    // less than 10 and greater than 5 matches 7.
                    BigDecimal minValue = numberRangeCondition.isSetLessThanWrapper()
                            ? NumberFormats.toBigDecimal(RuleEvaluator.this.repository
                            .resolveDecimal(field.getTitle(), field.getHint(), numberRangeCondition.lessThanWrapper)) : null;

                    BigDecimal maxValue = numberRangeCondition.isSetGreaterThanWrapper()
                            ? NumberFormats.toBigDecimal(RuleEvaluator.this.repository
                            .resolveDecimal(field.getTitle(), field.getHint(), numberRangeCondition.greaterThanWrapper)) : null;

                    List exactMatchWrappers = numberRangeCondition.exactMatches;
                    List exactMatchValues = new ArrayList();

                    // Each exact value is resolved through the repository; a non-empty list makes
                    // the rule ignore both bounds.
                    if (StringUtils.isNotEmpty(exactMatchWrappers)) {
                        for (RangeWrapper wrapper : (List<RangeWrapper>) exactMatchWrappers) {
                            exactMatchValues.add(NumberFormats.toBigDecimal(RuleEvaluator.this.repository
                                    .resolveDecimal(field.getTitle(), field.getHint(), wrapper)));
                        }
                    }

                    rule = new NumericRangeRule(exactMatchValues, minValue, numberRangeCondition.lessThanIsInclusive,
                            maxValue, numberRangeCondition.greaterThanIsInclusive);
                }
            }

            return rule;
        }

        @Override
        protected List getDefaultNotices() {
            // The second argument is true only when the property has neither dynamic rules nor
            // triggers.
            return RuleEvaluator.this.checkNumberRange(this.field, !field.getProperty().isDynamicRules()
                    && StringUtils.isEmpty(field.getProperty().getTriggers()));
        }
    }

    protected class DateRules extends FieldRules {
        public DateRules(ValidationArgs field) {
            super(field);
        }

        @Override
        protected Rule createRule(ConditionUnion condition) {
            Rule rule = super.createRule(condition);

            if (rule != null) {
                return rule;
            }

            rule = null;
            FieldType fieldType = this.field.getProperty().getType();

            if (fieldType != null && condition != null && condition.isDateRangeCondition()) {
                DateRangeCondition fieldCondition = condition.getDateRangeCondition();

                // The before date serves as the upper bound and the after date as the lower bound,
                // compared as numbers against the field value parsed by NumericRangeRule.
                BigDecimal beforeDate = fieldCondition.isSetBeforeDate()
                        ? new BigDecimal(fieldCondition.beforeDate) : null;

                BigDecimal afterDate = fieldCondition.isSetAfterDate()
                        ? new BigDecimal(fieldCondition.afterDate) : null;

                List timestamps = new ArrayList();

                if (fieldCondition.getExactMatches() != null) {
                    // An exact timestamp matches only when it equals the parsed value as a double.
                    for (Long ts : (List<Long>) fieldCondition.getExactMatches()) {
                        timestamps.add(new BigDecimal(ts));
                    }
                }

                rule = new NumericRangeRule(timestamps, beforeDate, fieldCondition.beforeDateIsInclusive, afterDate,
                        fieldCondition.afterDateIsInclusive);
            }

            return rule;
        }
    }

    protected class YesNoRules extends NullableRules {
        public YesNoRules(ValidationArgs field) {
            super(field, RuleEvaluator.this.parseBoolean(field.getValue()));
        }

        @Override
        protected Rule createRule(ConditionUnion condition) {
            Rule rule = super.createRule(condition);

            if (rule != null) {
                return rule;
            }

            rule = null;

            // A YesNo condition yields a rule only when its yes/no value is set; the rule compares
            // the parsed field value to it.
            if (this.field.getProperty().getType() != null && condition != null
                    && condition.isYesNoCondition() && condition.getYesNoCondition().isSetYesNo()) {
                rule = new BooleanValueRule(condition.getYesNoCondition().getYesNo());
            }

            return rule;
        }
    }

    protected class ListRules extends OptionRules {
        public ListRules(ValidationArgs field) {
            super(field);
        }

        @Override
        protected Rule createRule(ConditionUnion condition) {
            // Text and link conditions are handled by OptionRules first; a list condition then
            // builds a SetRule, which accepts at most one selected option.
            Rule rule = super.createRule(condition);

            if (rule != null) {
                return rule;
            }

            rule = null;

            if (condition != null && condition.isListCondition()) {
                ListCondition listCondition = condition.getListCondition();
                MatchType matchMode = listCondition.matchType;
                List options = toNoticeList(listCondition.expectedOptions, this.field);
                rule = new SetRule(matchMode, options);
            }

            return rule;
        }
    }

    protected class MultiSelectRules extends FieldRules {
        public MultiSelectRules(ValidationArgs field) {
            super(field);
        }

        @Override
        protected Rule createRule(ConditionUnion condition) {
            Rule rule = super.createRule(condition);

            if (rule != null) {
                return rule;
            }

            rule = null;

            if (condition != null && condition.isMultiListCondition()) {
                MultiListCondition multiCondition = condition.getMultiListCondition();
                MatchType matchMode = multiCondition.matchType;
                List options = toNoticeList(multiCondition.expectedOptions, this.field);
                // Unlike SetRule, AnySetRule accepts a Set of several selected options.
                rule = new AnySetRule(matchMode, options);
            }

            return rule;
        }
    }

    /**
     * Link and text fields differ only in type; both use OptionRules unchanged.
     */
    protected class LinkRules extends OptionRules {
        public LinkRules(ValidationArgs field) {
            super(field);
        }
    }

    protected class TextRules extends OptionRules {
        public TextRules(ValidationArgs field) {
            super(field);
        }
    }

    /**
     * Resolves each wrapper to its display text through the repository template, keeping blank
     * results. A null list gives an empty list, and rules built on an empty list never match.
     */
    private List toNoticeList(List<DescripWrapper> wrappers, FieldInputValidator.ValidationArgs field) {
        if (wrappers == null) {
            return Collections.emptyList();
        }

        List notices = new ArrayList();

        for (DescripWrapper wrapper : wrappers) {
            String message = this.repository.resolveTemplate(field.getTitle(), field.getHint(), wrapper);
            notices.add(message);
        }

        return notices;
    }

}
