package unnamed

object SupervisorJobFactory {
    @JvmStatic fun create() = SupervisorJobElement()
}
