/*
 * Translates the job id with IdMapper.toLocalId before reporting a job; the reason map passes
 * through unchanged.
 */
package app.idmapper;

import protocol.TProtocol;

import jobreport.JobReportClient;

import java.util.Map;

public class IdMappingMessageHandler extends JobReportClient {

    public IdMappingMessageHandler(TProtocol iprot) {
        super(iprot);
    }

    @Override
    public void reportJob(String jobId, Map reason) {
        super.reportJob(IdMapper.toLocalId(jobId), reason);
    }

}
