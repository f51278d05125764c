package unnamed

// The first match, then next() of each match in turn (the activity passes 3 as mask).
class GeneratorSequence(first: () -> RegexMatch?, mask: Int, next: (RegexMatch) -> RegexMatch?) : Sequence<RegexMatch> by generateSequence(first, next)
