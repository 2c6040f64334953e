/*
 * Concrete multi-file input view that only builds a MultiFilesInputPresenter from this view, the
 * shared TeamInfoManager and the shared ThreadPoolTaskExecutor; all layout and behaviour come from
 * BaseMultiFilesInputView.
 */
package com.wi.director.ui.inputs

import android.content.Context
import android.util.AttributeSet
import app.jobs2.TeamInfoManager
import app.task.ThreadPoolTaskExecutor

open class MultiFilesInputView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyle: Int = 0,
                                                    defStyleRes: Int = 0)
    : BaseMultiFilesInputView(context, attrs, defStyle, defStyleRes) {

    override fun createPresenter(): MultiFilesInputPresenter {
        return MultiFilesInputPresenter(this, TeamInfoManager.getInstance(), ThreadPoolTaskExecutor.getInstance())
    }
}
