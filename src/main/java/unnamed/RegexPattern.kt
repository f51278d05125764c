package unnamed

class RegexPattern(pattern: String) {
    val regex = Regex(pattern)
}
