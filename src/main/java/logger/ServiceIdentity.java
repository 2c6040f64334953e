/*
 * Identity contract adding a service name and id to cm.Identifiable.
 */
package logger;

public interface ServiceIdentity extends cm.Identifiable {
    String getServiceName();

    String getId();
}
