/*
 * Parses a launch Intent's data URI into deep-link fields once, during construction: init calls
 * checkScheme, which calls parsePath only for an accepted scheme, and parsePath then runs
 * parseQuery and parseJobId. The getters only read the fields those steps fill in. Callers
 * therefore see final values as soon as the constructor returns. If the URI has more than three
 * path segments, parsing stops before the query or job id is read.
 */
package com.wi.director.ui.landing

import android.content.Intent
import app.idmapper.IdMapper
import logger.SdkLogger
import app.util.JobUtils
import java.util.UUID

class DeepLinkParser(private val intent: Intent) {

    private var isDeepLink = false
    private var allowBack = true

    private var section: String? = null
    private var pathId: String? = null
    private var jobUuid: String? = null
    private var jobId: String? = null
    private var middleSegment: String? = null

    private var baseStepId: String? = null


    companion object {
        private val logger = SdkLogger("DeepLinkUrlParser")
        private val VALID_SCHEMES = arrayListOf("http", "https", "director", "parsable")
    }

    init {
        checkScheme()
    }

    private fun checkScheme() {
        val scheme = intent.data?.scheme
        // A missing URI or scheme gives null, which the list doesn't contain, so isDeepLink stays
        // false and every parsed field stays null.
        if (VALID_SCHEMES.contains(scheme)) {
            isDeepLink = true
            parsePath()
        }
    }

    private fun parsePath() {
        val pathSegments = intent.data?.pathSegments
        if (pathSegments != null && pathSegments.isNotEmpty()) {
            // Only one to three segments are accepted. Longer paths are logged and the method
            // returns, which skips both the query and the job-id steps.
            when (pathSegments.size) {
                in 1..3 -> logger.logWarning("Intent Path: ${intent.data}")
                else -> {
                    logger.logNotice("Invalid url : ${intent.data}")
                    return
                }
            }
            // Path layouts: /{id}, /{section}/{id}, /{section}/{middle}/{id}
            when (pathSegments.size) {
                1 -> pathId = pathSegments[0]
                2 -> pathId = pathSegments[1]
                3 -> {
                    pathId = pathSegments[2]
                    middleSegment = pathSegments[1]
                }
            }
            section = if (pathSegments.size >= 2) {
                pathSegments[0]
            } else {
                intent.data?.host?.lowercase()
            }
        }
        // This runs even when there are no path segments, so query flags are still read for a bare
        // host link.
        parseQuery()
        parseJobId()
    }

    private fun parseQuery() {
        val params = intent.data?.queryParameterNames
        // Only an empty parameter set returns early. A null set falls through, and the lookups
        // below then yield null.
        if (params != null && params.isEmpty()) {
            return
        }
        logger.logWarning("Query: ${intent.data?.query}")
        // Only "n", in any case, turns back navigation off. A missing or different value leaves
        // allowBack true.
        when (intent.data?.getQueryParameter("c")?.lowercase()) {
            "n" -> allowBack = false
        }
        baseStepId = intent.data?.getQueryParameter("jobBaseStepId")?.lowercase()
    }

    fun getJobUuid(): String? {
        return jobUuid
    }

    fun getJobId(): String? {
        return jobId
    }

    fun getMiddleSegment(): String? {
        return middleSegment
    }

    fun getBaseStepId(): String? {
        return baseStepId
    }


    fun isJobsSection(): Boolean {
        // The section is lowercased before comparing because a path-derived section keeps its
        // original case.
        return section?.isNotEmpty() == true && section?.lowercase() == "jobs"
    }

    fun isDeepLink(): Boolean = isDeepLink

    fun isBackAllowed(): Boolean {
        return allowBack
    }

    /**
     * Resolves the path id of a jobs link into a job id, or into a job UUID when it does not normalize.
     */
    fun parseJobId() {
        // The id is first normalized as a job id. An empty result means it is treated as a full
        // UUID. A malformed UUID throws from UUID.fromString and is caught and logged, which
        // leaves jobUuid null.
        if (isJobsSection() && !pathId.isNullOrEmpty()) {
            try {
                pathId?.let { id ->
                    jobId = JobUtils.normalizeJobId(id)
                    if (jobId.isNullOrEmpty()) {
                        // case for complete uuid
                        jobUuid = IdMapper.toRemoteId(UUID.fromString(id).toString())
                    }
                }
            } catch (ex: Exception) {
                logger.logError(ex)
            }
        }
    }


}
