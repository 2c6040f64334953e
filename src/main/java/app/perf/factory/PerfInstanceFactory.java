/*
 * Supplies a new ExecutionStatus on each get call by pulling one value from each of seven injected
 * providers and casting it to the matching constructor parameter type. The providers are raw, so
 * one that yields the wrong type fails with ClassCastException at get time, not at construction.
 * The transport and trace providers both feed TransportFactory parameters.
 */
package app.perf.factory;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import javax.inject.Provider;

import config.PerfConfigSource;
import core.AppInstance;
import transport.TransportFactory;

public final class PerfInstanceFactory implements Provider {

    private final Provider sessionProvider;
    private final Provider transportProvider;
    private final Provider configProvider;
    private final Provider traceProvider;
    private final Provider remoteConfigProvider;
    private final Provider perfConfigProvider;
    private final Provider gaugeProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get runs.
     */
    public PerfInstanceFactory(final Provider sessionProvider, final Provider transportProvider, final Provider configProvider, final Provider traceProvider, final Provider remoteConfigProvider, final Provider perfConfigProvider, final Provider gaugeProvider) {
        super();
        this.sessionProvider = sessionProvider;
        this.transportProvider = transportProvider;
        this.configProvider = configProvider;
        this.traceProvider = traceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.gaugeProvider = gaugeProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static PerfInstanceFactory create(final Provider sessionProvider, final Provider transportProvider, final Provider configProvider, final Provider traceProvider, final Provider remoteConfigProvider, final Provider perfConfigProvider, final Provider gaugeProvider) {
        return new PerfInstanceFactory(sessionProvider, transportProvider, configProvider, traceProvider, remoteConfigProvider, perfConfigProvider, gaugeProvider);
    }

    /**
     * Builds the instance directly from already resolved values, bypassing the providers. Argument
     * order must match the ExecutionStatus constructor.
     */
    public static ExecutionStatus newInstance(final AppInstance session, final TransportFactory transport, final PerfConfigSource config, final TransportFactory trace, final RemoteConfigManager remoteConfig, final com.google.firebase.perf.config.a_2 perfConfig, final GaugeManager gauge) {
        return new ExecutionStatus(session, transport, config, trace, remoteConfig, perfConfig, gauge);
    }

    /**
     * Each call resolves every provider again and wraps the results in a new ExecutionStatus.
     */
    @Override
    public ExecutionStatus get() {
        return newInstance((AppInstance) this.sessionProvider.get(), (TransportFactory) this.transportProvider.get(), (PerfConfigSource) this.configProvider.get(), (TransportFactory) this.traceProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get(), (com.google.firebase.perf.config.a_2) this.perfConfigProvider.get(), (GaugeManager) this.gaugeProvider.get());
    }

}
