package unnamed

// The first match of the pattern in the input (the activity passes 11 as mask).
class IndexedLambda(private val pattern: RegexPattern, mask: Int, private val input: CharSequence) : () -> RegexMatch? {
    override fun invoke() = pattern.regex.find(input)?.let(::RegexMatch)
}
