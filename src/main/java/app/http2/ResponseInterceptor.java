/*
 * Defines a single-method contract that turns a CommaInputFilter and a DaoRegistry2 into a
 * CombinedQueryResult. It also exposes two ready-made instances: one that does nothing and one
 * built from InterceptorConfig.
 */
package app.http2;

import interceptors.InterceptorConfig;

public interface ResponseInterceptor {
    Defaults DEFAULTS = Defaults.INSTANCE;

    ResponseInterceptor NO_OP = new Defaults.NoOpInterceptor();

    ResponseInterceptor DEFAULT = new InterceptorConfig(null, 1, null);

    CombinedQueryResult intercept(CommaInputFilter result, DaoRegistry2 response);

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }

        private static final class NoOpInterceptor implements ResponseInterceptor {
            public NoOpInterceptor() {
            }

            @Override
            public CombinedQueryResult intercept(CommaInputFilter result, DaoRegistry2 response) {
                // Returns null whatever the input, so callers using NO_OP must accept a null
                // result.
                return null;
            }
        }
    }
}
