package app.network.request

/**
 * Creates the app repository when a request first needs it.
 */
class RepositoryHolder {
    val appRepository: Lazy<AppRepository> = lazy { AppRepository() }
}
