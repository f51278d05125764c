package unnamed

class GroupValues(values: List<String>) : List<String> by values
