/*
 * Holds primary, fallback and health URIs, and subclasses build a Client from them in buildClient.
 */
package net.velverex;

import client.Client;

import java.net.URI;

public abstract class EndpointSettings {
    protected URI primaryUri;
    protected URI fallbackUri;
    protected URI healthUri;

    public abstract Client buildClient();
}
