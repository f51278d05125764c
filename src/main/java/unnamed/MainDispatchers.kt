package unnamed

object MainDispatchers {
    @JvmField val main = MainDispatcher()
}
