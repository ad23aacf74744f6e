/*
 * Event interface that adds one dispatch method to EventBase.
 */
package unnamed;

public interface EventSink extends EventBase
{
   void dispatch(Event e);
}
