/*
 * Screen for creating a step group, either blank or based on an existing step passed to
 * newInstance. The host BaseExecutionActivity is captured in onAttach and cleared in onDetach.
 * Between those calls it supplies the issue flag, the screen title and the addStep call that
 * receives the built group. The create button stays disabled until the title holds a
 * non-whitespace character, and both the button and the keyboard Done action lead to saveGroup.
 * When the parent step already has a description, the description field is hidden and saveGroup
 * leaves the group's description alone.
 */
package app.checklist;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.job.BaseExecutionActivity;

import java.util.ArrayList;

import app.reference.DescripWrapper;
import app.step.BaseStep;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.step.StepImpl;
import app.step.TextElement;
import app.util2.StringUtils;

public class AddTaskGroupFragment extends DirectorMvpFragment{

    /**
     * Passed unchanged to activity.addStep, which uses it to choose where the new group is placed.
     */
    private boolean addToTop;
    private Button createButton;
    private EditText descriptionField;
    EditText titleField;
    BaseExecutionActivity activity;

    /**
     * Optional source step, where null means a brand-new group. It is held only in this field, not
     * in the arguments bundle.
     */
    private BaseStep parentStep;

    public static AddTaskGroupFragment newInstance(BaseStep parentStep, boolean addToTop) {
        AddTaskGroupFragment taskFragment = new AddTaskGroupFragment();
        Bundle args = new Bundle();
        taskFragment.parentStep = parentStep;
        taskFragment.setArguments(args);
        // Retaining the instance keeps parentStep and addToTop across configuration changes. The
        // arguments bundle is left empty and could not restore them.
        taskFragment.setRetainInstance(true);
        taskFragment.addToTop = addToTop;
        return taskFragment;
    }

    /**
     * True only for a non-null parent whose description StringUtils.isNotEmpty accepts.
     * onCreateView and saveGroup both use it, so a hidden description field is never read into the
     * group.
     */
    private boolean hasParentStep() {
        return parentStep != null && StringUtils.isNotEmpty(parentStep.getDescrip());
    }

    public String getTitleText() {
        return getString(R.string.new_step_group);
    }

    public void saveGroup() {
        String title = titleField.getText().toString();
        BaseStep group;
        // Without a parent, the step needs its own StepImpl holding a StepGroup. With a parent,
        // the BaseStep(parentStep) constructor supplies those parts.
        if (parentStep == null) {
            group = new BaseStep();
            group.impl = new StepImpl();
            group.impl.setGroup(new StepGroup());
        } else {
            group = new BaseStep(parentStep);
        }
        group.setTitle(title);
        // The title wrapper, when present, gets the same text as both its current and default
        // text, so it matches setTitle.
        final DescripWrapper titleWrapper = group.getTitleWrapper();
        if (titleWrapper != null) {
            titleWrapper.setText(title);
            titleWrapper.setDefaultText(title);
        }
        // Builds a one-element description list from the field text, replacing any previous
        // descrip. It is skipped when the field is hidden or its text is empty; whitespace alone
        // still counts as text here.
        if (!hasParentStep() && !TextUtils.isEmpty(descriptionField.getText().toString())) {
            group.descrip = new ArrayList<>();
            TextElement txt = new TextElement();
            txt.setTxt(descriptionField.getText().toString());
            StepDescriptionElement desc = new StepDescriptionElement();
            desc.setTxt(txt);
            group.descrip.add(desc);
        }
        // adds are initiated by the activity
        activity.addStep(group, addToTop);
    }

    /**
     * The tracking name depends on the host's issue mode, so it needs activity to be attached.
     */
    @Override
    public String getTrackScreenName() {
        return activity.isIssue()? "Issue_add_step_group":"Job_add_step_group";
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is not a BaseExecutionActivity.
        // onCreateView, onResume and saveGroup all need this field.
        this.activity = (BaseExecutionActivity) activity;
        super.onAttach(activity);
    }
    private void onCreateClicked(View view) {
        saveGroup();
    }

    /**
     * Handles the keyboard Done action. It saves only when the create button is enabled, meaning
     * the title is not blank, but still returns true so Done is consumed either way. Other actions
     * return false and fall through to default handling.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            if (createButton.isEnabled()) {
                saveGroup();
            }
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View addTaskGroupView = inflater.inflate(R.layout.add_task_group_layout, container, false);
        createButton = addTaskGroupView.findViewById(R.id.stepCreateButton);
        // Starts disabled; the watcher below enables it once the trimmed title is non-empty. For
        // example, "  " keeps it off and " A " turns it on.
        createButton.setEnabled(false);
        if (activity.isIssue()) {
            createButton.setBackgroundResource(R.drawable.wi_btn_create_issue);
        }
        createButton.setText(R.string.display_texts_defaults_orange_add);
        createButton.setOnClickListener(this::onCreateClicked);
        titleField = addTaskGroupView.findViewById(R.id.groupTitle);
        titleField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                createButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        // The title is prefilled after the watcher is attached, so setText triggers
        // afterTextChanged and enables the button for a non-blank parent title.
        if (parentStep != null) {
            titleField.setText(parentStep.getTitle());
        }
        titleField.setOnEditorActionListener(this::onEditorAction);
        descriptionField = addTaskGroupView.findViewById(R.id.group_description);
        TextView descriptionLabel = addTaskGroupView.findViewById(R.id.group_description_title);
        // The description field is shown only when there is no parent description, which matches
        // the check in saveGroup.
        if (hasParentStep()) {
            descriptionLabel.setVisibility(View.GONE);
            descriptionField.setVisibility(View.GONE);
        } else {
            descriptionLabel.setVisibility(View.VISIBLE);
            descriptionField.setVisibility(View.VISIBLE);
        }
        return addTaskGroupView;
    }

    @Override
    public void onDetach() {
        // After detach, activity is null, so saveGroup, onResume and getTrackScreenName must not
        // run before the next onAttach.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setScreenTitle(getTitleText());
    }

    @Override
    protected boolean requiresPresenter() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "AddTaskGroupFragment";
    }

}
