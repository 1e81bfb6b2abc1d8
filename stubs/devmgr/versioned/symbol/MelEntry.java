// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// one entry of the major event log.
package devmgr.versioned.symbol;

public class MelEntry implements java.io.Serializable {
	private long sequenceNumber, timeStamp;
	private String description;

	public MelEntry(long sequenceNumber, long timeStamp, String description) {
		this.sequenceNumber = sequenceNumber;
		this.timeStamp = timeStamp;
		this.description = description;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	/** Seconds since 1970. */
	public long getTimeStamp() {
		return timeStamp;
	}

	public String getDescription() {
		return description;
	}
}
