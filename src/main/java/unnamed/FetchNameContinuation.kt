/*
 * Sends a name lookup through one of three APIs chosen by the method byte, returning the untyped
 * response.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.PeticionNombre

private suspend fun SocialRepository.fetchName(
    method: Byte,
    value: String
): Any? = when (method) {
    0x00.toByte() -> api.nameApi.send(PeticionNombre(value))
    0x01.toByte() -> api.lookupApi.queryName(value)
    else -> api.lookupApi.queryNameAlt(value)
}
