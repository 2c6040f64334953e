/*
 * Builds a DynamicListParams from a DTO and separately supplied options. The list id goes into the
 * constructor, and the job, template, client, field, base step and team ids are copied over
 * through setters.
 */
package com.wi.director.ui.rn.dynamiclist.data;

import com.wi.director.ui.rn.dynamiclist.domain.DynamicListOptions;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListParams;

public final class DynamicListParamsDTOKt {
    public static final DynamicListParams toDynamicListParams(DynamicListParamsDTO dynamicListParamsDTO, DynamicListOptions dynamicListOptions) {
        // The third constructor argument is always false for params built here.
        DynamicListParams dynamicListParams = new DynamicListParams(dynamicListParamsDTO.getDynamicListId(), dynamicListOptions, false);
        dynamicListParams.setJobId(dynamicListParamsDTO.getJobId());
        dynamicListParams.setTemplateId(dynamicListParamsDTO.getTemplateId());
        dynamicListParams.setClientId(dynamicListParamsDTO.getClientId());
        dynamicListParams.setFieldId(dynamicListParamsDTO.getFieldId());
        dynamicListParams.setJobBaseStepId(dynamicListParamsDTO.getJobBaseStepId());
        dynamicListParams.setTeamId(dynamicListParamsDTO.getTeamId());
        return dynamicListParams;
    }
}
