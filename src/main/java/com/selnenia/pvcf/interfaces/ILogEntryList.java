/*
 * Log access by whole list or by index; StorageArray declares the same two methods.
 */
package com.selnenia.pvcf.interfaces;

import com.selnenia.pvcf.exceptions.PvcfException;

import java.util.List;

/**
 * A device whose event log can be read.
 */
public interface ILogEntryList {
	List<ILogEntry> getLogEntryList() throws PvcfException;

	ILogEntry getLogEntry(int index) throws PvcfException;
}
