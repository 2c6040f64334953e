/*
 * Makes the indexCategories call synchronously: sendIndexCategories wraps the teamId in an
 * IndexCategoriesArgs and sends it, then recvIndexCategories reads an IndexCategoriesResult and
 * returns its success list.
 */
package notice;

import java.util.List;
import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class IndexCategoriesClient extends TServiceClient {
    public IndexCategoriesClient(TProtocol prot) {
        // One protocol serves as both input and output.
        super(prot, prot);
    }

    public List indexCategories(String teamId) throws TApplicationException
    {
        this.sendIndexCategories(teamId);
        return this.recvIndexCategories();
    }

    public List recvIndexCategories() throws TApplicationException
    {

        IndexCategoriesResult result = new IndexCategoriesResult();
        receiveBase(result, "indexCategories");
        // A reply with no success list ends in a MISSING_RESULT error instead of a null return.
        if (result.isSuccessSet()) {
            return result.success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "indexCategories failed: unknown result");
    }

    public void sendIndexCategories(String teamId)
    {
        IndexCategoriesArgs args = new IndexCategoriesArgs();
        args.withTeamId(teamId);
        sendBase("indexCategories", args);
    }

}
