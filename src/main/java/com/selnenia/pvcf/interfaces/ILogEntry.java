/*
 * Read-only view of a log entry; MDLogEntry implements it.
 */
package com.selnenia.pvcf.interfaces;

import java.util.Date;

/**
 * One entry of a device's event log.
 */
public interface ILogEntry {
	long getSequenceNumber();

	Date getTime();

	String getDescription();
}
