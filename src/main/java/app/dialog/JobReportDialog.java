/*
 * Lets the user pick which sections a job or issue report should contain, and hands the choices to
 * a callback as a map of "true"/"false" strings. The flag and callback given to newInstance are
 * kept only in fields; issueReport switches the title and relabels three checkboxes. One shared
 * change listener shows the step sub-container while the steps box is checked, and enables the
 * send button only while at least one top-level section is checked. Send builds the map from the
 * checkbox states, and cancel notifies the callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.wi.director.R;

import java.util.HashMap;
import java.util.Map;

public class JobReportDialog extends androidx.fragment.app.DialogFragment{
    private ReportCallback callback;
    private boolean issueReport;

    public static JobReportDialog newInstance(boolean issueReport, ReportCallback reportCallback){
        JobReportDialog fragment = new JobReportDialog();
        fragment.issueReport = issueReport;
        fragment.callback = reportCallback;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(issueReport? R.string.issue_report_dialog_title :  R.string.job_report_dialog_title);
        // Inflated with a null parent because the builder attaches it through setView.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.job_report_dialog, null);
        CheckBox ip_metadata = layout.findViewById(R.id.templateAndStepMetadata);
        CheckBox ip_params = layout.findViewById(R.id.jobProperties);
        CheckBox ip_startFinishTime = layout.findViewById(R.id.startFinishTime);
        View ip_stepSubContainer = layout.findViewById(R.id.jobStepSubContainer);
        CheckBox ip_steps = layout.findViewById(R.id.jobSteps);
        CheckBox ip_stepsDescription = layout.findViewById(R.id.jobStepsDescription);
        CheckBox ip_stepsInputFields = layout.findViewById(R.id.jobStepsInputFields);
        CheckBox ip_stepsTimestamp = layout.findViewById(R.id.jobStepsTimestamp);
        CheckBox ip_report_na = layout.findViewById(R.id.job_steps_template_na);
        CheckBox ip_stepGroups_na = layout.findViewById(R.id.job_steps_groups_na);
        CheckBox ip_step_na = layout.findViewById(R.id.job_steps_na);
        CheckBox ip_field_na = layout.findViewById(R.id.job_steps_fields_na);
        CheckBox ip_log = layout.findViewById(R.id.jobLog);
        CheckBox ip_participants = layout.findViewById(R.id.jobParticipants);
        CheckBox ip_appendix = layout.findViewById(R.id.appendix);

        // For issue reports the metadata, properties and log boxes get issue-specific labels, but
        // their map keys stay the same.
        if(issueReport){
            ip_metadata.setText(R.string.template_and_step_parameters);
            ip_params.setText(R.string.issue_properties);
            ip_log.setText(R.string.issue_log_str);
        }

        // The step description and input-field boxes also trigger this listener but do not count
        // toward enabling send. The timestamp box and the four NA boxes have no listener, so they
        // change neither the button nor the container.
        CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b){
                // Only the steps box shows or hides the step sub-container.
                if(compoundButton == ip_steps){
                    ip_stepSubContainer.setVisibility(b?View.VISIBLE:View.GONE);
                }
                // getDialog is read when a box changes, by which time the dialog exists. Example:
                // with only the log box checked, unchecking it leaves all seven sections false and
                // disables send.
                boolean enabled = ip_metadata.isChecked() || ip_params.isChecked()
                        || ip_startFinishTime.isChecked() || ip_steps.isChecked() || ip_log.isChecked()
                        || ip_participants.isChecked() || ip_appendix.isChecked();
                ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enabled);
            }
        };
        ip_metadata.setOnCheckedChangeListener(changeListener);
        ip_params.setOnCheckedChangeListener(changeListener);
        ip_startFinishTime.setOnCheckedChangeListener(changeListener);
        ip_steps.setOnCheckedChangeListener(changeListener);
        ip_stepsDescription.setOnCheckedChangeListener(changeListener);
        ip_stepsInputFields.setOnCheckedChangeListener(changeListener);
        ip_log.setOnCheckedChangeListener(changeListener);
        ip_participants.setOnCheckedChangeListener(changeListener);
        ip_appendix.setOnCheckedChangeListener(changeListener);

        builder.setView(layout);
        builder.setPositiveButton(R.string.send_email, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            if(callback != null){
                // The four consistency checks are always sent as "false". The other keys mirror
                // their boxes, including the step options even while their container is hidden.
                Map<String, String> checks = new HashMap<>();
                checks.put("fieldOutOfRange", "false");
                checks.put("incompleteInputs", "false");
                checks.put("incompleteSteps", "false");
                checks.put("unansweredConditional", "false");
                checks.put("showMetadata", Boolean.toString(ip_metadata.isChecked()));
                checks.put("showParams", Boolean.toString(ip_params.isChecked()));
                checks.put("showStartFinishTime", Boolean.toString(ip_startFinishTime.isChecked()));
                checks.put("showSteps", Boolean.toString(ip_steps.isChecked()));
                checks.put("showDescrip", Boolean.toString(ip_stepsDescription.isChecked()));
                checks.put("showInput", Boolean.toString(ip_stepsInputFields.isChecked()));
                checks.put("showTimeStamp", Boolean.toString(ip_stepsTimestamp.isChecked()));
                checks.put("templateNA", Boolean.toString(ip_report_na.isChecked()));
                checks.put("stepGroupsNA", Boolean.toString(ip_stepGroups_na.isChecked()));
                checks.put("stepsNA", Boolean.toString(ip_step_na.isChecked()));
                checks.put("fieldsNA", Boolean.toString(ip_field_na.isChecked()));
                checks.put("showLog", Boolean.toString(ip_log.isChecked()));
                checks.put("showParticipants", Boolean.toString(ip_participants.isChecked()));
                checks.put("showAppendix", Boolean.toString(ip_appendix.isChecked()));
                callback.submit(checks);
            }
            }
        });
        builder.setNegativeButton(R.string.cancel_str, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only notifies the callback; the AlertDialog button still closes the
                // dialog.
                if(callback != null){
                    callback.cancel();
                }
            }
        });
        return builder.create();
    }

    /**
     * submit receives the option map built from the checkboxes; cancel is called from the negative
     * button.
     */
    public interface ReportCallback{
        void submit(Map<String, String> options);
        void cancel();
    }
}
