package app.mapping;

import app.message.MessageSender;

/**
 * The factory of the service clients under the name that the job manager and the login screens
 * use: the same static factories as RequestFactory.
 */
public abstract class ClientFactory extends RequestFactory {

  /**
   * A messages client whose requests carry the given token.
   */
  public static MessageSender createKeyedConfigClient(String url, String token) {
    return newKeyedConfigClient(url, token);
  }
}
