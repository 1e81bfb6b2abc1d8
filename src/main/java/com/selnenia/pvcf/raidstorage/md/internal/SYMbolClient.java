/*
 * Holds one RawClient at a time over an ordered list of management paths: connect tries only the
 * first, and connectToOtherController tries the rest in order. Each success stores the controller
 * descriptor on its path, for ManagementPath to reuse. getSALink needs a successful connect first.
 */
package com.selnenia.pvcf.raidstorage.md.internal;

import devmgr.versioned.jrpc.RPCError;
import devmgr.versioned.symbol.RawClient;
import devmgr.versioned.symbol.StorageArray;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * A connection to an array through one of its management paths.
 */
public class SYMbolClient {
	private static Logger log = Logger.getLogger(SYMbolClient.class.getName());
	static final int CONNECT_TIMEOUT = 5000; // milliseconds

	private ManagementPath[] paths;
	private RawClient rawClient;
	private boolean verbose;

	public SYMbolClient(ManagementPath[] paths) {
		this.paths = paths;
	}

	/** Connects through the first path, closing any connection before. */
	public boolean connect() {
		close();
		// An empty path list gives false without trying anything.
		return paths.length > 0 && connectTo(paths[0]);
	}

	/** Connects through the first of the other paths that answers. */
	public boolean connectToOtherController() {
		close();
		// Starts at 1 because index 0 is the path that connect uses.
		for (int i = 1; i < paths.length; i++) {
			if (connectTo(paths[i])) {
				return true;
			}
		}
		return false;
	}

	private boolean connectTo(ManagementPath path) {
		try {
			rawClient = new RawClient(path.getAddress(), CONNECT_TIMEOUT);
			path.controllerDescriptor = rawClient.getControllerDescriptor();
			// verbose affects only this success message; failures are always logged.
			if (verbose) {
				log.info("Connected to " + path.getAddress());
			}
			return true;
		} catch (Exception e) {
			log.warn("No connection to " + path.getAddress() + ": " + e.getMessage());
			return false;
		}
	}

	public void close() {
		if (rawClient != null) {
			rawClient.close();
		}
	}

	public RawClient getRawClient() {
		return rawClient;
	}

	public void setVerboseMode(boolean verbose) {
		this.verbose = verbose;
	}

	/** The array as it is now, read from the connected controller. */
	public StorageArray getSALink() throws IOException, RPCError {
		return rawClient.getObjectGraph().getSa();
	}
}
