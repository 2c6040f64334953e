/*
 * Turns input problems into NoticeView widgets, using the INFO style when a problem has none, and
 * offers a helper that maps level strings to styles.
 */
package com.wi.director.ui.inputs

import android.content.Context
import android.view.View
import app.util2.StringUtils

class ProblemViewFactory : NoticeViewFactory {

    override fun createView(problem: InputProblem, context: Context): View {
        val view = NoticeView(context)
        view.showNotice(problem.message, problem.noticeStyle ?: NoticeView.Style.INFO)
        return view
    }

    companion object {

        /**
         * Matching is exact and case-sensitive, so "warning", an unknown level, null or an empty
         * string all return the given default.
         */
        @JvmStatic
        fun parseLevelOrDefault(level: String?, default: NoticeView.Style?): NoticeView.Style? {
            if (StringUtils.isNotEmpty(level)) {
                when (level) {
                    "Caution" -> return NoticeView.Style.CAUTION
                    "Warning" -> return NoticeView.Style.WARNING
                    "Info" -> return NoticeView.Style.INFO
                }
            }
            return default
        }
    }
}
