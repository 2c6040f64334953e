/*
 * Wraps the message sender so the job id is translated with IdMapper.toLocalId before each
 * request.
 */
package app.idmapper;

import protocol.TProtocol;

import app.message.GetMessageOptions;
import app.message.Message2;
import app.message.MessagesResult;
import app.message.MessageResult;
import app.message.MessageSender;

public class IdMappedRequestHandler extends MessageSender {
    public IdMappedRequestHandler(TProtocol prot) {
        super(prot);
    }

    @Override
    public MessagesResult getMessages(final String jobId, final long lastSeen, final GetMessageOptions opts) {
        final MessagesResult fetchResult = super.getMessages(IdMapper.toLocalId(jobId), lastSeen, opts);

        if (fetchResult != null) {
            if (fetchResult.messages != null) {
                // Every returned message is stamped with the caller's original id, replacing
                // whatever the server set.
                for (Message2 msg : fetchResult.messages) {
                    msg.jobId = jobId; //使用之前请求的jobId进行映射
                }
            }
        }

        return fetchResult;
    }

    @Override
    public MessageResult sendMessage(final String jobId, final Message2 message) {
        final String serverJobId = IdMapper.toLocalId(jobId);
        // The caller's message object is changed to carry the translated id. A null message is
        // still passed on to the send.
        if (message != null) {
            message.jobId = serverJobId;
        }

        return super.sendMessage(serverJobId, message);
    }
}
