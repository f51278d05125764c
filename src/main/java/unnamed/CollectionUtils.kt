package unnamed

object CollectionUtils {
    fun <T> toSet(set: Set<T>): Set<T> = set.toSet()
}
