package com.wi.director.ui.inputs

import android.content.Context
import android.view.View
import app.util2.StringUtils

class ProblemViewFactory : NoticeViewFactory {

    override fun createView(problem: InputProblem, context: Context): View {
        val view = NoticeView(context)
        // A problem without a style is shown as INFO.
        view.showNotice(problem.message, problem.noticeStyle ?: NoticeView.NoticeViewStyle.INFO)
        return view
    }

    companion object {

        @JvmStatic
        fun parseLevelOrDefault(level: String?, default: NoticeView.NoticeViewStyle?): NoticeView.NoticeViewStyle? {
            if (StringUtils.isNotEmpty(level)) {
                when (level) {
                    "Caution" -> return NoticeView.NoticeViewStyle.CAUTION
                    "Warning" -> return NoticeView.NoticeViewStyle.WARNING
                    "Info" -> return NoticeView.NoticeViewStyle.INFO
                }
            }
            return default
        }
    }
}
