/*
 * Copies one major event log record into plain fields when constructed, so later reads need no
 * vendor object.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.interfaces.ILogEntry;

import devmgr.versioned.symbol.MelEntry;

import java.util.Date;

/**
 * An entry of an MD Storage Array's major event log.
 */
public class MDLogEntry implements ILogEntry {
	private long sequenceNumber;
	private Date time;
	private String description;

	public MDLogEntry(MelEntry entry) {
		sequenceNumber = entry.getSequenceNumber();
		// The record's stamp is in seconds and Date takes milliseconds: a stamp of 60 gives 60000
		// ms after the epoch.
		time = new Date(entry.getTimeStamp() * 1000);
		description = entry.getDescription();
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public Date getTime() {
		return time;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return sequenceNumber + " " + time + " " + description;
	}
}
