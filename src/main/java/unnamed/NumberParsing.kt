package unnamed

object NumberParsing {
    @JvmStatic fun toLongOrNull(text: String) = text.toLongOrNull()
}
