package unnamed

class MatchIterator(matches: GeneratorSequence) : Iterator<RegexMatch> by matches.iterator()
