/*
 * Runs the caller side of two remote operations, getAttributes and resolve, each split into a send
 * half and a receive half. A send method fills an args struct and passes it to sendBase under the
 * operation name. The matching receive method fills a result struct through receiveBase under the
 * same name, so it must follow its send, as getAttributes and resolve arrange. A reply returns its
 * success value if set, and otherwise throws its non-null err.
 */
package abac;

import java.util.List;
import java.util.Map;
import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class AttributeServiceClient extends TServiceClient {
	public AttributeServiceClient(TProtocol tProtocol) {
		super(tProtocol, tProtocol);
	}

	public List<AbacAttribute> getAttributes(String teamId) {
		sendGetAttributes(teamId);
		return recvGetAttributes();
	}

	public Map resolve(Map abacResolutionRequests) {
		sendResolve(abacResolutionRequests);
		return recvResolve();
	}

	public List<AbacAttribute> recvGetAttributes() {
		try {
			GetAttributesResult result = new GetAttributesResult();
			receiveBase(result, "getAttributes");
			if (result.isSetSuccess()) {
				return result.success;
			}
			if (result.err != null) {
				throw result.err;
			}
			// Reached when the reply set neither success nor err; the exception carries code 5.
			throw new TApplicationException(5,
					"getAttributes failed: unknown result");
		} catch (Throwable thrown) {
			// Also catches the err and the exception thrown above, and rethrows each unchanged.
			throw sneakyThrow(thrown);
		}
	}

	public Map recvResolve() {
		try {
			ResolveResult result = new ResolveResult();
			receiveBase(result, "resolve");
			if (result.isSetSuccess()) {
				return result.success;
			}
			if (result.err != null) {
				throw result.err;
			}
			throw new TApplicationException(5,
					"resolve failed: unknown result");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public void sendGetAttributes(String teamId) {
		GetAttributesArgs args = new GetAttributesArgs();
		args.setTeamId(teamId);
		sendBase("getAttributes", args);
	}

	public void sendResolve(Map abacResolutionRequests) {
		ResolveArgs args = new ResolveArgs();
		args.setAbacResolutionRequests(abacResolutionRequests);
		sendBase("resolve", args);
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
