package unnamed

/** A downloaded update that fails its SHA-256 check. */
class InvalidDownloadException(message: String) : Exception(message)
