/*
 * Lets a user edit three backend endpoint URLs and a dynamic-list flag, prefilled from the
 * ClusterSettings singleton. Preset buttons overwrite all three fields with fixed cluster URLs. A
 * dev-cluster button opens a text prompt, and ClusterNameListener turns the answer into URLs
 * written straight into this dialog's fields. OK hands the field contents and checkbox state to
 * the ConfigListener, while Cancel notifies it and hides the keyboard.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.wi.director.R;

import app.util2.ViewUtils;

import logger.SdkLogger;

import config.ClusterSettings;

public class BootstrapDialog extends DialogFragment {

    /**
     * Held only in this field, not in arguments, so an instance the system recreates has null here
     * and its buttons report nothing.
     */
    private ConfigListener listener;
    private TextView gatekeeperUrlView;
    private TextView mothershipUrlView;
    private TextView signalingUrlView;
    private CheckBox dynamicListCheckBox;
    private static final SdkLogger log = new SdkLogger(BootstrapDialog.class);

    private void onPositiveClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Values are read at click time and passed on exactly as typed, with no trimming.
            listener.onEndpointsSaved(gatekeeperUrlView.getText().toString(),
                    mothershipUrlView.getText().toString(), signalingUrlView.getText().toString(),
                    dynamicListCheckBox.isChecked());
        }
    }

    private void onCancelClick(DialogInterface dialog, int which) {
        if(listener != null) {
            listener.cancel();
        }
        hideKeyboard();
    }

    public static BootstrapDialog newInstance(ConfigListener listener){
        BootstrapDialog dialog = new BootstrapDialog();
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Uses the mothership field as the anchor view for hiding the keyboard; failures are logged,
     * not thrown.
     */
    void hideKeyboard(){
        try {
            ViewUtils.hideKeyboard(mothershipUrlView);
        } catch (Exception e) {
            log.logError(e);
        }
    }

    /**
     * Each preset overwrites all three URL fields but leaves the dynamic-list checkbox as it is.
     */
    private void useProductionClusters(View view){
        gatekeeperUrlView.setText("https://api.cloud.example");
        mothershipUrlView.setText("https://api.cloud.example");
        signalingUrlView.setText("wss://sig.cloud.example");
    }

    private void useStagingClusters(View view){
        gatekeeperUrlView.setText("https://api.staging.cloud.example");
        mothershipUrlView.setText("https://api.staging.cloud.example");
        signalingUrlView.setText("wss://sig.staging.cloud.example");
    }

    private void usePreprodClusters(View view){
        gatekeeperUrlView.setText("https://api.preprod.cloud.example");
        mothershipUrlView.setText("https://api.preprod.cloud.example");
        signalingUrlView.setText("wss://sig.preprod.cloud.example");
    }

    private void showDevClusterDialog(View view){
        // The prompt's result arrives later through ClusterNameListener, after this dialog's views
        // already exist.
        TextInputDialogFragment.newInstance(getString(R.string.cluster_name), null, getString(R.string.cluster_name),getString(R.string.ok_str), false, new ClusterNameListener(this)).show(getFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.enter_bootstrap));

        View view = getActivity().getLayoutInflater().inflate(R.layout.bootstrap_dialog, null);
        gatekeeperUrlView = view.findViewById(R.id.gatekeeperUrl);
        mothershipUrlView = view.findViewById(R.id.mothershipUrl);
        signalingUrlView = view.findViewById(R.id.signalingUrl);
        dynamicListCheckBox = view.findViewById(R.id.enable_dynamic_list);

        // Stored values replace the layout's text only when non-empty, so an empty setting keeps
        // whatever the layout defines.
        if (!TextUtils.isEmpty(ClusterSettings.getInstance().getGatekeeperUrl())) {
            gatekeeperUrlView.setText(ClusterSettings.getInstance().getGatekeeperUrl());
        }
        if (!TextUtils.isEmpty(ClusterSettings.getInstance().getMothershipUrl())) {
            mothershipUrlView.setText(ClusterSettings.getInstance().getMothershipUrl());
        }
        if (!TextUtils.isEmpty(ClusterSettings.getInstance().getSignalingUrl())) {
            signalingUrlView.setText(ClusterSettings.getInstance().getSignalingUrl());
        }

        dynamicListCheckBox.setChecked(ClusterSettings.getInstance().isDynamicListEnabled());

        view.findViewById(R.id.production).setOnClickListener(v -> useProductionClusters(v));
        view.findViewById(R.id.staging).setOnClickListener(v -> useStagingClusters(v));
        view.findViewById(R.id.preprod).setOnClickListener(v -> usePreprodClusters(v));
        view.findViewById(R.id.dev_clusters).setOnClickListener(v -> showDevClusterDialog(v));

        builder.setView(view);
        // Both buttons dismiss the dialog after their handler runs, as AlertDialog buttons do.
        builder.setPositiveButton(getString(R.string.ok_str), (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(R.string.cancel_str, (dialog1, which) -> onCancelClick(dialog1, which));
        return builder.create();
    }

    /**
     * Fills all endpoint fields with the URLs of the entered dev cluster.
     */
    static class ClusterNameListener implements TextInputDialogFragment.Callback {

        /**
         * Kept so that the submitted name can be written directly into the dialog's view fields.
         */
        final BootstrapDialog bootstrapDialog;
        ClusterNameListener(BootstrapDialog bootstrapDialog){
            this.bootstrapDialog = bootstrapDialog;
        }

        @Override
        public void onTextSubmitted(String text) {
            // Lower-casing with Locale.ROOT avoids locale-specific rules; an entry of "Team1"
            // becomes "team1", which fills the single placeholder in each of the three templates.
            text = text.toLowerCase(Locale.ROOT);
            bootstrapDialog.gatekeeperUrlView.setText(String.format("https://api.%1$s.staging.us-west-2.aws.devcloud.example", text));
            bootstrapDialog.mothershipUrlView.setText(String.format("https://api.%1$s.staging.us-west-2.aws.devcloud.example", text));
            bootstrapDialog.signalingUrlView.setText(String.format("wss://sig.%1$s.staging.us-west-2.aws.devcloud.example", text));
        }

        /**
         * Cancelling the name prompt leaves the fields unchanged.
         */
        @Override
        public void cancel() {

        }
    }

    /**
     * Receives the dialog's outcome: the three URLs and the flag on OK, or cancel from the
     * negative button.
     */
    public interface ConfigListener {

        void onEndpointsSaved(String gatekeeperUrl, String mothershipUrl, String signalingUrl, boolean isDynamicListEnabled);
        void cancel();
    }
}
