// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the error a procedure call answers with instead of a result.
package devmgr.versioned.jrpc;

public class RPCError extends Exception {
	public RPCError(String message) {
		super(message);
	}
}
