/*
 * Builds or edits a single job step: its title, an optional description, an assigned role and an
 * ordered list of input fields. Fields are added through a context menu on the trailing add row,
 * and edited or removed through their own rows. Each add, edit or role pick opens another activity
 * and comes back through onActivityResult under request code 11, 12 or 10. The step object is the
 * shared state every handler changes, and refreshFieldList redraws the rows from it after each
 * change. Submitting copies the form into the step and hands it to the host activity.
 */
package com.wi.director.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.director.database.ConnectionSettings;

import app.model.FieldType;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.common.DirectorMvpFragment;

import app.jobs.JobType;

import app.reference.DescripWrapper;

import app.jobs2.JobRoleCache;
import app.jobs2.TeamInfoManager;

import app.step.Assignee;
import app.step.BaseStep;
import app.step.Field2;
import app.step.PrincipalType;
import app.step.Step;
import app.step.StepDescriptionElement;
import app.step.StepImpl;
import app.step.TextElement;

import app.dialog.NoOpDialogListener;

import app.permission.ThemeColors;

import app.util.ReferenceResolver;
import app.util2.StringUtils;
import app.util.UIUtils;

import app.util2.BitmapLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddStepFragment extends DirectorMvpFragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach. Most handlers use it without a null
     * check, so they only run while the fragment is attached.
     */
    BaseExecutionActivity executionActivity;
    private EditText titleInput;
    private EditText descriptionInput;
    private Button createButton;
    private TextView roleText;
    /**
     * Currently chosen role, looked up in JobRoleCache. Null means unassigned, and onBackPressed
     * treats that as no change.
     */
    private ConnectionSettings role;
    private ThemeColors themeColors;
    private LinearLayout fieldContainer;
    /**
     * The trailing add row. It is kept so onCreateContextMenu can tell it apart from the field
     * delete icons by identity.
     */
    private ViewGroup addFieldView;
    /**
     * Position of the field whose remove menu is open, or -1 when none is open. It is saved across
     * rotation so the confirmation still targets the right field.
     */
    private int contextFieldIndex = -1;
    private BaseStep step;
    /**
     * When true, the step title is shown as stored instead of localized, and the flag is passed
     * back with the created step.
     */
    private boolean rawTitle;
    /**
     * Set once the user creates the step or confirms the discard, so onBackPressed stops
     * prompting.
     */
    private boolean discardConfirmed = false;
    /**
     * Set only for the measurement-unit menu choice and cleared as soon as the intent is built.
     */
    private boolean isMeasurementUnit;

    public AddStepFragment() {
    }

    /**
     * Builds the add-field menu in group ContextMenu.FIRST (1), the group onContextItemSelected
     * checks for. Item ids 0 to 13 are the ones that method maps to field types, and 20 is cancel.
     * The groupId parameter is really used as the display order and goes up after each item, so
     * entries appear in insertion order. For example, with every team flag off there are nine
     * items: list, number, text, signature, date, photo, video and audio at orders 0 to 7, then
     * cancel at 8.
     */
    private void populateFieldTypeMenu(ContextMenu menu, TeamInfoManager teamInfoManager, String teamId, int groupId) {
        boolean isI2Enabled = teamInfoManager.isEnhancedInputsR2Enabled(teamId);

        menu.setHeaderTitle(getString(R.string.add_input_field));
        menu.add(ContextMenu.FIRST, 2, groupId++, getString(R.string.add_input_list));

        if (teamInfoManager.isEnhancedInputsEnabled(teamId)) {
            menu.add(ContextMenu.FIRST, 10, groupId++, getString(R.string.add_input_multi_select));
        }

        menu.add(ContextMenu.FIRST, 1, groupId++, getString(R.string.add_input_number));
        if (teamInfoManager.isMeasurementUnitsEnabled(teamId)) {
            menu.add(ContextMenu.FIRST, 13, groupId++, getString(R.string.add_input_measurement_unit));
        }

        menu.add(ContextMenu.FIRST, 0, groupId++, getString(R.string.add_input_text));

        if (isI2Enabled) {
            menu.add(ContextMenu.FIRST, 8, groupId++, getString(R.string.add_yes_no));
        }

        menu.add(ContextMenu.FIRST, 6, groupId++, getString(R.string.add_input_signature));
        menu.add(ContextMenu.FIRST, 7, groupId++, getString(R.string.add_input_date));
        if (isI2Enabled) {
            menu.add(ContextMenu.FIRST, 11, groupId++, getString(R.string.add_input_date_time));
        }

        // Both branches use id 3, so only the label follows the multi-photo flag; the created
        // field is Photo either way.
        if (teamInfoManager.isMultiPhotoEnabled(teamId)) {
            menu.add(ContextMenu.FIRST, 3, groupId++, getString(R.string.photos));
        } else {
            menu.add(ContextMenu.FIRST, 3, groupId++, getString(R.string.add_input_photo));
        }
        menu.add(ContextMenu.FIRST, 4, groupId++, getString(R.string.add_input_video));
        menu.add(ContextMenu.FIRST, 5, groupId++, getString(R.string.add_input_audio));

        if (isI2Enabled) {
            menu.add(ContextMenu.FIRST, 9, groupId++, getString(R.string.add_input_link));
            menu.add(ContextMenu.FIRST, 12, groupId++, getString(R.string.add_input_file));
        }

        //and the cancel menu option as well
        menu.add(ContextMenu.FIRST, 20, groupId, getString(R.string.cancel_str));
    }

    /**
     * Rebuilds every field row from scratch. Each row and its delete icon carry the field's list
     * index as their tag, and the click and menu handlers use that tag to find the field. The rows
     * must therefore be rebuilt after any insert or removal, so the indices keep matching the
     * list.
     */
    private void refreshFieldList() {

        // There is nothing to draw until populateForm has created or received the step.
        if (step == null) {
            return;
        }

        ViewGroup fieldView;
        LayoutInflater inflater = executionActivity.getLayoutInflater();

        fieldContainer.removeAllViews();

        List<Field2> stepFields = step.impl.getStep().getStepFields();

        int count = stepFields.size();
        for (int i = 0; i < count; i++) {

            fieldView = (ViewGroup) inflater.inflate(R.layout.task_field_item, fieldContainer, false);
            ImageView imageView = (ImageView) fieldView.findViewById(R.id.field_icon);
            ImageView deleteIcon = (ImageView) fieldView.findViewById(R.id.field_remove);
            TextView fieldTitle = (TextView) fieldView.findViewById(R.id.field_title);

            imageView.setImageResource(BaseExecutionActivity.iconForFieldType(stepFields.get(i).type));
            imageView.setColorFilter(ContextCompat.getColor(executionActivity, R.color.pa_grey_800));

            fieldTitle.setText(stepFields.get(i).key);

            // The delete icon opens its own context menu when clicked, and its tag tells
            // onCreateContextMenu which field to remove.
            deleteIcon.setTag(i);
            fieldView.setTag(i);
            fieldView.setOnClickListener(fieldClickListener);
            deleteIcon.setOnClickListener(removeFieldClickListener);
            registerForContextMenu(deleteIcon);
            fieldContainer.addView(fieldView);
        }

        //add the "adding is always last" field
        addFieldView = (ViewGroup) inflater.inflate(R.layout.add_new_field_lyt, fieldContainer, false);

        //use the secondaryA theme color
        int textColor = themeColors.secondaryAColor();

        TextView newFieldTitle = (TextView) addFieldView.findViewById(R.id.newFieldTitle);
        newFieldTitle.setText(getString(R.string.add_input_field));
        newFieldTitle.setTextColor(textColor);
        newFieldTitle.setAllCaps(false);

        addFieldView.setOnClickListener(addFieldClickListener);

        ImageView img = (ImageView) addFieldView.findViewById(R.id.addNewFieldIcon);
        BitmapLoader.tintDrawable(img.getDrawable(), textColor, true);

        //add context menu and attach listener
        registerForContextMenu(addFieldView);
        // Added after the loop, so the add row always comes after the field rows.
        fieldContainer.addView(addFieldView);
    }

    /**
     * Returns the generic add-field label for the listed types and an empty string for any other
     * type, such as Date or YesNo. onCreateContextMenu formats the result into the remove-menu
     * header.
     */
    private String getFieldTypeLabel(FieldType type) {
        switch (type) {

            case Audio:
            case File:
            case DateTime:
            case Link:
            case MultiSelectList:
            case Text:
            case Number:
            case List:
            case Photo:
            case Video:
            case Signature:
                return getString(R.string.add_input_field);
            default:
                return "";
        }
    }

    private View.OnClickListener roleClickListener = view -> AddStepFragment.this.openRolePicker(view);

    /**
     * Opens ChooseRoleActivity with request code 10. The team comes from the job description, and
     * the role name currently shown, if any, is passed as "crole". The result is handled in the
     * case 10 branch of onActivityResult.
     */
    private void openRolePicker(View v) {
        Intent rIntent = new Intent(getActivity(), ChooseRoleActivity.class);
        rIntent.putExtra("team", executionActivity.getJob().getDescription());
        rIntent.putExtra("is_issue", executionActivity.isIssue());

        String roleHost = roleText.getText().toString();
        if (!TextUtils.isEmpty(roleHost)) {
            rIntent.putExtra("crole", roleHost);
        }

        startActivityForResult(rIntent, 10);
    }

    /**
     * Attached to both the title and description inputs, but only the title length decides whether
     * the create button is enabled. A step with only a description therefore cannot be created.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //enable the create button only when a title is entered
            createButton.setEnabled(titleInput.getText().length() > 0);
        }
    };

    private View.OnClickListener fieldClickListener = view -> openFieldEditor(view);

    //edit an existing field
    private void openFieldEditor(View v) {

        // The tag is the row index set in refreshFieldList. The field and that index go to
        // AddFieldActivity under request code 12, so the edited field can be put back at the same
        // position.
        int position = (Integer) v.getTag();
        Intent intent = new Intent(getActivity(), AddFieldActivity.class);
        intent.putExtra("field", (Serializable) step.impl.getStep().stepFields.get(position));
        intent.putExtra("teamId", executionActivity.getJob().getDescription());
        intent.putExtra("fieldPos", position);
        intent.putExtra("is_issue", executionActivity.isIssue());
        startActivityForResult(intent, 12);
    }

    /**
     * Shows the context menu registered on the delete icon, which onCreateContextMenu builds as
     * the remove confirmation.
     */
    private View.OnClickListener removeFieldClickListener = View::showContextMenu;

    private View.OnClickListener addFieldClickListener = v -> AddStepFragment.this.showAddFieldMenu(v);

    private void showAddFieldMenu(View v) {
        // Ignores the clicked view and opens the menu registered on the add row, which
        // onCreateContextMenu fills with field types.
        addFieldView.showContextMenu();
    }

    private MenuItem.OnMenuItemClickListener menuItemClickListener = item -> AddStepFragment.this.onFieldMenuItemClick(item);

    /**
     * Forwards the click to onContextItemSelected and always reports it as handled, whatever that
     * method returned.
     */
    private boolean onFieldMenuItemClick(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    /**
     * Marks the form as closed on purpose before submitting, so a later back press passes without
     * the discard prompt.
     */
    private void onCreateButtonClick(View v) {
        discardConfirmed = true;
        submitStep();
    }

    /**
     * The step and rawTitle are set directly on the fragment, not in the arguments bundle. They
     * last through configuration changes because the instance is retained, and the step is also
     * stored by onSaveInstanceState.
     */
    public static AddStepFragment newInstance(BaseStep step, JobType jobType, boolean rawTitle) {

        AddStepFragment addFrag = new AddStepFragment();
        Bundle args = new Bundle();
        args.putSerializable("JOB_TYPE", jobType);
        addFrag.setArguments(args);
        addFrag.setRetainInstance(true);

        //if the step has been passed to us, copy to the fragment
        addFrag.step = step;
        addFrag.rawTitle = rawTitle;
        return addFrag;
    }

    /**
     * The enabled state gets a rounded drawable in the theme's secondaryA color, and the disabled
     * state gets the fixed btn_create_disabled drawable.
     */
    private void styleCreateButton(Button b) {
        Drawable drCeateDisabled = getResources().getDrawable(R.drawable.btn_create_disabled);

        int secondaryAColor = themeColors.secondaryAColor();
        Drawable drCreateStep = UIUtils.createRoundedDrawable(getActivity(), secondaryAColor, R.dimen.wi_btn_radius);
        UIUtils.setStateButtonBackground(getActivity(), b, drCreateStep, drCeateDisabled);
    }

    private void populateForm() {

        //create a new step if none was passed in
        if (step == null) {
            // A fresh step gets an empty StepImpl, Step and field list. This lets the add, edit
            // and remove handlers use step.impl.getStep().stepFields without null checks.
            step = new BaseStep();
            step.impl = new StepImpl();

            Step internalStep = new Step();
            step.impl.setStep(internalStep);
            internalStep.stepFields = new ArrayList<>();
        } else {

            if (!TextUtils.isEmpty(step.title)) {
                // With rawTitle set, the stored title is shown as is; otherwise it is localized
                // for the activity's language.
                if (rawTitle) {
                    titleInput.setText(step.title);
                } else {
                    String localizedTitle = StringUtils.getLocalizedTitle(step, executionActivity.getLanguage());
                    titleInput.setText(localizedTitle);
                }
            }

            //if the description is set, just copy it back.
            if (step.descrip != null) {
                populateDescription();
            }

            // The role is looked up by the assignee's principal id. If the cache has no such role,
            // the role view stays empty and role stays null.
            Assignee assignee = step.impl.getStep().assignee;
            if (assignee != null) {
                role = JobRoleCache.getInstance().getRole(assignee.getPrincipalId());
                if (role != null) {
                    roleText.setText(StringUtils.getRoleName(role));
                }
            }
        }

    }

    /**
     * Uses only the first description element that carries text. If that element has a template
     * wrapper, the template is resolved against the activity's reference context and this step's
     * id instead of using the raw text.
     */
    private void populateDescription() {

        for (StepDescriptionElement d : step.descrip) {
            if (!d.isSetTxt()) {
                continue;
            }

            TextElement textElement = d.getTxt();

            String resolvedTxt = textElement.getTxt();

            if (textElement.isTextWrapperSet()) {
                resolvedTxt = ReferenceResolver.getInstance().resolveTemplate(executionActivity.getReferenceContext(), step.getJobBaseStepId(), textElement.getTextWrapper());
            }

            descriptionInput.setText(resolvedTxt);
            break;
        }

    }

    /**
     * A step counts as locked when its description is locked, and a missing step counts as
     * unlocked. A locked step hides the description input and keeps its description on submit.
     */
    private boolean isStepLocked() {

        if (step == null) {
            return false;
        }

        return StringUtils.hasLockedDescription(step.getDescrip());
    }

    public String getActionBarTitle() {
        return getString(R.string.new_step_action_bar_header);
    }

    /**
     * Copies the form into the step and passes it to the host. The title also overwrites both the
     * text and the default text of any title wrapper. The description replaces the whole descrip
     * list with one text element, but only when the step is unlocked and the input is not empty.
     * An empty input leaves any existing description as it was.
     */
    public void submitStep() {
        //The user can submit the step
        String title = titleInput.getText().toString();
        step.setTitle(title);

        DescripWrapper nameWrapper = step.getTitleWrapper();
        if (nameWrapper != null) {
            nameWrapper.setText(title);
            nameWrapper.setDefaultText(title);
        }

        if (!isStepLocked() && !TextUtils.isEmpty(descriptionInput.getText().toString())) {
            step.descrip = new ArrayList<>();
            TextElement element = new TextElement();
            element.setTxt(descriptionInput.getText().toString());
            StepDescriptionElement d = new StepDescriptionElement();

            d.setTxt(element);
            step.descrip.add(d);
        }

        executionActivity.onStepCreated(step, rawTitle);
    }

    @Override
    protected boolean requiresPresenter() {
        return false;
    }

    @Override
    public String getTrackScreenName() {
        // Also passed to the discard tracking call in onBackPressed.
        return executionActivity.isIssue() ? "Issue_add_step" : "Job_add_step";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only successful results that carry data are handled. Request 10 is the role picker, and
        // 11 is a new field appended to the list. Request 12 is an edited field put back at the
        // position sent with the edit request. After any field change the rows are rebuilt.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                case 10:
                    ConnectionSettings tmpRole = JobRoleCache.getInstance().getRole(intent.getStringExtra("role"));
                    // An unknown role id clears the role and removes the assignee from the step.
                    if (tmpRole == null) {
                        role = null;
                        roleText.setText("");
                        step.impl.getStep().assignee = null;
                    } else {
                        role = tmpRole;
                        roleText.setText(StringUtils.getRoleName(role));

                        Assignee assignee = step.impl.getStep().assignee;
                        // A new assignee is created as a Role principal. An existing assignee
                        // keeps its principal type, and only its id is replaced with the role's
                        // host.
                        if (assignee == null) {
                            //create assignee if missing
                            assignee = new Assignee();
                            assignee.principalType = PrincipalType.Role;

                            step.impl.getStep().assignee = assignee;
                        }

                        assignee.principalId = role.getHost();
                    }

                    break;
                case 11:
                    Field2 field = (Field2) intent.getSerializableExtra("field");
                    step.impl.getStep().addToStepFields(field);
                    refreshFieldList();
                    break;
                case 12:
                    Field2 field3 = (Field2) intent.getSerializableExtra("field");
                    int fieldPos = intent.getIntExtra("fieldPos", -1);
                    step.impl.getStep().stepFields.set(fieldPos, field3);
                    refreshFieldList();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a BaseExecutionActivity; any other host fails here.
        this.executionActivity = (BaseExecutionActivity) activity;
        super.onAttach(activity);
    }

    /*
     * This method handles the back events and prompts the users in case they change their mind.
     */
    public boolean onBackPressed() {

        // Returns true to let the back press through, and false while the discard dialog waits for
        // an answer.
        if (discardConfirmed) {
            return true;
        }

        // Back passes without a prompt only when the title, description and role are all empty and
        // the step has no fields or no inner step yet. For example, an empty form with one added
        // field still prompts.
        if (titleInput.getText().length() == 0 && descriptionInput.getText().length() == 0 && role == null) {

            if (step != null && step.impl.isSetStep()) {
                //allow back if the step has no fields
                if (step.impl.getStep().getStepFieldsSize() == 0) {
                    return true;
                }
            } else {
                return true;
            }

        }

        //Ask for a confirmation
        executionActivity.displayConfirmationDialog(getString(R.string.discard_changes), getString(R.string.discard_changes_desc),
                new NoOpDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is set first so the back navigation that closes the screen
                        // passes without prompting again.
                        discardConfirmed = true;
                        trackingManager.trackDiscard(getTrackScreenName());
                        executionActivity.closeScreen();
                    }
                });

        //wait for user confirmation
        return false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Both context menus arrive here, told apart by group: 1 is the add-field menu and 2 is
        // the remove confirmation. Id 20 is cancel in both, and any other group returns false.
        if (item.getGroupId() == 1) { //add field submenu

            if (itemId == 20) {
                return true;
            }

            // The new field is not added to the step here. It goes to AddFieldActivity with
            // request code 11 and is appended only when that activity returns it.
            Field2 f = new Field2();
            f.id = java.util.UUID.randomUUID().toString(); // the field's values are saved by its id

            // An id outside 0 to 13 leaves the field's type unset.
            switch (itemId) {
                case 0:
                    f.type = FieldType.Text;
                    break;
                case 1:
                    f.type = FieldType.Number;
                    break;
                case 2:
                    f.type = FieldType.List;
                    break;
                case 3:
                    f.type = FieldType.Photo;
                    break;
                case 4:
                    f.type = FieldType.Video;
                    break;
                case 5:
                    f.type = FieldType.Audio;
                    break;
                case 6:
                    f.type = FieldType.Signature;
                    break;
                case 7:
                    f.type = FieldType.Date;
                    break;
                case 8:
                    f.type = FieldType.YesNo;
                    break;
                case 9:
                    f.type = FieldType.Link;
                    break;
                case 10:
                    f.type = FieldType.MultiSelectList;
                    break;
                case 11:
                    f.type = FieldType.DateTime;
                    break;
                case 12:
                    f.type = FieldType.File;
                    break;
                // A measurement unit is a Number field marked by the isMeasurementUnit extra, not
                // a separate type.
                case 13:
                    f.type = FieldType.Number;
                    isMeasurementUnit = true;
                    break;
            }

            Intent intent = new Intent(getActivity(), AddFieldActivity.class);
            intent.putExtra("field", f);
            intent.putExtra("teamId", executionActivity.getJob().getDescription());
            intent.putExtra("is_issue", executionActivity.isIssue());
            intent.putExtra("isMeasurementUnit", isMeasurementUnit);
            // Reset so the next field added from the menu is not marked as a measurement unit.
            isMeasurementUnit = false;

            startActivityForResult(intent, 11);

            return true;
        } else if (item.getGroupId() == 2) {//remove field submenu

            if (itemId == 20) {
                return true;
            }

            // Any non-cancel item, here only id 21, removes the field recorded when the menu
            // opened. The index is then reset, so a repeated selection cannot remove a second
            // field.
            if (contextFieldIndex >= 0) {
                step.impl.getStep().stepFields.remove(contextFieldIndex);
                contextFieldIndex = -1;
                refreshFieldList();
            }

            return true;
        }

        return false;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        String title;
        // The add row gets the field-type menu. A delete icon gets a remove confirmation whose
        // header names the field type, and its tag is stored in contextFieldIndex for
        // onContextItemSelected.
        if (v == addFieldView) {
            InternalJob job = null;
            String teamID = null;
            // These null checks let the menu be built without a host, in which case a null team id
            // is passed to TeamInfoManager.
            if (executionActivity != null) {
                job = executionActivity.getJob();
            }
            if (job != null) {
                    teamID = job.getDescription();
            }

            populateFieldTypeMenu(menu, TeamInfoManager.getInstance(), teamID, 0);
        } else {
            Integer position = (Integer) v.getTag();
            if (position != null) {
                title = getFieldTypeLabel(step.impl.getStep().stepFields.get(position).type);
                menu.setHeaderTitle(getString(R.string.remove_input_field, title));

                // ContextMenu.FIRST + 1 is group 2, the value onContextItemSelected treats as the
                // remove menu.
                int groupId = ContextMenu.FIRST + 1;
                menu.add(groupId, 21, 0, getString(R.string.ok_str));
                menu.add(groupId, 20, 1, getString(R.string.cancel_str));
                contextFieldIndex = position;
            }
        }

        // Every item in either menu routes its click through menuItemClickListener.
        for (int i = 0, size = menu.size(); i < size; i++) {
            menu.getItem(i).setOnMenuItemClickListener(menuItemClickListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        trackCreateView();

        //pick up any data saved before a rotation
        if (savedInstanceState != null) {
            // Saved state overrides the step given to newInstance. The role is stored by host and
            // looked up again, so it comes back null if the cache no longer has it.
            step = (BaseStep) savedInstanceState.getSerializable("1");
            role = JobRoleCache.getInstance().getRole(savedInstanceState.getString("2"));
            contextFieldIndex = savedInstanceState.getInt("3", -1);
        }

        themeColors = new ThemeColors(getActivity());
        int secondaryAColor;
            View v = inflater.inflate(R.layout.add_task_layout, container, false);

        fieldContainer = (LinearLayout) v.findViewById(R.id.inputFieldContainer);
        titleInput = (EditText) v.findViewById(R.id.addTaskTitle);
        titleInput.addTextChangedListener(textWatcher);

        descriptionInput = (EditText) v.findViewById(R.id.taskDescription);
        TextView descriptionTitle = (TextView) v.findViewById(R.id.task_description_title);
        descriptionInput.addTextChangedListener(textWatcher);


        secondaryAColor = themeColors.secondaryAColor();

        ViewGroup lv = (ViewGroup) v.findViewById(R.id.assignRole);

        ImageView img = (ImageView) v.findViewById(R.id.groupIcon);
        BitmapLoader.tintDrawable(img.getDrawable(), secondaryAColor, true);

        roleText = (TextView) v.findViewById(R.id.roleTitle);
        roleText.setTextColor(secondaryAColor);

        lv.setOnClickListener(roleClickListener);

        // createButton must be assigned before populateForm, because setting the title there fires
        // the text watcher, which enables this button.
        createButton = (Button) v.findViewById(R.id.stepCreateButton);
        if (executionActivity.isIssue()) {
            createButton.setBackgroundResource(R.drawable.wi_btn_create_issue);
        }
        // Stays disabled until the title watcher sees text.
        createButton.setEnabled(false);

        createButton.setText(R.string.add_step_only);
        styleCreateButton(createButton);
        createButton.setOnClickListener(view -> onCreateButtonClick(view));

        //restore the fields if any
        populateForm();

        // Checked after populateForm, so the lock on a restored step decides whether the
        // description input is shown.
        if (isStepLocked()) {
            descriptionTitle.setVisibility(View.GONE);
            descriptionInput.setVisibility(View.GONE);
        } else {
            descriptionTitle.setVisibility(View.VISIBLE);
            descriptionInput.setVisibility(View.VISIBLE);
        }

        // Runs after populateForm has made sure a step exists; without a step, the field rows and
        // the add row would not be drawn.
        refreshFieldList();

        return v;
    }

    @Override
    public void onDetach() {
        // Cleared so the retained fragment holds no reference to a detached activity.
        executionActivity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the host's action bar title each time the fragment resumes.
        executionActivity.setActionBarTitle(getActionBarTitle());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        //we need to store this step for later, so it can be updated with new field values when we return.
        if (step != null) {
            // Keys "1", "2" and "3" must match the ones read in onCreateView.
            outState.putSerializable("1", step);
        }

        if (role != null) {
            // Only the role's host is stored; onCreateView looks the role up again from it.
            outState.putString("2", role.getHost());
        }

        // An unset index is left out, and onCreateView reads it back with the default of -1.
        if (contextFieldIndex >= 0) {
            outState.putInt("3", contextFieldIndex);
        }


        super.onSaveInstanceState(outState);
    }

    @Override
    public String getScreenName() {
        // This name is fixed, unlike getTrackScreenName, which separates issues from jobs.
        return "AddTaskFragment";
    }
}
