package resolver

/**
 * Holds the resolver that looks up the sign-in regions (auth.region.LoginResultRegions) for an
 * e-mail address. LoginPresenter asks for the current one from a coroutine on the main thread; with
 * none registered, current() gives null and the caller reports an invalid login result.
 * DirectorApp registers ClusterRegionResolver.
 */
object RegionResolverRegistry {

    /** Looks up the sign-in regions of one user; it suspends while it asks the network. */
    fun interface RegionResolver {
        suspend fun resolve(email: String): RegionResult
    }

    /** The regions found, or the error that stopped the look-up, in value. */
    class RegionResult(val value: Any?, val isError: Boolean)

    @Volatile
    private var resolver: RegionResolver? = null

    @JvmStatic
    fun current(): RegionResolver? = resolver

    @JvmStatic
    fun register(resolver: RegionResolver) {
        this.resolver = resolver
    }
}
