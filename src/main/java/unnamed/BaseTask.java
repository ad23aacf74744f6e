/*
 * Abstract AppContainerProvider subclass adding no members of its own.
 */
package unnamed;

public abstract class BaseTask extends AppContainerProvider {
}
