// Stand-in server for the app's backend: the base of one Thrift service of the stand-in server.
// Each call comes as one HTTP POST to /api/<service>, in the compact protocol; the reply echoes the
// method name and seqid, and a declared error goes back in the result's SystemException field (id 1).
package stubserver;

import api.error.ErrorCode;
import api.error.SystemException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class ThriftService {

  /** Answers one call: reads the args, fills the result, or throws a declared error. */
  public interface Handler<A, R> {
    void handle(Call call, A args, R result);
  }

  private static class Method {
    final Supplier<? extends TBase> args;
    final Supplier<? extends TBase> result;
    final boolean signedIn;
    final Handler handler;

    Method(Supplier<? extends TBase> args, Supplier<? extends TBase> result, boolean signedIn, Handler handler) {
      this.args = args;
      this.result = result;
      this.signedIn = signedIn;
      this.handler = handler;
    }
  }

  protected final ServerState state;
  private final Map<String, Method> methods = new HashMap<>();

  protected ThriftService(ServerState state) {
    this.state = state;
  }

  /** The service's name, the last part of its URL path (/api/<name>). */
  public abstract String name();

  /** Registers a call that needs a signed-in caller. */
  protected <A extends TBase, R extends TBase> void on(String method, Supplier<A> args, Supplier<R> result,
      Handler<A, R> handler) {
    methods.put(method, new Method(args, result, true, handler));
  }

  /** Registers a call that anyone may make (the sign-in calls). */
  protected <A extends TBase, R extends TBase> void onPublic(String method, Supplier<A> args, Supplier<R> result,
      Handler<A, R> handler) {
    methods.put(method, new Method(args, result, false, handler));
  }

  public boolean answers(String method) {
    return methods.containsKey(method);
  }

  /** The method name of the call in the request body, or "" when it can't be read. */
  public static String methodName(byte[] body) {
    try {
      return new fo.b_2(new TMemoryInputTransport(body)).readMessageBegin().name;
    } catch (RuntimeException e) {
      return "";
    }
  }

  /** Reads one call from the request body and returns the reply's bytes. */
  @SuppressWarnings("unchecked")
  public byte[] process(byte[] body, Call call) throws Exception {
    fo.b_2 in = new fo.b_2(new TMemoryInputTransport(body));
    TMessage message = in.readMessageBegin();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    fo.b_2 out = new fo.b_2(new TIOStreamTransport(bytes));
    Method method = methods.get(message.name);
    if (method == null) {
      org.apache.thrift.protocol.TProtocolUtil.skip(in, org.apache.thrift.protocol.TType.STRUCT);
      in.readMessageEnd();
      writeException(out, message, new TApplicationException(TApplicationException.UNKNOWN_METHOD,
          "Invalid method name: '" + message.name + "'"));
      return bytes.toByteArray();
    }
    TBase args = method.args.get();
    args.read(in);
    in.readMessageEnd();
    TBase result = method.result.get();
    try {
      if (method.signedIn) {
        call.session();
      }
      state.log(name() + "." + message.name + " " + call.describe());
      method.handler.handle(call, args, result);
    } catch (SystemException error) {
      if (!setError(result, error)) {
        writeException(out, message, new TApplicationException(TApplicationException.INTERNAL_ERROR,
            error.getMessage()));
        return bytes.toByteArray();
      }
    } catch (RuntimeException error) {
      state.log(name() + "." + message.name + " failed: " + error);
      error.printStackTrace();
      writeException(out, message, new TApplicationException(TApplicationException.INTERNAL_ERROR,
          String.valueOf(error)));
      return bytes.toByteArray();
    }
    out.writeMessageBegin(new TMessage(message.name, TMessageType.REPLY, message.seqid));
    result.write(out);
    out.writeMessageEnd();
    out.getTransport().flush();
    return bytes.toByteArray();
  }

  private static void writeException(fo.b_2 out, TMessage message, TApplicationException error) throws Exception {
    out.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
    error.write(out);
    out.writeMessageEnd();
    out.getTransport().flush();
  }

  /** Puts the error into the result's SystemException field (the declared err, id 1). */
  private static boolean setError(TBase result, SystemException error) {
    for (Field field : result.getClass().getFields()) {
      if (!Modifier.isStatic(field.getModifiers()) && field.getType() == SystemException.class) {
        try {
          field.set(result, error);
          return true;
        } catch (IllegalAccessException e) {
          return false;
        }
      }
    }
    return false;
  }

  /** A declared error, with the same text as message and localized message. */
  public static SystemException error(ErrorCode code, String message) {
    return new SystemException(code, message, message, null, null);
  }
}
