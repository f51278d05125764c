package unnamed

class LazyValue<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
