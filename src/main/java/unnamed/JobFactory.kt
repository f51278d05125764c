package unnamed

object JobFactory {
    @JvmStatic fun create() = JobElement()
}
