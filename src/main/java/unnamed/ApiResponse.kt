package unnamed

// What the server answered: the HTTP status (-1 when the request failed) and the response text.
class ApiResponse(val statusCode: Int, val body: String?)
