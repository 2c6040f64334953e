/*
 * Performs a blocking generateJobReport call over one protocol used for both input and output:
 * reportJob sends the arguments and then waits for the reply.
 */
package jobreport;

import thrift.TServiceClient;

import protocol.TProtocol;

import java.util.Map;

public  abstract class JobReportClient extends TServiceClient   {
  public JobReportClient(TProtocol iprot) {
  super(iprot,iprot);}

  public void reportJob(String jobId, Map jobParams)  {
    sendJobReportArgs(jobId, jobParams);
    receiveJobReportResult();
  }

  public void receiveJobReportResult()  {
    try {
      JobReportResult result = new JobReportResult();
      receiveBase(result,"generateJobReport");
      // A set err means the reply carried a SystemException, which is rethrown to the caller;
      // otherwise the call returns normally.
      if(result.err != null)
        throw result.err;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public void sendJobReportArgs(String jobId, Map jobParams)  {
    JobReportArgs args = new JobReportArgs();
    args.setJobId(jobId);
    args.setParams(jobParams);
    sendBase("generateJobReport", args);
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
