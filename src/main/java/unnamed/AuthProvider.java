package unnamed;

/**
 * Constant order fixes ordinal() values, so reordering shifts any ordinal-based mapping.
 */
public enum AuthProvider {
    FIREBASE,
    CONTRASENA,
    DESCONOCIDO;

}
