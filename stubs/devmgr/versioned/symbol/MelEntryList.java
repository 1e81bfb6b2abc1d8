// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// one page of the major event log.
package devmgr.versioned.symbol;

public class MelEntryList implements java.io.Serializable {
	private MelEntry[] events;

	public MelEntryList(MelEntry[] events) {
		this.events = events;
	}

	public MelEntry[] getEvents() {
		return events;
	}
}
