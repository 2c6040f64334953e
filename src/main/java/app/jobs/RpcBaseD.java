/*
 * Empty abstract class whose only member is a public no-argument constructor.
 */
package app.jobs;

public abstract class RpcBaseD
{

    public RpcBaseD()
    {
    }
}
