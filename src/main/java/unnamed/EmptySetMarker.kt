package unnamed

// Passed as the key set, this instance means any stored key.
object EmptySetMarker : Set<String> by emptySet()
