/*
 * Sends protocol selection and protocol setup for SSL sockets to one HistoricalValuesConfig
 * adapter that a SocketAdapterFactory builds. isSupported only asks the factory whether a socket
 * matches. selectProtocol and configureProtocols first resolve the shared delegate. That delegate
 * is built once, from the first socket the factory matches, and is then reused for every later
 * socket, even sockets the factory would not match.
 */
package app.log;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketProvider implements HistoricalValuesConfig {

  public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket sslSocket);

    HistoricalValuesConfig createAdapter(SSLSocket sslSocket);
  }

  private final SocketAdapterFactory socketAdapterFactory;
  private HistoricalValuesConfig delegate;

  public DelegatingSocketProvider(SocketAdapterFactory socketAdapterFactory) {
    this.socketAdapterFactory = socketAdapterFactory;
  }

  @Override
  public boolean isSupported(SSLSocket sslSocket) {
    return this.socketAdapterFactory.matchesSocket(sslSocket);
  }

  @Override
  public boolean supportsTls() {
    return true;
  }

  @Override
  public String selectProtocol(SSLSocket sslSocket) {
    HistoricalValuesConfig localSocket = this.resolveDelegate(sslSocket);
    // Returns null when no delegate exists yet and this socket does not match, so callers must
    // handle a null protocol.
    return localSocket != null ? localSocket.selectProtocol(sslSocket) : null;
  }

  @Override
  public void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
    HistoricalValuesConfig localSocket = this.resolveDelegate(sslSocket);
    if (localSocket != null) {
      localSocket.configureProtocols(sslSocket, hostname, protocols);
    }
  }

  // lazily creates the delegate from the first matching socket
  private synchronized HistoricalValuesConfig resolveDelegate(SSLSocket sslSocket) {
    if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
      this.delegate = this.socketAdapterFactory.createAdapter(sslSocket);
    }

    return this.delegate;
  }

}
