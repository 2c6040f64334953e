/*
 * Runs AuthClient.startLogin against a memory buffer that already holds a scripted reply. The
 * helper writes a REPLY message, the client appends its CALL and reads the reply, and the test
 * then reads that CALL back from the same buffer. One test checks the success value and the email
 * sent. The other checks that a reply carrying err makes the call throw that SystemException.
 */
package app.auth.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.error.ErrorCode;
import api.error.SystemException;
import fo.b_2;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

/** AuthClient.startLogin over a transport held in memory, in the compact protocol. */
public class AuthClientTest {

    /** Writes the server's reply first; the client's request is appended after it. */
    private static TMemoryBuffer replying(StartLoginResult result) throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        b_2 server = new b_2(buffer);
        server.writeMessageBegin(new TMessage("startLogin", TMessageType.REPLY, 1));
        result.write(server);
        server.writeMessageEnd();
        return buffer;
    }

    @Test
    public void startLoginSendsTheEmailAndReadsTheResult() throws Exception {
        StartLoginResult reply = new StartLoginResult();
        reply.success = new ValidAuthTypes();
        reply.success.isSSO = true;
        reply.success.setIsSSOIsSet(true);
        TMemoryBuffer buffer = replying(reply);

        // The client writes its CALL after the reply already in the buffer and then reads from the
        // front, so it consumes the reply and leaves the CALL unread.
        ValidAuthTypes types = new AuthClient(new b_2(buffer)).startLogin("ann@example.com");
        assertTrue(types.isSSO);

        // A new protocol on the same buffer goes on reading where the client stopped, which is at
        // the CALL it wrote.
        b_2 server = new b_2(buffer);
        TMessage call = server.readMessageBegin();
        assertEquals("startLogin", call.name);
        assertEquals(TMessageType.CALL, call.type);
        StartLoginArgs args = new StartLoginArgs();
        args.read(server);
        assertEquals("ann@example.com", args.getEmail());
    }

    @Test
    public void startLoginThrowsTheDeclaredError() throws Exception {
        StartLoginResult reply = new StartLoginResult();
        // Only err is set and success is left empty, so the test expects the error to come out as
        // the declared exception.
        reply.err = new SystemException(ErrorCode.NOT_FOUND, "no such user", null, null, "rq-1");
        TMemoryBuffer buffer = replying(reply);
        try {
            new AuthClient(new b_2(buffer)).startLogin("bob@example.com");
            fail("expected the declared error");
        } catch (SystemException e) {
            assertEquals("no such user", e.message);
            assertEquals(ErrorCode.NOT_FOUND, e.errorCode);
        }
    }
}
