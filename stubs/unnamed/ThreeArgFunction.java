/* Stand-in: Kotlin's Function3 under the renamed build's name, raw as ClickAction is. */
package unnamed;

public interface ThreeArgFunction extends kotlin.jvm.functions.Function3 {
}
