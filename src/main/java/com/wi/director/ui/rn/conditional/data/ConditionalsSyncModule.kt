/*
 * Connects the React Native conditional-logic screens with native code in both directions. Calls
 * from JavaScript land in the @ReactMethod functions, which turn their arguments into request
 * objects (usually by serialising to JSON text and parsing with Gson) and post them to the shared
 * EventBus under numeric event codes. getFieldValue puts the caller's Promise inside its request,
 * so the bus handler answers it. The companion's static functions run the other way: native code
 * calls them to build React Native maps and arrays and emit them through EventEmitterModule. The
 * module keeps no state of its own between calls.
 */
package com.wi.director.ui.rn.conditional.data

import app.template.JobTemplateModular
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wi.director.ui.rn.common.data.EventEmitterModule
import com.wi.director.ui.rn.common.presentation.toJSON
import com.wi.director.ui.rn.conditional.domain.ActionsRequest
import com.wi.director.ui.rn.conditional.domain.ConditionalRequest
import com.wi.director.ui.rn.conditional.domain.FieldRnUpdateData
import com.wi.director.ui.rn.conditional.domain.NameValue
import com.wi.director.ui.rn.conditional.domain.PreviousValue
import com.wi.director.ui.rn.conditional.domain.ResetRequest
import com.wi.director.ui.rn.conditional.domain.TemplateData
import com.wi.director.ui.rn.conditional.domain.toPreviousValue
import com.wi.director.ui.rn.conditional.domain.FieldRnUpdateDataKt
import com.wi.director.ui.rn.conditional.domain.undo.MappedStepsAndInputs
import com.wi.director.ui.rn.conditional.domain.undo.UndoAction
import com.wi.director.ui.rn.conditional.domain.undo.UndoRequestKt
import com.wi.director.ui.rn.conditional.domain.undo.MappedStepsAndInputsKt
import event.bus.EventBus
import org.json.JSONException

class ConditionalsSyncModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript looks up this module by this exact string, so renaming it breaks every JS call
     * into the module.
     */
    override fun getName(): String {
        return "ConditionalsSyncModule"
    }

    /**
     * Gives JS each event name under a constant key, so JS can subscribe without hard-coding
     * strings. For example, CONDITIONAL_EVENT_FETCH_DATA resolves to the same string that
     * onFetchConditionalDataEvent emits.
     */
    override fun getConstants(): MutableMap<String, Any> {
        return hashMapOf(
            "CONDITIONAL_EVENT_INPUT_CHANGE" to "CONDITIONAL_RN_EVENT_INPUT_CHANGE",
            "CONDITIONAL_EVENT_FIELD_MARKED_NA" to "CONDITIONAL_RN_EVENT_FIELD_MARKED_NA",
            "CONDITIONAL_EVENT_FETCH_DATA" to "CONDITIONAL_RN_EVENT_FETCH_DATA",
            "CONDITIONAL_EVENT_FETCH_TEMPLATE_DATA" to "CONDITIONAL_RN_EVENT_FETCH_TEMPLATE_DATA",
            "CONDITIONAL_EVENT_DELETE_TEMPLATE_DATA" to "CONDITIONAL_RN_EVENT_DELETE_TEMPLATE_DATA",
            "CONDITIONAL_EVENT_DELETE_CONDITIONAL_BLOCKS" to "CONDITIONAL_RN_EVENT_DELETE_CONDITIONAL_BLOCKS",
        )
    }

    /**
     * Left empty on purpose. React Native's event emitter calls addListener and removeListeners on
     * modules that emit, and events here go out through EventEmitterModule, so there is no
     * listener count to keep.
     */
    @ReactMethod
    fun addListener(eventName: String) {
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }

    /**
     * Never resolves the promise itself. The promise travels inside the ConditionalRequest, and
     * whatever handles event 1000 on the bus must settle it, or the JS call waits forever.
     */
    @ReactMethod
    fun getFieldValue(
        clientId: String,
        templateJobBaseStepId: String,
        promise: Promise
    ) {
        sendEvent(
            1000,
            ConditionalRequest(
                valueClientId = clientId,
                jobBaseStepId = templateJobBaseStepId,
                promise = promise,
            )
        )
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun showSteps(template: ReadableMap, steps: ReadableArray) {
        // The ReadableArray is turned into JSON text and parsed into List<NameValue>. The
        // anonymous TypeToken keeps the generic element type, which Gson would otherwise lose.
        sendEvent(
            1001,
            template,
            Gson().fromJson(
                steps.toJSON().toString(),
                object : TypeToken<List<NameValue>>() {}.type
            )
        )
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun hideSteps(template: ReadableMap, steps: ReadableArray) {
        // Follows the same path as showSteps and differs only in event code, so each of the four
        // show and hide calls is told apart on the bus by its number.
        sendEvent(
            1002,
            template,
            Gson().fromJson(
                steps.toJSON().toString(),
                object : TypeToken<List<NameValue>>() {}.type
            )
        )
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun showInputs(template: ReadableMap, fields: ReadableArray) {
        sendEvent(
            1003,
            template,
            Gson().fromJson(
                fields.toJSON().toString(),
                object : TypeToken<List<NameValue>>() {}.type
            )
        )
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun hideInputs(template: ReadableMap, fields: ReadableArray) {
        sendEvent(
            1004,
            template,
            Gson().fromJson(
                fields.toJSON().toString(),
                object : TypeToken<List<NameValue>>() {}.type
            )
        )
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun reset(
        clientId: String,
        previousValue: ReadableMap?,
        templateData: ReadableMap?,
        conditionals: ReadableArray?
    ) {
        // Both arguments may be null. A null previousValue gives a null value in the request, and
        // a null conditionals array gives null actions rather than an empty list.
        val prevValue = previousValue?.toPreviousValue()
        val jobBaseStepId = templateData?.getString("jobBaseStepId")
        // Without a jobBaseStepId in the template data nothing is posted, and JS gets no signal
        // that the reset was dropped.
        if (jobBaseStepId != null) {
            val list = conditionals?.let {
                Gson().fromJson<List<ActionsRequest>>(
                    it.toJSON().toString(),
                    object : TypeToken<List<ActionsRequest>>() {}.type
                )
            }
            EventBus.getInstance().post(
                1005,
                UndoAction.Reset(
                    resetRequest = ResetRequest(
                        clientId = clientId,
                        jobBaseStepId = jobBaseStepId,
                        value = prevValue,
                        actions = list
                    )
                )
            )
        }
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun undoStepsAndInputs(
        undoData: ReadableMap?,
        templateData: ReadableMap?,
        conditionals: ReadableArray?,
        resetAction: ReadableMap?
    ) {
        // The client id and previous value both come from resetAction rather than from separate
        // arguments, so a null resetAction leaves clientId null and blocks the post below.
        val clientId = resetAction?.getString("clientId")
        val prevValueMap = resetAction?.getMap("previousValue")
        // Null whenever resetAction or its previousValue entry is missing; otherwise the nested
        // map is converted.
        val prevValue: PreviousValue? =
            if (resetAction == null || prevValueMap == null) null else prevValueMap.toPreviousValue()
        val undoDataRequest = undoData?.let(UndoRequestKt::toUndoRequest)
        // The whole template map goes through JSON into TemplateData. Its jobBaseStepId is checked
        // after parsing rather than read from the map directly.
        val templateDataRequest: TemplateData? = templateData?.let {
            Gson().fromJson<TemplateData>(
                it.toJSON().toString(),
                object : TypeToken<TemplateData>() {}.type
            )
        }
        val conditionalsRequest = conditionals?.let {
            Gson().fromJson<List<ActionsRequest>>(
                it.toJSON().toString(),
                object : TypeToken<List<ActionsRequest>>() {}.type
            )
        }

        // Posts only when the client id, the parsed template data and its jobBaseStepId are all
        // present. The undo data and conditionals may still be null and are passed on as they are.
        if (clientId != null && templateDataRequest != null && templateDataRequest.jobBaseStepId != null) {
            EventBus.getInstance().post(
                1006,
                UndoAction.Undo(
                    resetRequest = ResetRequest(
                        clientId = clientId,
                        jobBaseStepId = templateDataRequest.jobBaseStepId,
                        value = prevValue,
                        actions = conditionalsRequest
                    ),
                    undoRequest = undoDataRequest,
                    templateData = templateDataRequest
                )
            )
        }
    }


    /**
     * Shared by the four show and hide methods. It reads the template's id and jobBaseStepId from
     * the map and replaces a null parsed list with an empty one, so handlers always get a list.
     */
    private fun sendEvent(event: Int, data: ReadableMap, list: List<NameValue>?) {
        data.getString("jobBaseStepId").let {
            sendEvent(event, ConditionalRequest(
                templateId = data.getString("id"),
                jobBaseStepId = it,
                stepFieldActionNameClientIdPairs = list ?: listOf(),
            ))
        }
    }

    /**
     * JvmStatic exposes these as plain static methods, so Java callers can reach them without
     * going through Companion.
     */
    companion object {
        @JvmStatic
        fun sendEvent(event: Int, conditionalRequest: ConditionalRequest) {
            EventBus.getInstance().post(event, conditionalRequest)
        }

        @JvmStatic
        fun onDeleteTemplateEvent(templateId: String, publicVersion: Long) {
            val data = Arguments.createMap().apply {
                putString("id", templateId)
                // Narrows the Long to Int by keeping the low 32 bits. A publicVersion of
                // 2147483648 (2^31) would reach JS as -2147483648.
                putInt("publicVersion", publicVersion.toInt())
            }
            EventEmitterModule.emitEvent("CONDITIONAL_RN_EVENT_DELETE_TEMPLATE_DATA", data)
        }

        @JvmStatic
        fun onDeleteConditionalBlocks(jobIds: List<String>) {
            // An empty jobIds list still emits the event, with an empty jobIds array.
            val jobIdsList = Arguments.createArray().apply {
                jobIds.forEach { pushString(it) }
            }
            val data = Arguments.createMap().apply {
                putArray("jobIds", jobIdsList)
            }
            EventEmitterModule.emitEvent("CONDITIONAL_RN_EVENT_DELETE_CONDITIONAL_BLOCKS", data)
        }

        @JvmStatic
        fun onFetchConditionalTemplateEvent(
            teamId: String,
            templates: List<JobTemplateModular>
        ) {
            // Sends {teamId, templates:[{id, logicVersion, publicVersion}, …]}, one entry per
            // template in input order. Two templates for team "t1" give a templates array of
            // length 2.
            val data = Arguments.createMap().apply {
                putString("teamId", teamId)
                val templatesList = Arguments.createArray().apply {
                    templates.forEach {
                        pushMap( Arguments.createMap().apply {
                            putString("id", it.id)
                            putInt("logicVersion", it.logicVersion)
                            putInt("publicVersion", it.publicVersion)
                        })
                    }
                }
                putArray("templates", templatesList)
            }
            EventEmitterModule.emitEvent("CONDITIONAL_RN_EVENT_FETCH_TEMPLATE_DATA", data)
        }

        @JvmStatic
        fun onFetchConditionalDataEvent(
            teamId: String,
            jobIds: List<String>
        ) {
            // Has the same shape as the delete-blocks payload, plus teamId, and is emitted even
            // when jobIds is empty.
            val data = Arguments.createMap().apply {
                putString("teamId", teamId)
                val jobIdsList = Arguments.createArray().apply {
                    jobIds.forEach { pushString(it) }
                }
                putArray("jobIds", jobIdsList)
            }
            EventEmitterModule.emitEvent("CONDITIONAL_RN_EVENT_FETCH_DATA", data)
        }

        @JvmStatic
        fun onInputUpdate(
            data: ReadableMap?,
            previousValue: ReadableMap?,
            rnUpdateData: FieldRnUpdateData,
            typeName: String,
            hierarchyArray: Map<String, MappedStepsAndInputs>?,
            eventName: String
        ) {
            // Starts from the map converted from rnUpdateData and then adds currentValue,
            // previousValue and type. Any keys with those names already in the converted map are
            // overwritten.
            val dataValue = FieldRnUpdateDataKt.toWritableMap(rnUpdateData).apply {
                putMap("currentValue", data)
                putMap("previousValue", previousValue)
                putString("type", typeName)
            }
            // A null hierarchy is sent as a null jobHierarchy entry instead of being left out of
            // params.
            val jobHierarchy: WritableMap? = hierarchyArray?.let(MappedStepsAndInputsKt::toWritableMap)
            val params = Arguments.createMap().apply {
                putMap("inputData", dataValue)
                putMap("jobHierarchy", jobHierarchy)
            }
            // The event name comes from the caller, unlike the other emitters, so this one
            // function can serve several events.
            EventEmitterModule.emitEvent(eventName, params)
        }
    }


}
