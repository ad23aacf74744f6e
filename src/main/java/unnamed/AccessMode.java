package unnamed;

/**
 * How this server lets users in: with a password (CONTRASENA) or through Firebase/Google only
 * (FIREBASE); DESCONOCIDO until the login endpoint has been probed. Also called AuthProvider and,
 * on the login screen, AuthBackend.
 *
 * Constant order fixes ordinal() values, so reordering shifts any ordinal-based mapping.
 */
public enum AccessMode {
    FIREBASE,
    CONTRASENA,
    DESCONOCIDO;

}
