// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the span of the major event log: its first sequence number and one past its last.
package devmgr.versioned.symbol;

public class MelExtent implements java.io.Serializable {
	private long startingSeqNum, endingSeqNum;

	public MelExtent(long startingSeqNum, long endingSeqNum) {
		this.startingSeqNum = startingSeqNum;
		this.endingSeqNum = endingSeqNum;
	}

	public long getStartingSeqNum() {
		return startingSeqNum;
	}

	public void setStartingSeqNum(long startingSeqNum) {
		this.startingSeqNum = startingSeqNum;
	}

	public long getEndingSeqNum() {
		return endingSeqNum;
	}
}
