package unnamed

object NextMatchFunction : (RegexMatch) -> RegexMatch? {
    override fun invoke(match: RegexMatch) = match.next()
}
