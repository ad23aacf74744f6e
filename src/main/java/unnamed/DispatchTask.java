package unnamed;

/**
 * Forwards an event code and its payload to the host's receiver when run.
 */
public final class DispatchTask implements Runnable
{
	public final byte eventCode;
	public final Object payload;
	public final DispatchHost host;
	
	public DispatchTask(final DispatchHost host,
	final int eventCode,
	final Object payload)
	{
		this.host = host;
		// Only the low 8 bits are kept, so an eventCode of 200 is stored as -56.
		this.eventCode = (byte)eventCode;
		this.payload = payload;
	}
	
	@Override
	public final void run()
	{
		((EventReceiver)this.host.receiver).handleEvent(this.eventCode, this.payload);
	}
}
