/*
 * Lets the user pick a completion code for a job or issue, add optional remarks, and return both
 * to the caller as the activity result. The presenter loads codes on every resume and hands them
 * to showCodes, which fills the radio group once. The screen has two stages, reason selection and
 * remarks, switched only by view visibility; the remarks field's visibility decides which stage is
 * current. The action button moves from selection to remarks and then finishes with RESULT_OK,
 * while back from remarks returns to selection and keeps the chosen code.
 */
package com.wi.director.ui.job

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import app.checklist.CodeListView
import app.checklist.TaskListPresenter
import com.wi.director.R
import com.wi.director.persistence.db.DatabaseManager
import com.wi.director.ui.common.DirectorBaseFragmentActivity
import app.completion.CompletionCode
import app.jobs2.JobManager
import app.jobs2.TeamManager
import app.task.ThreadPoolTaskExecutor
import app.util2.StringUtils

class JobCompletionActivity : DirectorBaseFragmentActivity<TaskListPresenter>(), CodeListView {
	private lateinit var jobId: String
	private lateinit var teamId: String
	private lateinit var completionReason: TextView
	private lateinit var additionalRemarks: EditText
	private lateinit var completionCtaButton: Button
	private lateinit var additionalRemarksTitle: TextView
	private lateinit var reasonSelectionRadioGroup: RadioGroup
	private lateinit var reasonSelectionScrollView: ScrollView
	private lateinit var completionReasonTitle: TextView

	/**
	 * Null until a radio button is checked; while it is null, updateCtaButton keeps the action
	 * button disabled.
	 */
	private var completionCode: CompletionCode? = null

	private fun setupActionBar() {
		val title = if (isIssue) R.string.resolve_issue else R.string.complete_job
		setupCustomActionBarWithView(getString(title)) { onActionBarBackClick(it) }
	}

	private fun onActionBarBackClick(view: View) {
		onBackPressed()
	}

	private fun bindViews() {
		completionReasonTitle = findViewById(R.id.job_completion_reason_title)
		completionReasonTitle.setText(if (isIssue) R.string.incomplete_issue_code_completion_label
			else R.string.incomplete_job_code_completion_label)

		completionReason = findViewById(R.id.job_completion_reason)
		additionalRemarksTitle = findViewById(R.id.job_completion_reason_additional_remarks)
		reasonSelectionScrollView = findViewById(R.id.job_completion_reason_selection_scrollview)
		reasonSelectionRadioGroup = findViewById(R.id.job_completion_reason_selection)
		reasonSelectionRadioGroup.setOnCheckedChangeListener { group, checkedId -> onReasonChecked(group, checkedId) }

		additionalRemarks = findViewById(R.id.job_completion_reason_edittext)
		completionCtaButton = findViewById(R.id.job_completion_cta_button)
		completionCtaButton.setOnClickListener { onCompletionCtaClick(it) }

		reasonSelectionScrollView.requestFocus()
	}

	/**
	 * Each radio button carries its CompletionCode in its tag, set in showCodes. Checking one
	 * stores that code, copies its text into the summary label shown on the remarks stage, and
	 * enables the action button.
	 */
	private fun onReasonChecked(group: RadioGroup, checkedId: Int) {
		val radioButton = group.findViewById(checkedId) as RadioButton
		completionCode = radioButton.tag as CompletionCode
		completionReason.text = completionCode!!.text
		updateCtaButton()
	}

	override fun showLoadError() {
		setResult(24)
		finish()
	}

	public override fun getClassName(): String {
		return "JobCompletionActivity"
	}

	override fun getTrackScreenName(): String {
		return "JobCompletionActivity"
	}

	/**
	 * On the remarks stage, back goes to reason selection instead of leaving, so the user can
	 * change the code; only from selection does the activity close.
	 */
	override fun onBackPressed() {
		if (isAdditionalRemarksShown) {
			showReasonSelection()
		} else {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// A missing extra becomes an empty string, which the check below treats as a bad launch.
		teamId = intent.getStringExtra("extra_team_id") ?: ""
		jobId = intent.getStringExtra("job_id") ?: ""

		if (teamId.isEmpty() || jobId.isEmpty()) {
			logger.log("ERROR: JobCompletionActivity was launched without a team id/job id, this should never happen")
			finish()
		}
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_job_completion)
		bindViews()
		setupActionBar()
		// Runs after bindViews so the button exists; with no code chosen yet it starts disabled.
		updateCtaButton()
	}

	override fun onResume() {
		super.onResume()
		// Codes are requested again on each resume; the child-count check in showCodes stops
		// repeated loads from adding duplicate choices.
		presenter.loadCodes()
	}

	override fun permitDiskOperations(runnable: Runnable, reportViolations: Boolean) {
		super.permitDiskOperations(runnable, reportViolations)
	}

	override fun createPresenter(savedInstanceState: Bundle?): TaskListPresenter {
		val threadPoolTaskExecutor = ThreadPoolTaskExecutor.getInstance()
		val session = DatabaseManager.getInstance().session
		val teamManager = TeamManager.getInstance()
		val jobManager = JobManager.getInstance()
		return TaskListPresenter(this, threadPoolTaskExecutor, session, teamManager, jobManager, teamId, jobId)
	}

	override fun showCodes(codes: List<CompletionCode>?) {
		// A null or empty list leaves the radio group as it is.
		if (StringUtils.isNotEmpty(codes)) {
			// Only populate the choices once
			if (reasonSelectionRadioGroup.childCount == 0) {
				// Each code becomes an inflated radio button that shows the code's text and holds
				// the code itself in its tag, which onReasonChecked reads back.
				for (completionCode in codes!!) {
					val inflater: LayoutInflater = layoutInflater
					val view = inflater.inflate(R.layout.job_completion_reason_choice, reasonSelectionRadioGroup, false)
					val radioButton = view as RadioButton
					radioButton.text = completionCode.text
					radioButton.tag = completionCode
					reasonSelectionRadioGroup.addView(radioButton)
				}
			}
		}
	}

	private fun onCompletionCtaClick(view: View) {
		// The first tap, on the selection stage, only switches to remarks. The second tap returns
		// the chosen code and the remarks text, which may be empty, under "completion_code" and
		// "additional_remarks".
		if (isAdditionalRemarksShown) {
			var intent = Intent()
			intent.putExtra("completion_code", completionCode)
			intent.putExtra("additional_remarks", additionalRemarks.text.toString())
			setResult(Activity.RESULT_OK, intent)
			finish()
		} else {
			showAdditionalRemarks()
		}
	}

	private fun showAdditionalRemarks() {
		completionReason.visibility = View.VISIBLE
		additionalRemarksTitle.visibility = View.VISIBLE
		reasonSelectionScrollView.visibility = View.GONE
		additionalRemarks.visibility = View.VISIBLE
		updateCtaButton()
	}

	private fun updateCtaButton() {
		// Enabled depends only on whether a code has been chosen; the label is finish on the
		// remarks stage and continue on selection.
		completionCtaButton.isEnabled = completionCode != null
		completionCtaButton.setText(if (isAdditionalRemarksShown) R.string.finish else R.string.continue_label)
	}

	private fun showReasonSelection() {
		completionReason.visibility = View.GONE
		additionalRemarksTitle.visibility = View.GONE
		reasonSelectionScrollView.visibility = View.VISIBLE
		additionalRemarks.visibility = View.GONE
		updateCtaButton()
	}

	/**
	 * The stage has no separate flag and is derived from this visibility, so showAdditionalRemarks
	 * and showReasonSelection must both set the remarks field.
	 */
	private val isAdditionalRemarksShown: Boolean
		get() = additionalRemarks.visibility == View.VISIBLE

}
