package unnamed

class RegexMatch(private val result: MatchResult) {
    val groupValues get() = GroupValues(result.groupValues)

    fun next() = result.next()?.let(::RegexMatch)
}
