package unnamed

object DispatcherRegistry {
    @JvmField val defaultDispatcher = DefaultDispatcher()
}
