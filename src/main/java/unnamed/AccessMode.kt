package unnamed

/**
 * How this server lets users in: with a password (CONTRASENA) or through Firebase/Google only
 * (FIREBASE); DESCONOCIDO until the login endpoint has been probed. The login screen calls it
 * AuthBackend.
 */
enum class AccessMode { DESCONOCIDO, CONTRASENA, FIREBASE }
