/*
 * Client calls for a remote service with two operations, fetch and getLatestVersions. Each
 * operation has a send step and a result step. The send step packs its arguments into an args
 * struct and passes it to sendBase under the method name. The result step reads the reply into a
 * result struct through receiveBase. The blocking methods run the send and then the matching
 * result read, so a caller using the split form must keep that order on the shared protocol.
 */
package app.template;

import api.error.SystemException;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class TemplateClient extends TServiceClient {
    public TemplateClient(TProtocol protocol) {
        // The same protocol object serves as both input and output.
        super(protocol, protocol);
    }

    public Map<String, TemplateInfo> fetchWithOrder(
        TemplateSelectOpts opts, List<String> ids) {
        sendFetch(opts, ids);
        return fetchResult();
    }

    public Map<String, Integer> getLatestVersionsFor(List<String> ids) {
        sendGetLatestVersions(ids);
        return getLatestVersionsResult();
    }

    public Map<String, TemplateInfo> fetchResult() {
        try {
            FetchResult res = new FetchResult();
            receiveBase(res, "fetch");
            // A set success value wins over the error field; only when neither is set does the
            // call fail with MISSING_RESULT.
            if (res.isSetSuccess()) {
                return res.success;
            }
            SystemException executeErr = res.err;
            if (executeErr != null) {
                throw executeErr;
            }
            throw new TApplicationException(
                TApplicationException.MISSING_RESULT,
                "fetch failed: unknown result");
        } catch (Throwable thrown) {
            // Every throwable, including the two thrown above, leaves unchanged through
            // rethrowUnchecked, so checked exceptions escape although the method declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    public Map<String, Integer> getLatestVersionsResult() {
        try {
            GetLatestVersionsResult res = new GetLatestVersionsResult();
            receiveBase(res, "getLatestVersions");
            if (res.isSetSuccess()) {
                return res.success;
            }
            SystemException executeErr = res.err;
            if (executeErr != null) {
                throw executeErr;
            }
            throw new TApplicationException(
                TApplicationException.MISSING_RESULT,
                "getLatestVersions failed: unknown result");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void sendFetch(TemplateSelectOpts opts, List<String> ids) {
        FetchArgs args = new FetchArgs();
        args.setSelectOpts(opts);
        args.setTemplateIds(ids);
        sendBase("fetch", args);
    }

    public void sendGetLatestVersions(List<String> ids) {
        GetLatestVersionsArgs args = new GetLatestVersionsArgs();
        args.setTemplateIds(ids);
        sendBase("getLatestVersions", args);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure removes this cast at run time, so the original throwable propagates as it is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
